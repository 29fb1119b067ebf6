/*
 * Serves one dropdown list that shows areas, sort options or venue types depending on the current
 * mode, with a check icon on the selected entry. The three lists are kept side by side, and mode
 * decides which one getCount, getItems and getView read and which one setItems replaces. Callers
 * load data with setDataWithMode, then mark a row with setModeAndSelect or setSelected, which
 * clears the checked flags of the active list, sets the chosen one and refreshes. Selection lives
 * in the beans' own flags, so it persists when the mode changes.
 */
package com.ralvedex.goplay.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean.BarListFilterAllBean;
import com.ralvedex.goplay.bean.BarListFilterSortBean;
import com.ralvedex.goplay.bean2.response.AreaBean;
import com.ralvedex.goplay.customer.BarListFilterView;

import java.util.List;

/**
 * 酒吧列表筛选适配器
 */
public class BarListFilterAdapter extends GPBaseListAdapter {

    /**
     * One list per mode; switching modes keeps the other lists, so going back to a mode shows its
     * earlier data.
     */
    private List<AreaBean> areas;
    private List<BarListFilterSortBean> sorts;
    private List<BarListFilterAllBean> allItems;

    /**
     * 模式(每个模式对应一种不同类型的数据)
     */
    private BarListFilterView.CheckChangeCallBack.Mode mode;
    private BarListFilterViewHolder holder;

    public BarListFilterAdapter(Activity context) {
        super(context);
    }

    public BarListFilterView.CheckChangeCallBack.Mode getMode() {
        return mode;
    }


    /**
     * Returns the active list's size; with no mode, or when that list is unset, the if fails,
     * break leaves the switch and the count is 0.
     */
    public int getCount() {
        if (null != mode)
            switch (mode) {
                case LOCATION: {
                    if (areas != null)
                        return areas.size();
                }
                break;

                case SORT: {
                    if (sorts != null)
                        return sorts.size();
                }
                break;

                case ALL: {
                    if (allItems != null) {
                        return allItems.size();
                    }
                }
                break;
            }
        return 0;
    }

    /**
     * 被选中项位置
     */
    private int selectedIndex;

    /**
     * 获取选中项位置
     */
    public int getSelected() {
        // Returns the last index passed to setSelected, which is stored even when no mode or list
        // is set.
        return selectedIndex;
    }

    /**
     * 根据不同的模式来切换不同的数据集
     *
     * @param mode     模式
     * @param position 位置
     */
    public void setModeAndSelect(BarListFilterView.CheckChangeCallBack.Mode mode, int position) {
        // The mode is set first so that setSelected marks the row in the matching list.
        this.mode = mode;
        setSelected(position);
    }

    /**
     * Unmarks every row of the active list, then marks position; with rows 0 to 3 and row 1
     * checked, setSelected(3) leaves only row 3 checked. Position must be in range for that list,
     * or get throws IndexOutOfBoundsException. With no list, the index is only recorded.
     */
    public void setSelected(int position) {
        selectedIndex = position;

        // 改动选中状态
        if (null != mode) {
            switch (mode) {
                case LOCATION:
                    if (areas != null) {
                        for (int i = 0; i < areas.size(); i++) {
                            if (areas.get(i).isCheckedArea) {
                                areas.get(i).isCheckedArea = false;
                            }
                        }
                        areas.get(position).isCheckedArea = true;
                    }
                    break;
                case SORT:
                    if (sorts != null) {
                        for (int i = 0; i < sorts.size(); i++) {
                            if (sorts.get(i).isCheckedSort) {
                                sorts.get(i).isCheckedSort = false;
                            }
                        }
                        sorts.get(position).isCheckedSort = true;
                    }
                    break;
                case ALL:
                    if (allItems != null) {
                        for (int i = 0; i < allItems.size(); i++) {
                            if (allItems.get(i).isCheckedBarType) {
                                allItems.get(i).isCheckedBarType = false;
                            }
                        }
                        allItems.get(position).isCheckedBarType = true;
                    }
                    break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置指定模式下的数据 并根据数据作以更新
     *
     * @param data 数据集合
     * @param mode 指定的模式
     */
    public void setDataWithMode(List<?> data, BarListFilterView.CheckChangeCallBack.Mode mode) {
        // The mode must be set before setItems, because setItems picks its target list from it.
        this.mode = mode;
        setItems(data);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setItems(List<?> models) {
        // Switching on a null mode throws NullPointerException, so a mode must be set first; the
        // list is stored as given, with an unchecked cast.
        switch (mode) {
            case LOCATION:
                areas = (List<AreaBean>) models;
                break;
            case SORT:
                sorts = (List<BarListFilterSortBean>) models;
                break;
            case ALL:
                allItems = (List<BarListFilterAllBean>) models;
                break;
        }
        notifyDataSetChanged();
    }

    @Override
    public List<?> getItems() {
        // Has the same non-null mode precondition; it returns null only when the mode matches none
        // of the cases.
        switch (mode) {
            case LOCATION:
                return areas;
            case SORT:
                return sorts;
            case ALL:
                return allItems;
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        holder = null;
        if (convertView == null) {
            holder = new BarListFilterViewHolder();
            convertView = View.inflate(context, R.layout.barlist_filter_list_item, null);
            holder.label = (TextView) convertView.findViewById(R.id.tv_text);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_isChecked);

            convertView.setTag(holder);
        } else {
            holder = (BarListFilterViewHolder) convertView.getTag();
        }

        //  区分模式进行显示
        switch (mode) {
            case LOCATION: {//位置
                AreaBean area = areas.get(position);
                holder.label.setText(area.getArea());

                // 根据选择状态切换ICON
                if (area.isCheckedArea) {
                    holder.checkIcon.setBackgroundResource(R.drawable.icon_select);
                } else {
                    holder.checkIcon.setBackgroundResource(R.color.transparent100);
                }
            }
            break;

            case SORT: {// 排序
                holder.label.setText(sorts.get(position).sortTypeName);
                if (sorts.get(position).isCheckedSort) {
                    holder.checkIcon.setBackgroundResource(R.drawable.icon_select);
                } else {
                    holder.checkIcon.setBackgroundResource(R.color.transparent100);
                }
            }
            break;

            case ALL: {// 综合
                BarListFilterAllBean allItem = allItems.get(position);
                holder.label.setText(allItem.barTypeName);
                if (allItem.isCheckedBarType) {
                    holder.checkIcon.setBackgroundResource(R.drawable.icon_select);
                } else {
                    holder.checkIcon.setBackgroundResource(R.color.transparent100);
                }
            }
            break;
        }
        return convertView;
    }

    /**
     * 列表筛选 ViewHolder
     */
    private class BarListFilterViewHolder {

        /**
         * 条目 文本/ Item 对应的状态
         */
        public TextView label;
        public ImageView checkIcon;
    }
}
