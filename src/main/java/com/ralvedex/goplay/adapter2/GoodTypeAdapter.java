/*
 * Shows the list of good types: each row has the type name, a badge with the type's selected-goods
 * count, and a highlight on the selected row. setItems gives every type and good one flat
 * position, with a type followed by its goods, and stores those positions on the beans before
 * handing the list to the base class. addTypeCount and removeTypeCount keep the badge count in
 * step with selections, and inflateView moves the highlight and redraws.
 */
package com.ralvedex.goplay.adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.base.BaseAdapter;
import com.ralvedex.goplay.bean2.response.GoodBean;
import com.ralvedex.goplay.bean2.response.GoodTypeBean;
import com.ralvedex.goplay.utils2.EmptyUtils;

import java.util.List;

public class GoodTypeAdapter extends BaseAdapter<GoodTypeBean> {

    /**
     * Starts at 0, so the first row is highlighted until inflateView is called.
     */
    private int selectedPosition;

    public GoodTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_good_type_item;
    }

    @Override
    public void setItems(List items) {
        // Numbering starts at -1 so the first type gets 0; e.g. types with 2 goods, null goods and
        // 1 good get 0, 3 and 4, and their goods get 1, 2 and 5. A type with null goods still
        // takes one position.
        if(!EmptyUtils.isEmptyList(items)){
            int viewPosition = -1;
            for (int i = 0; i < items.size(); i++) {
                viewPosition++;
                GoodTypeBean typeBean = (GoodTypeBean) items.get(i);
                typeBean.setOnViewPosition(viewPosition);
                List<GoodBean> goodBeans = typeBean.getGoodBeans();
                if(goodBeans!=null){
                    for (int j = 0; j < goodBeans.size(); j++) {
                        viewPosition++;
                        GoodBean goodBean = goodBeans.get(j);
                        goodBean.setOnViewPosition(viewPosition);
                        goodBean.setOnListPosition(j);
                        goodBean.setTypePosition(i);
                    }
                }
            }
        }

        super.setItems(items);
    }

    @Override
    public void bindView(View convertView, int position) {
        RelativeLayout parent = (RelativeLayout) findView(convertView, R.id.rl_content);
        View select = findView(convertView, R.id.view_select_flag);
        TextView typeNameText = (TextView) findView(convertView, R.id.tv_type_name);
        TextView num = (TextView) findView(convertView, R.id.tv_num);
        GoodTypeBean bean = getItems().get(position);
        typeNameText.setText(bean.getTypeName());
        // A count of 0 hides the badge.
        if (bean.getGoodNum() != 0) {
            num.setVisibility(View.VISIBLE);
            num.setText("" + bean.getGoodNum());
        } else {
            num.setVisibility(View.GONE);
        }
        // Only type code "5" gets the bind drawable at its left; every other row clears it so a
        // recycled row does not keep it.
        if ("5".equals(bean.getGoodType())) {
            Drawable drawableLeft = context.getResources().getDrawable(R.drawable.bind);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            typeNameText.setCompoundDrawables(drawableLeft, null, null, null);
        } else {
            typeNameText.setCompoundDrawables(null, null, null, null);
        }
        // Every style property is set in both branches because rows are recycled.
        if (selectedPosition == position) {
            select.setVisibility(View.VISIBLE);
            typeNameText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            parent.setBackgroundResource(R.color.line_h);
        } else {
            parent.setBackgroundResource(R.color.normal_bg);
            select.setVisibility(View.GONE);
            typeNameText.setTextColor(context.getResources().getColor(R.color.black_333));
        }
    }


    /**
     * The viewPosition argument is used as an index into the list of types. The badge is updated
     * only when the row is on screen and contentView is given, and the stored count is always
     * updated, e.g. 2 becomes 3.
     */
    public void addTypeCount(View contentView, int firstVisibleItem, int viewPosition) {
        GoodTypeBean bean = getItems().get(viewPosition);
        int count = bean.getGoodNum();
        count += 1;
        if (viewPosition - firstVisibleItem >= 0 && contentView != null) {
            TextView num = (TextView) findView(contentView, R.id.tv_num);
            num.setVisibility(View.VISIBLE);
            num.setText("" + count);
        }
        bean.setGoodNum(count);
    }


    /**
     * A count of 1 hides the badge and stores 0; otherwise it stores one less, e.g. 3 becomes 2.
     */
    public void removeTypeCount(View contentView, int firstVisibleItem, int viewPosition) {
        GoodTypeBean bean = getItems().get(viewPosition);
        boolean isRemove = false;
        if (bean.getGoodNum() == 1) {
            isRemove = true;
        }
        int count = bean.getGoodNum();
        count -= 1;
        if (viewPosition - firstVisibleItem >= 0 && contentView != null) {
            TextView num = (TextView) findView(contentView, R.id.tv_num);
            if (isRemove) {
                bean.setGoodNum(0);
                num.setVisibility(View.GONE);
            }
            num.setText("" + count);
        }
        if (isRemove) {
            bean.setGoodNum(0);
        } else {
            bean.setGoodNum(count);
        }

    }


    public void inflateView(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
