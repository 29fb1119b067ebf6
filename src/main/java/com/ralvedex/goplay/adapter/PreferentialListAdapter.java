/*
 * Binds rows of preferential orders: each row shows the club name, the amounts, the time and the
 * order number, and a numeric status code picks the state label and which of two buttons appear.
 * Clicks are not handled here. A per-row OrderOperate records the order id plus the price or
 * target status and forwards each click to the OnOrderOperateListener set by the screen.
 */
package com.ralvedex.goplay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.base.BaseAdapter;
import com.ralvedex.goplay.bean.response.PreferentialOrderBean;

public class PreferentialListAdapter extends BaseAdapter {

    /**
     * May be null; button clicks then do nothing.
     */
    OnOrderOperateListener operateListener;

    public PreferentialListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_preferential_order;
    }

    public void setOperateListener(OnOrderOperateListener listener) {
        this.operateListener = listener;
    }

    @Override
    public void bindView(View view, int position) {
        // Views are looked up again on every bind; no holder is kept.
        TextView nameView = (TextView) view.findViewById(R.id.tv_name);
        TextView stateView = (TextView) view.findViewById(R.id.tv_all_order_state);
        TextView consumeMoneyView = (TextView) view.findViewById(R.id.tv_consume_money);
        TextView timeView = (TextView) view.findViewById(R.id.tv_time);
        TextView noPreferentialView = (TextView) view.findViewById(R.id.tv_no_preferential_money);
        TextView discountView = (TextView) view.findViewById(R.id.tv_discount);
        TextView payMoneyView = (TextView) view.findViewById(R.id.tv_pay_money);
        TextView orderNoView = (TextView) view.findViewById(R.id.tv_no);
        Button leftButton = (Button) view.findViewById(R.id.btn_left);
        Button rightButton = (Button) view.findViewById(R.id.btn_right);

        // Items must be PreferentialOrderBean, or this cast throws.
        PreferentialOrderBean bean = (PreferentialOrderBean) getItems().get(position);
        nameView.setText(bean.getNightclubname());

        consumeMoneyView.setText("消费金额:"+bean.getConsumerprice()+"元");
        timeView.setText("时间:"+bean.getCreatedate());
        noPreferentialView.setText("非优惠金额:"+bean.getNotpreferential()+"元");
        discountView.setText("折扣:"+bean.getDiscount());
        payMoneyView.setText("支付金额:"+bean.getPayprice()+"元");
        orderNoView.setText("编号:"+bean.getOrderno());

        setOrderStatus(bean,leftButton,rightButton,stateView);
    }

    private void setOrderStatus(PreferentialOrderBean bean, Button leftButton, Button rightButton, TextView stateView) {
        // Label kept for any code outside 1 to 7; such rows get no buttons.
        String status = "错误";
        // Only code 1 (cancel or pay) and code 2 (refund request) show buttons; every other code
        // hides both, since a reused row may still show them.
        switch (bean.getPreferstatus()) {
            case 1:
                status = "待付款";
                leftButton.setText("取消");
                rightButton.setText("支付");
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                OrderOperate operate = new OrderOperate(bean.getOrderid());
                // The cancel click asks for status 6, the code this switch labels as cancelled.
                operate.bindCancel(leftButton,"6");
                operate.bindPay(rightButton, bean.getPayprice());
                break;
            case 2:
                status = "已付款";
                leftButton.setVisibility(View.GONE);
                rightButton.setText("申请退款");
                rightButton.setVisibility(View.VISIBLE);
                operate = new OrderOperate(bean.getOrderid());
                // The refund click asks for status 3, the code this switch labels as refund
                // applied for.
                operate.bindRefund(rightButton,"3");
                break;
            case 3:
                status = "申请退款";
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
                break;
            case 4:
                status = "同意退款";
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
                break;
            case 5:
                status = "拒绝退款";
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
                break;
            case 6:
                status = "已取消";
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
                break;
            case 7:
                status = "已完成";
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
                break;
            default:
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
                break;
        }
        stateView.setText(status);
    }

    /**
     * Holds one order's id and the values bound to its buttons; a new one is made on each bind, so
     * each row's listeners carry that row's own order.
     */
    class OrderOperate {
        String orderId;
        String payPrice;
        String cancelStatus;
        String refundStatus;

        public OrderOperate(String orderId) {
            this.orderId = orderId;
        }

        public void bindPay(Button button,String price) {
            payPrice = price;
            button.setOnClickListener(payListener);
        }

        public void bindCancel(Button button,String status) {
            cancelStatus = status;
            button.setOnClickListener(cancelListener);
        }

        public void bindRefund(Button button,String status) {
            refundStatus = status;
            button.setOnClickListener(refundListener);
        }

        /**
         * The fields are read at click time, so the price sent is the one that bindPay stored.
         */
        private View.OnClickListener payListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operateListener != null) {
                    operateListener.payOrder(orderId, payPrice);
                }
            }
        };

        private View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operateListener != null) {
                    operateListener.cancelOrder(orderId, cancelStatus);
                }
            }
        };

        private View.OnClickListener refundListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operateListener != null) {
                    operateListener.applyRefund(orderId, refundStatus);
                }
            }
        };
    }

    /**
     * Receives the row actions; the cancel and refund calls get the target status codes used in
     * setOrderStatus.
     */
    public interface OnOrderOperateListener {
        void payOrder(String id,String price);
        void cancelOrder(String id,String status);
        void applyRefund(String id,String status);
    }
}
