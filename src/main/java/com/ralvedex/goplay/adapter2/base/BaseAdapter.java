/*
 * Gives ListView adapters a shared list of T items and a row cycle. getView inflates the
 * subclass's getLayoutId layout only when no recycled row is passed in, then always hands the row
 * and position to bindView. findView caches child views per row in the row's tag, so findViewById
 * runs once per id per row. Each list change calls notifyDataSetChanged.
 */
package com.ralvedex.goplay.adapter2.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
    protected Context context;
    private List<T> items;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    /**
     * 返回布局id
     */
    public abstract int getLayoutId();

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void clear() {
        // clear and addItems change the list last given to setItems, so setItems must first have
        // been given a non-null list.
        items.clear();
        notifyDataSetChanged();
    }

    public void addItems(List items) {
        if (items == null) {
            return;
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflateView(getLayoutId());
        }

        bindView(view, position);
        return view;
    }

    /**
     * 绑定
     */
    public abstract void bindView(View view, int position);

    private View inflateView(int layoutId) {
        return ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, null);
    }

    @SuppressWarnings("unchecked")
    protected <E extends View> E findView(View view, int viewId) {
        // The row's tag holds only this cache: a tag of any other type fails the cast, and a row
        // seen for the first time gets a new, empty cache.
        SparseArray<View> sparseArray = (SparseArray<View>) view.getTag();
        if (sparseArray == null) {
            sparseArray = new SparseArray<>();
            view.setTag(sparseArray);
        }
        View viewChild = sparseArray.get(viewId);
        if (viewChild == null) {
            viewChild = view.findViewById(viewId);
            sparseArray.put(viewId, viewChild);
        }

        return (E) viewChild;
    }
}
