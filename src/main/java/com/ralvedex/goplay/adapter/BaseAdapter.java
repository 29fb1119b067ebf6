/*
 * Generic list adapter base: a subclass supplies a row layout id and a bindView that fills one row
 * by position. This class holds the data list, counts it, inflates new rows and passes recycled
 * rows straight to bindView. findCachedView lets bindView look up child views once per row by
 * keeping them in the row's tag.
 */
package com.ralvedex.goplay.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    protected Context context;

    private List data;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    public List getData() {
        return data;
    }

    /**
     * Replaces the list and refreshes; clear and addAll edit this same list, so setData must come
     * first and the list must allow changes.
     */
    public void setData(List data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored and causes no refresh.
     */
    public void addAll(List others) {
        if (others != null) {
            data.addAll(others);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public T getItem(int position) {
        return (T) data.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is given; bindView runs in both cases.
            convertView = inflateView(getLayoutId());
        }
        bindView(convertView, position);
        return convertView;
    }

    //绑定数据
    public abstract void bindView(View view, int position);

    //获取item布局id
    public abstract int getLayoutId();

    private View inflateView(int layoutId) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the layout_ attributes on the XML root are not applied.
        return inflater.inflate(layoutId, null);
    }

    /**
     * Keeps a SparseArray of child views keyed by id in the row's tag, so each id is looked up
     * with findViewById at most once per row; the tag must not hold anything else. An id that is
     * not found caches null and is searched again on the next call.
     */
    protected <E extends View> E findCachedView(View layout, int childViewId) {
        SparseArray<View> childViews = (SparseArray<View>) layout.getTag();
        if (childViews == null) {
            childViews = new SparseArray<>();
            layout.setTag(childViews);
        }
        View childView = childViews.get(childViewId);
        if (childView == null) {
            childView = layout.findViewById(childViewId);
            childViews.put(childViewId, childView);
        }
        return (E) childView;
    }
}
