/*
 * Lists cities grouped by initial letter, with a letter header above the first city of each group.
 * It implements SectionIndexer using the letter's character code as the section. getView takes the
 * row's section, asks for the first position with that section, and shows the header only when
 * that position is the row's own. Headers come out right only when the list is ordered so that
 * each letter's cities are contiguous.
 */
package com.ralvedex.goplay.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.RegionLetterBean;

import java.util.List;

/**
 * 城市列表适配器
 */
public class CityListAdapter extends GPBaseListAdapter implements SectionIndexer {

    private List<RegionLetterBean> cities;

    public CityListAdapter(Activity context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setItems(List<?> list) {
        this.cities = (List<RegionLetterBean>) list;
        notifyDataSetChanged();
    }

    @Override
    public List<RegionLetterBean> getItems() {
        return cities;
    }

    @Override
    public int getCount() {
        return cities != null ? cities.size() : 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 获取数据
        RegionLetterBean city = cities.get(position);

        CityListViewHolder holder;

        if (convertView == null) {
            holder = new CityListViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_city_list_item, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.title);
            holder.catalogText = (TextView) convertView.findViewById(R.id.catalog);
            convertView.setTag(holder);
        } else {
            holder = (CityListViewHolder) convertView.getTag();
        }
        // The section is the char code of the uppercased letter's first character, e.g. 'A' is 65.
        int section = getSectionForPosition(position);
        // 该首字母第一次出现的位置
        int catalog = getPositionForSection(section);
        // 当前位置是该首字母第一次出现的位置时显示首部字母
        if (position == catalog) {
            holder.catalogText.setVisibility(View.VISIBLE);
            holder.catalogText.setText(city.getLetter());
        } else {
            holder.catalogText.setVisibility(View.GONE);
        }

        // 设置城市名
        holder.titleText.setText(cities.get(position).getCity());

        return convertView;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The letter must be non-empty, or charAt(0) throws StringIndexOutOfBoundsException; a
        // lowercase letter shares its section with the uppercase one.
        return cities.get(position).getLetter().toUpperCase().charAt(0);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public int getPositionForSection(int section) {
        // Scans linearly from the top, so each call costs up to getCount steps; it returns -1 when
        // no city has that initial.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = cities.get(i).getLetter();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        // Offers no section objects; callers asking for section labels get null.
        return null;
    }

    static final class CityListViewHolder {
        TextView catalogText;
        TextView titleText;
    }
}
