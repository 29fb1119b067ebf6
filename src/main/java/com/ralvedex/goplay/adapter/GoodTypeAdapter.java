/*
 * Fills the category column with one row per category, showing its name, a badge with the number
 * of goods chosen in it and a leading icon for categories of type "5". The row at selectedPosition
 * is highlighted. increaseGoodNum and decreaseGoodNum change a category's count and, when its row
 * view is passed, its badge; setSelectedPosition moves the highlight and redraws.
 */
package com.ralvedex.goplay.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean.GoodTypesBean;
import com.ralvedex.goplay.utils2.DensityUtils;

import java.util.List;

/**
 * 商品类型适配器
 */
public class GoodTypeAdapter extends GPBaseListAdapter {
    private List<GoodTypesBean> types;
    private TypeViewHolder holder;
    /**
     * Defaults to 0, so the first row is highlighted until another position is set.
     */
    private int selectedPosition;

    public GoodTypeAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getCount() {
        return types != null ? types.size() : 0;
    }

    @Override
    public void setItems(List<?> items) {
        this.types = (List<GoodTypesBean>) items;
        notifyDataSetChanged();
    }

    @Override
    public List<GoodTypesBean> getItems() {
        return types;
    }


    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        holder = null;
        if (convertView == null) {
            holder = new TypeViewHolder();
            convertView = View.inflate(context, R.layout.layout_good_type_item, null);
            holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.rl_content);
            holder.selectFlag = convertView.findViewById(R.id.view_select_flag);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_type_name);
            holder.numView = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (TypeViewHolder) convertView.getTag();
        }
        // Only the last row gets 50 dp of bottom padding; other rows reset it to 0 because
        // recycled rows keep padding.
        if (position == types.size() - 1) {
            convertView.setPadding(0, 0, 0, DensityUtils.dip2px(context, 50));
        } else {
            convertView.setPadding(0, 0, 0, 0);
        }
        GoodTypesBean bean = types.get(position);
        holder.nameView.setText(bean.getName());
        // The badge shows only for a nonzero count.
        if (bean.getGoodNum() != 0) {
            holder.numView.setVisibility(View.VISIBLE);
            holder.numView.setText(bean.getGoodNum() + "");
        } else {
            holder.numView.setVisibility(View.GONE);
        }

        if ("5".equals(bean.getGoodstype())) {

            Drawable drawable = activity.getResources().getDrawable(R.drawable.bind);
            // setCompoundDrawables draws the drawable at its own bounds, so they are set to its
            // minimum size first; the else branch clears the icon from recycled rows.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.nameView.setCompoundDrawables(drawable, null, null, null);
        } else {
            holder.nameView.setCompoundDrawables(null, null, null, null);
        }


        // Both branches set flag, text colour and background so a recycled row does not keep the
        // highlight.
        if (selectedPosition == position) {
            holder.selectFlag.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            holder.contentLayout.setBackgroundResource(R.color.line_h);
        } else {
            holder.contentLayout.setBackgroundResource(R.color.normal_bg);
            holder.selectFlag.setVisibility(View.GONE);
            holder.nameView.setTextColor(activity.getResources().getColor(R.color.black_333));
        }
        return convertView;
    }

    public void increaseGoodNum(View view, int first, int postion) {
        // Raises the category's count by one; its badge changes only when view is given and
        // postion is not before first.
        GoodTypesBean bean = types.get(postion);
        int num = bean.getGoodNum() + 1;

        if ((postion - first) >= 0 && view != null) {
            TypeViewHolder holder = (TypeViewHolder) view.getTag();
            holder.numView.setVisibility(View.VISIBLE);
            holder.numView.setText(num + "");
        }
        bean.setGoodNum(num);
    }

    public void decreaseGoodNum(View view, int first, int postion) {
        // A count of 1 hides the badge and stores 0; any other count drops by one, e.g. 3 becomes
        // 2.
        boolean isMax = types.get(postion).getGoodNum() == 1;
        GoodTypesBean bean = types.get(postion);
        int num = bean.getGoodNum() - 1;

        if ((postion - first) >= 0 && view != null) {
            TypeViewHolder holder = (TypeViewHolder) view.getTag();
            if (isMax) {
                types.get(postion).setGoodNum(0);
                holder.numView.setVisibility(View.GONE);
            }

            holder.numView.setText(num + "");
        }

        if (isMax) {
            bean.setGoodNum(0);
        }else
        {
            bean.setGoodNum(num);
        }
    }

    public class TypeViewHolder {
        /**
         * 分类名称
         */
        public TextView nameView;

        /**
         * 数量
         */
        public TextView numView;

        /**
         * 内容布局
         */
        public RelativeLayout contentLayout;
        /**
         * 选中标记
         */
        public View selectFlag;
    }
}
