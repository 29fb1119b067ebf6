package com.ralvedex.goplay.adapter2.base;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/**
 * Base for list adapters that keep their own list and hand it over through getData/setData.
 */
public abstract class BaseListAdapter extends android.widget.BaseAdapter {
    protected Context context;

    public BaseListAdapter(Activity activity) {
        this.context = activity;
    }

    public abstract List<?> getData();

    /**
     * Replaces the list and refreshes the rows.
     */
    public abstract void setData(List<?> list);

    /**
     * The row's item from getData.
     */
    @Override
    public Object getItem(int position) {
        return getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
