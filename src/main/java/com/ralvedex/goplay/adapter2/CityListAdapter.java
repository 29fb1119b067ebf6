/*
 * Lists cities with a letter header shown only on the first row of each initial. It relies on rows
 * being ordered so that each letter's cities sit together. getSectionForPosition turns a row into
 * the character code of its upper-cased initial. getPositionForLetter turns a code back into the
 * first row with that initial, and bindView compares the two.
 */
package com.ralvedex.goplay.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.base.BaseAdapter;
import com.ralvedex.goplay.bean2.response.RegionLetterBean;

public class CityListAdapter extends BaseAdapter<RegionLetterBean> {
    public CityListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_city_list;
    }

    @Override
    public void bindView(View view, int position) {
        RegionLetterBean regionLetterBean = getItems().get(position);
        TextView title = (TextView) findView(view, R.id.title);
        TextView letterTv = (TextView) findView(view, R.id.letter);
        int letter = getSectionForPosition(position);
        int section = getPositionForLetter(letter);
        // Example with rows A, A, B: row 2 has code 66 ('B'), and the first row with 66 is row 2,
        // so it gets a header. Row 1 maps back to row 0, so its header is hidden.
        if (position == section) {
            letterTv.setVisibility(View.VISIBLE);
            letterTv.setText(regionLetterBean.getLetter());
        } else {
            letterTv.setVisibility(View.GONE);
        }
        title.setText(regionLetterBean.getCity());
    }
    /**
     * 获取item中的第一个字符的ASCII
     */
    public int getSectionForPosition(int position) {
        // Upper-casing first makes "b" and "B" the same section. An empty letter string throws at
        // charAt(0).
        return getItems().get(position).getLetter().toUpperCase().charAt(0);
    }

    /**
     * 根据第一个字符Ascii，获取对应position
     *
     * @param letter char Ascii
     */
    @SuppressLint("DefaultLocale")
    public int getPositionForLetter(int letter) {
        // Linear scan from the top, so each call costs up to getCount() lookups. Returns -1 when
        // no row starts with the letter.
        for (int i = 0; i < getCount(); i++) {
            String preName = getItems().get(i).getLetter();
            int preFirstChar = preName.toUpperCase().charAt(0);
            if (preFirstChar == letter) {
                return i;
            }
        }
        return -1;
    }
}
