/*
 * Shows a list of strings, one per row, and keeps an optional title that callers can read back.
 * setTitleAndItems stores the title before handing the list to setItems. As a result, the title is
 * already current when the list is told to redraw.
 */
package com.ralvedex.goplay.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvedex.goplay.R;

import java.util.List;

/**
 * 字符串自定义适配器
 */
public class TextAdapter extends GPBaseListAdapter {
    private List<String> items;
    private String title;
    /**
     * Scratch slot for the row being bound in getView.
     */
    TextItemHolder holder;

    public TextAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Use this instead of setItems when the title must change together with the list.
     */
    public void setTitleAndItems(String title, List<String> ls) {
        this.title = title;
        setItems(ls);
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void setItems(List<?> ls) {
        items = (List<String>) ls;
        notifyDataSetChanged();
    }

    @Override
    public List<?> getItems() {
        return items;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        holder = null;
        if (view == null) {
            holder = new TextItemHolder();
            view = View.inflate(activity, R.layout.test_list_item, null);
            // The inflated layout's root is itself the TextView, so it is used directly rather
            // than looked up.
            holder.text = (TextView) view;
            view.setTag(holder);
        } else {
            holder = (TextItemHolder) view.getTag();
        }

        holder.text.setText(items.get(position));
        return view;
    }

    class TextItemHolder {
        TextView text;
    }
}
