/*
 * Fills each row of item_extract_record from the ExtractRecordBean at the same index in the base
 * adapter's list, showing the record's date and time and its money amount.
 */
package com.ralvedex.goplay.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.base.BaseAdapter;
import com.ralvedex.goplay.bean2.response.ExtractRecordBean;

public class ExtractRecordAdapter extends BaseAdapter {

    public ExtractRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_extract_record;
    }

    @Override
    public void bindView(View convertView, int position) {
        // The base adapter is used here without a type argument, so items come back as Object and
        // are cast; any element that is not an ExtractRecordBean throws ClassCastException at bind
        // time.
        ExtractRecordBean bean = (ExtractRecordBean) getItems().get(position);
        TextView dateView = (TextView) findView(convertView, R.id.tv_date);
        TextView balanceView = (TextView) findView(convertView, R.id.tv_balance);
        TextView amountView = (TextView) findView(convertView, R.id.tv_amount);

        // The bean's date and time strings are joined with a single space, and a null part prints
        // as the text "null".
        dateView.setText(bean.getCreatedate() + " " + bean.getCreatetime());
        amountView.setText(bean.getMoney());
    }
}
