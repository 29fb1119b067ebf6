/*
 * Maps flat list positions onto a layout of sections, where each section takes one header row
 * followed by its item rows. Subclasses supply only section and item counts, data and views; the
 * position arithmetic here turns every position into a section plus an offset inside it. The
 * header offset is -1, which is how header rows are recognised. ListView calls getCount,
 * getItemViewType and getView, and these route each row to getSectionHeaderView or getItemView.
 */
package com.ralvedex.goplay.customer.pinnedheadlistview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter of a list made of sections: each section is a header row followed by its item rows.
 * Subclasses describe sections and items; this class maps list positions onto them.
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_HEADER = 1;

    protected Context context;

    /**
     * The activity is kept only as a Context for subclasses to use.
     */
    public SectionedBaseAdapter(Activity activity) {
        this.context = activity;
    }

    /**
     * Replaces the sections' data.
     */
    public abstract void setItems(List<?> items);

    public abstract List<?> getItems();

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    /**
     * @param listPosition the row's position in the whole list
     */
    public abstract View getItemView(int section, int position, int listPosition, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    /**
     * Each section adds one row for its header. For example, sections holding 2 and 3 items give 3
     * + 4 = 7 rows. With no sections the count is 0.
     */
    @Override
    public int getCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += getCountForSection(section) + 1;
        }
        return count;
    }

    public boolean isSectionHeader(int position) {
        return getPositionInSection(position) < 0;
    }

    /**
     * Walks the sections, adding up rows until the position falls before the end of one. With
     * counts 2 and 3, positions 0–2 map to section 0 and positions 3–6 map to section 1. A
     * position past the end falls back to the last section, or to 0 when there are none.
     */
    public int getSectionForPosition(int position) {
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int end = start + getCountForSection(section) + 1;
            if (position < end) {
                return section;
            }
            start = end;
        }
        return Math.max(0, getSectionCount() - 1);
    }

    /**
     * Position of the row inside its section, or -1 for the section's header row.
     */
    private int getPositionInSection(int position) {
        // Runs the same walk as getSectionForPosition. Position 4 (counts 2 and 3) gives 4 - 3 - 1
        // = 0, the first item of section 1, and position 3 gives -1, its header. A position past
        // the end also returns -1, so it counts as a header.
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int end = start + getCountForSection(section) + 1;
            if (position < end) {
                return position - start - 1;
            }
            start = end;
        }
        return -1;
    }

    @Override
    public Object getItem(int position) {
        return isSectionHeader(position) ? null
                : getItem(getSectionForPosition(position), getPositionInSection(position));
    }

    @Override
    public long getItemId(int position) {
        // Header rows have no item of their own, so they all share id 0.
        return isSectionHeader(position) ? 0
                : getItemId(getSectionForPosition(position), getPositionInSection(position));
    }

    @Override
    public int getViewTypeCount() {
        // Must stay 2 and cover both view-type constants, because ListView recycles convertViews
        // by type and expects every type to be below this count.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        if (isSectionHeader(position)) {
            return getSectionHeaderView(section, convertView, parent);
        }
        // The full-list position is passed through as well, for subclasses that need it.
        return getItemView(section, getPositionInSection(position), position, convertView, parent);
    }
}
