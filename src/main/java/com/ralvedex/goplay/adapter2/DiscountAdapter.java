/*
 * Shows discount orders as rows sized from screen width. Each row has a rounded venue image,
 * consumption and payment amounts, creation time, order number and a state label. Only orders
 * waiting for payment show the cancel and pay buttons. A fresh OrderButtons ties those buttons to
 * the row's order and forwards taps to a PayListener. The listener receives either a pay request
 * tagged DISCOUNT_ORDER or a status code string. Row and image params are built once in the
 * constructor and applied to every row.
 */
package com.ralvedex.goplay.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.base.BaseAdapter;
import com.ralvedex.goplay.bean2.response.OrderBean;
import com.ralvedex.goplay.enums.OrderType;
import com.ralvedex.goplay.utils2.RoundedCornersTransformation;
import com.ralvedex.goplay.utils2.ScreenUtils;

public class DiscountAdapter extends BaseAdapter {

    private PayListener payListener;
    private LinearLayout.LayoutParams itemParams;
    private LinearLayout.LayoutParams imageParams;
    private final int imageWidth;
    private final int imageHeight;

    public DiscountAdapter(Context context) {
        super(context);
        // Row height scales 90 against a 375 reference width. On a 1080px screen, 1080 / 375 × 90
        // = 259.2, truncated to 259px.
        imageHeight = (int) (ScreenUtils.getScreenWidth(context) / 375f * 90);
        itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight);
        // The image takes 4/13 of the screen width: 1080 / 13 × 4 ≈ 332.3, truncated to 332px. Its
        // height matches the row.
        imageWidth = (int) (ScreenUtils.getScreenWidth(context) / 13f * 4);
        imageParams = new LinearLayout.LayoutParams(imageWidth, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_discount_order;
    }

    @Override
    public void bindView(View view, int position) {
        LinearLayout layout = (LinearLayout) findView(view, R.id.ll_item);
        ImageView ivPic = (ImageView) findView(view, R.id.iv_pic);
        TextView tvName = (TextView) findView(view, R.id.tv_name);
        TextView tvAllOrderState = (TextView) findView(view, R.id.tv_all_order_state);
        TextView tvConsumeMoney = (TextView) findView(view, R.id.tv_consume_money);
        TextView tvStartTime = (TextView) findView(view, R.id.tv_start_time);
        TextView tvPayMoney = (TextView) findView(view, R.id.tv_pay_money);
        TextView tvNo = (TextView) findView(view, R.id.tv_no);
        LinearLayout llTool = (LinearLayout) findView(view, R.id.ll_tool);
        Button btnLeft = (Button) findView(view, R.id.btn_left);
        Button btnRight = (Button) findView(view, R.id.btn_right);

        // Reapplied on every bind. The same two params objects are shared by all rows.
        layout.setLayoutParams(itemParams);
        ivPic.setLayoutParams(imageParams);

        final OrderBean item = (OrderBean) getItems().get(position);
        // override() uses the same width and height as the image params, so Glide loads the bitmap
        // at the box's size.
        Glide.with(context).load(item.getNightclubimageurl()).override(imageWidth, imageHeight)
                .placeholder(R.drawable.icon_city_loading).bitmapTransform(new Transformation[]{new RoundedCornersTransformation(context)}).into(ivPic);
        tvName.setText(item.getNightclubname());
        tvConsumeMoney.setText("消费金额:" + item.getConsumerprice() + "元");
        tvStartTime.setText("时间:" + item.getCreatedate());
        tvPayMoney.setText("支付金额:" + item.getPayprice() + "元");
        tvNo.setText("编号:" + item.getOnline_orderno());
        // The tool row is shown only for WAIT_TO_PAY. Every other state hides it, and an unlisted
        // state is labelled "未知".
        switch (item.getPreferstatus()) {
            case WAIT_TO_PAY:
                // A fresh helper on each bind rebinds both buttons to this row's order, so a
                // recycled row's buttons act on the order currently shown.
                OrderButtons orderButtons = new OrderButtons(item);
                llTool.setVisibility(View.VISIBLE);
                btnLeft.setText("取消");
                btnRight.setText("支付");
                tvAllOrderState.setText("待付款");
                orderButtons.setPayClick(btnRight);
                orderButtons.setCancelClick(btnLeft);
                break;
            case PAYED:
                llTool.setVisibility(View.GONE);
                tvAllOrderState.setText("已付款");
                break;
            case APPLY_REFUSE:
                llTool.setVisibility(View.GONE);
                tvAllOrderState.setText("申请退款");
                break;
            case AGREED_REFUSE:
                llTool.setVisibility(View.GONE);
                tvAllOrderState.setText("同意退款");
                break;
            case REFUSE_REFUND:
                llTool.setVisibility(View.GONE);
                tvAllOrderState.setText("拒绝退款");
                break;
            case CANCELED:
                llTool.setVisibility(View.GONE);
                tvAllOrderState.setText("已取消");
                break;
            case OVER:
                llTool.setVisibility(View.GONE);
                tvAllOrderState.setText("已完成");
                break;
            default:
                llTool.setVisibility(View.GONE);
                tvAllOrderState.setText("未知");
                break;
        }
    }

    /**
     * Keeps one order so the button handlers read its id, price and state at tap time.
     */
    private class OrderButtons {

        private OrderBean order;

        public OrderButtons(OrderBean order) {
            this.order = order;
        }

        public void setPayClick(View btnRight) {
            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (payListener != null) {
                        // Sends the order id, the DISCOUNT_ORDER type and the pay price as its
                        // string value.
                        payListener.onPay(order.getOrderid(), OrderType.DISCOUNT_ORDER, order.getPayprice());
                    }
                }
            });
        }

        public void setCancelClick(View btnLeft) {
            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (payListener != null) {
                        // The status code follows the order's state at tap time: WAIT_TO_PAY sends
                        // "6", PAYED sends "3", and any other state sends nothing. Taps with no
                        // listener set are ignored.
                        switch (order.getPreferstatus()) {
                            case WAIT_TO_PAY:
                                payListener.onStatusChange(order.getOrderid(), "6");
                                break;
                            case PAYED:
                                payListener.onStatusChange(order.getOrderid(), "3");
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Callback from the row buttons. onPay carries id, order type and amount, and onStatusChange
     * carries id and a numeric status code as a string.
     */
    public interface PayListener {
        void onStatusChange(String orderID, String status);
        void onPay(String orderID, OrderType orderType, String money);
    }
}
