/*
 * Builds ViewPager pages from plain views: instantiateItem asks the subclass for a view, lets it
 * fill the view while the container is at hand, adds it, and returns the view itself as the page
 * key, which is why isViewFromObject compares by identity. When a page leaves, destroyItem
 * detaches it and passes it to recycleView. The page count follows the item list and reads zero
 * while EmptyUtils reports the list empty.
 */
package com.ralvedex.goplay.adapter2.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ralvedex.goplay.utils2.EmptyUtils;

import java.util.List;

public abstract class BaseViewPagerAdapter extends PagerAdapter {
    private List<?> items;
    private Context context;

    public BaseViewPagerAdapter(Context context) {
        this.context = context;
    }

    public List<?> getItems() {
        return items;
    }

    /**
     * With the default getItemPosition, notifyDataSetChanged changes the page count but keeps
     * pages already built in place.
     */
    public void setItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return EmptyUtils.isEmptyList(items) ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        recycleView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = createItemView(position);
        initItemView(container, itemView, position);
        container.addView(itemView);
        return itemView;
    }

    public abstract View createItemView(int position);

    protected abstract void initItemView(ViewGroup container, View itemView, int position);

    protected abstract void recycleView(View recycleView);
}
