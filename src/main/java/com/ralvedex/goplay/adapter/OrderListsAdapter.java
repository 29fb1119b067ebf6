/*
 * Fills a list of order rows, one per OrderListBean, and turns each order's string state code into
 * a label, a price line and up to two action buttons. getView inflates or recycles a row and
 * stores its views in the shared holder field. bindItem and the show and hide helpers then write
 * into that holder, so they must only run right after getView has set it. The buttons lead to the
 * drinks screen, the pay flow, the evaluate screen, or a confirm dialog whose accept button sends
 * an order action through the helper built in setRequestCallback. Row and picture sizes are
 * computed once from the screen width and shared by every row.
 */
package com.ralvedex.goplay.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.DrinksActivity;
import com.ralvedex.goplay.activity.EvaluateActivity;
import com.ralvedex.goplay.activity.helper.OrderRequestHelper;
import com.ralvedex.goplay.bean.OrderListBean;
import com.ralvedex.goplay.bean.RoomType;
import com.ralvedex.goplay.bean.request.PayRequestEntity;
import com.ralvedex.goplay.common.OrderConstans;
import com.ralvedex.goplay.dialog.niftymodaldialogeffects.NiftyDialogBuilder;
import com.ralvedex.goplay.intent.PayIntent;
import com.ralvedex.goplay.network.TaskCallback;
import com.ralvedex.goplay.utils2.RoundedCornersTransformation;
import com.ralvedex.goplay.utils2.ScreenUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;

import java.util.List;

public class OrderListsAdapter extends GPBaseListAdapter {

    private List<OrderListBean> orders;
    /**
     * Holder of the row currently being bound; getView reassigns it on every call and every bind
     * helper reads it.
     */
    private ViewHolder holder;
    OrderRequestHelper requestHelper;
    /**
     * Created on the first payment and reused after that; each startPay call overwrites every
     * request field it sets.
     */
    private PayIntent payIntent;
    private PayRequestEntity payRequest;
    private LinearLayout.LayoutParams itemParams;
    private LinearLayout.LayoutParams pictureParams;
    /**
     * One dialog shared by every row; each showConfirmDialog call rewrites its texts and click
     * handlers before showing it.
     */
    NiftyDialogBuilder confirmDialog;

    public OrderListsAdapter(Activity context) {
        super(context);
        //item高度
        int itemHeight = (int) (ScreenUtils.getScreenWidth(context) / 375f * 90);
        itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
        //图片宽度
        int pictureWidth = (int) (ScreenUtils.getScreenWidth(context)/13f*4);
        pictureParams = new LinearLayout.LayoutParams(pictureWidth,LinearLayout.LayoutParams.MATCH_PARENT);
        confirmDialog = new NiftyDialogBuilder(context);
    }

    /**
     * Must be called before a confirm dialog's accept button is pressed, because that click calls
     * requestHelper.
     */
    public void setRequestCallback(TaskCallback callback) {
        requestHelper = new OrderRequestHelper(activity, callback);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows until setItems is called.
        return orders != null ? orders.size() : 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setItems(List<?> data) {
        // Unchecked cast: the items must be OrderListBean, or binding fails with a
        // ClassCastException when a row reads one.
        orders = (List<OrderListBean>) data;
        notifyDataSetChanged();
    }

    @Override
    public List<OrderListBean> getItems() {
        return orders;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Cleared so the field never keeps the previous row's holder; both branches below assign
        // it.
        holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.layout_orders_item, null);
            //主体
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
            // The shared params from the constructor give every row the same computed height.
            holder.itemLayout.setLayoutParams(itemParams);
            holder.barNameView = (TextView) convertView.findViewById(R.id.tv_bar_name);
            holder.stateView = (TextView) convertView.findViewById(R.id.tv_state);
            holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.ll_info_style1);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.cardPositionView = (TextView) convertView.findViewById(R.id.tv_card_pisition);
            holder.specialPriceView = (TextView) convertView.findViewById(R.id.tv_special_price);
            //图片
            holder.pictureView = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.pictureView.setLayoutParams(pictureParams);

            //底部状态按钮
            holder.buttonBar = (LinearLayout) convertView.findViewById(R.id.ll_btn_tool);
            holder.leftButton = (Button) convertView.findViewById(R.id.btn_left);
            holder.rightButton = (Button) convertView.findViewById(R.id.btn_right);
            //订单号
            holder.orderIdView = (TextView) convertView.findViewById(R.id.tv_orderid);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // A recycled row may still show the previous order's buttons and code; hiding them
            // here means only the state helpers that want buttons turn them back on.
            holder.buttonBar.setVisibility(View.GONE);
            holder.orderIdView.setVisibility(View.GONE);
        }
        // Binding goes through the holder field that was just set above.
        bindItem(orders.get(position));
        return convertView;
    }

    /**
     * 填充内容
     */
    private void bindItem(final OrderListBean bean) {
        holder.infoLayout.setVisibility(View.VISIBLE);
        holder.barNameView.setText(bean.getNightclubname());
        // The room number is optional: with none the label is just the room name, otherwise name
        // and number joined by a dash, e.g. room A with number 3 gives A-3.
        if (TextUtils.isEmpty(bean.getRoomno())) {
            holder.cardPositionView.setText("房台:" + bean.getRoomname());
        } else {
            holder.cardPositionView.setText("房台:" + bean.getRoomname() + "-" + bean.getRoomno());
        }

        // Codes 0, 7 and 12 share the completed layout, 2 and 10 the paid one, 3 to 5 the refund
        // one, and 9 and 11 only hide the buttons. A code outside 0 to 12 matches no case, so no
        // state label, price line or button change is made for it.
        switch (bean.getOrderstate()) {
            case "0":
                holder.stateView.setText("错误");
                showCompletedState(bean);
                break;
            case "1":
                holder.stateView.setText("待付款");
                showUnpaidButtons(bean);
                break;
            case "2":
                holder.stateView.setText("已支付");
                showPaidButtons(bean);
                break;
            case "3":
                holder.stateView.setText("待退款");
                showRefundState(bean);
                break;
            case "4":
                holder.stateView.setText("已退款");
                showRefundState(bean);
                break;
            case "5":
                holder.stateView.setText("拒绝退款");
                showRefundState(bean);
                break;
            case "6":
                holder.stateView.setText("已预订");
                showBookedButtons(bean);
                break;
            case "7":
                holder.stateView.setText("完成");
                showCompletedState(bean);
                break;
            case "8":
                holder.stateView.setText("待评价");
                showEvaluateButton(bean);
                break;
            case "9":
                holder.stateView.setText("已取消");
                hideButtons();
                break;
            case "10":
                holder.stateView.setText("线下支付");
                showPaidButtons(bean);
                break;
            case "11":
                holder.stateView.setText("已过期");
                hideButtons();
                break;
            case "12":
                holder.stateView.setText("完成");
                showCompletedState(bean);
                break;
        }
        holder.timeView.setText("下单时间:" + bean.getOrderdatetime());
        // Loads the club image with a placeholder shown while loading and rounded corners applied.
        Glide.with(activity).load(bean.getNightclubimageurl()).placeholder(R.drawable.icon_city_loading).bitmapTransform(new com.bumptech.glide.load.Transformation[]{new RoundedCornersTransformation(activity)}).into(holder.pictureView);
        // Undoes the hide done for recycled rows, so every bound row shows its order code.
        holder.orderIdView.setVisibility(View.VISIBLE);
        holder.orderIdView.setText("订单号:"+bean.getOrdercode());
    }

    private void hideButtons() {
        holder.buttonBar.setVisibility(View.GONE);
    }

    /**
     * Booked orders offer drinks on the left, hidden when the order type is 2, and a cancel
     * confirm (type 1) on the right; the price line is cleared.
     */
    private void showBookedButtons(final OrderListBean bean) {
        holder.buttonBar.setVisibility(View.VISIBLE);
        holder.rightButton.setVisibility(View.VISIBLE);
        holder.leftButton.setText("点酒");
        if (bean.getOrdertype().equals("2")) {
            holder.leftButton.setVisibility(View.GONE);
        } else {
            holder.leftButton.setVisibility(View.VISIBLE);
        }
        holder.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrinks(bean, true, false);
            }
        });
        holder.rightButton.setText("取消");
        holder.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(bean, 1);
            }
        });
        holder.specialPriceView.setText("");
    }

    /**
     * Builds a RoomType from the order so the drinks screen opens in add-order mode for the same
     * room and club. The room name follows the same name-number rule as the row label, and the
     * club's open and close times fill both the open/close and the start/end fields.
     */
    protected void openDrinks(OrderListBean bean, boolean booked, boolean paid) {
        Intent intent = new Intent(activity, DrinksActivity.class);
        intent.putExtra("OrderType", OrderConstans.OrderType.ADD_ORDER);
        RoomType type = new RoomType();
        if (EmptyUtils.isEmptyString(bean.getRoomno())) {
            type.setRoomName(bean.getRoomname());
        } else {
            type.setRoomName(bean.getRoomname() + "-" + bean.getRoomno());
        }
        type.setIsred(bean.getIsred());
        type.setNightclubtype(bean.getNightclubtype());
        type.setId(bean.getRoomid());
        type.setNightclubid(bean.getNightclubid());
        type.setOpenTime(bean.getOpentime());
        type.setCloseTime(bean.getClosetime());
        type.setStarttime(bean.getOpentime());
        type.setEndtime(bean.getClosetime());
        intent.putExtra("RoomType", type);
        intent.putExtra("orderId", bean.getOrderid());
        intent.putExtra("nightClubId", bean.getNightclubid());
        activity.startActivity(intent);
    }

    /**
     * Used for paid and offline-paid orders: the drinks button shows only for order type 1, the
     * right button opens the refund confirm (type 2), and the total comes from the pay price.
     */
    private void showPaidButtons(final OrderListBean bean) {
        holder.buttonBar.setVisibility(View.VISIBLE);
        if (bean.getOrdertype().equals("1")) {
            holder.leftButton.setVisibility(View.VISIBLE);
        } else {
            holder.leftButton.setVisibility(View.GONE);
        }
        holder.rightButton.setVisibility(View.VISIBLE);
        holder.leftButton.setText("点酒");
        holder.rightButton.setText("退单");
        holder.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrinks(bean, false, true);
            }
        });
        holder.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(bean, 2);
            }
        });
        holder.specialPriceView.setText("消费总额:¥" + bean.getPayprice());
    }

    /**
     * Unpaid orders get pay and cancel; the total shown is the pay price, the same value startPay
     * sends.
     */
    private void showUnpaidButtons(final OrderListBean bean) {
        holder.specialPriceView.setText("消费总额:¥" + bean.getPayprice());
        holder.buttonBar.setVisibility(View.VISIBLE);
        holder.leftButton.setVisibility(View.VISIBLE);
        holder.rightButton.setVisibility(View.VISIBLE);
        holder.leftButton.setText("去支付");
        holder.rightButton.setText("取消");
        holder.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPay(bean);
            }
        });
        holder.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(bean, 1);
            }
        });
    }

    /**
     * The right button is hidden, so only the left one shows and it opens evaluation; the total
     * comes from the order price.
     */
    private void showEvaluateButton(final OrderListBean bean) {
        holder.specialPriceView.setText("消费总额:¥" + bean.getOrderprice());
        holder.buttonBar.setVisibility(View.VISIBLE);
        holder.leftButton.setVisibility(View.VISIBLE);
        holder.rightButton.setVisibility(View.GONE);
        holder.leftButton.setText("去评价");
        holder.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startEvaluate(bean);
            }
        });
    }

    /**
     * Used for the error and both completed states: order price shown, no buttons.
     */
    private void showCompletedState(OrderListBean bean) {
        holder.specialPriceView.setText("消费总额:¥" + bean.getOrderprice());
        holder.buttonBar.setVisibility(View.GONE);
    }

    /**
     * The order price is shown as the refund amount, with no buttons.
     */
    private void showRefundState(OrderListBean bean) {
        holder.specialPriceView.setText("退款金额:¥" + bean.getOrderprice());
        holder.buttonBar.setVisibility(View.GONE);
    }


    /**
     * Views of one row, looked up once when the row is inflated and kept as its tag so recycled
     * rows skip findViewById.
     */
    class ViewHolder {
        public LinearLayout itemLayout;

        public LinearLayout infoLayout;
        public TextView barNameView;
        public TextView stateView;
        public TextView timeView;
        public TextView cardPositionView;
        public TextView specialPriceView;
        public ImageView pictureView;

        public LinearLayout buttonBar;
        public Button leftButton;
        public Button rightButton;
        public TextView orderIdView;
    }

    /**
     * 开始支付
     */
    final void startPay(OrderListBean orderListBean) {
        // Created lazily on first use; later calls reuse the same objects.
        if (payIntent == null) {
            payIntent = new PayIntent();
        }
        if (payRequest == null) {
            payRequest = new PayRequestEntity();
        }
        payRequest.orderid = orderListBean.getOrderid();
        payRequest.ordertype = orderListBean.getOrdertype();
        payRequest.payprice = orderListBean.getPayprice();
        payRequest.preprice = orderListBean.getOrderprice();
        payRequest.nightclubid = orderListBean.getNightclubid();
        String use_currency = orderListBean.getUse_currency();
        // The currency amount is parsed as a decimal and truncated toward zero, e.g. 12.7 becomes
        // 12; a null or non-numeric value throws.
        payRequest.use_currency = "" + (int) Double.parseDouble(use_currency);
        // The filled request goes into the pay intent, which then starts payment from the
        // adapter's activity.
        payIntent.putPayRequest(payRequest);
        payIntent.startPay(activity);
    }

    /**
     * 去评价
     */
    final void startEvaluate(OrderListBean orderListBean) {
        Intent intent = new Intent(activity, EvaluateActivity.class);
        // Passes the whole bean to the evaluate screen as an extra.
        intent.putExtra("OrderListBean", orderListBean);
        activity.startActivity(intent);
    }

    /**
     * 显示确认信息
     *
     * @param type 1为取消 2为退订
     */
    final void showConfirmDialog(final OrderListBean orderListBean, int type) {
        // Type 1 is cancel and type 2 is refund; any other type leaves the message and both button
        // texts empty.
        String message = "";
        String negativeText = "";
        String positiveText = "";
        switch (type) {
            case 1:
                message = "您确定取消此订单吗?";
                negativeText = "不取消";
                positiveText = "确定取消";
                break;
            case 2:
                message = "您的退款申请已经提交，请等待商家的确认！";
                negativeText = "不退订";
                positiveText = "确定退订";
                break;
        }

        // Button 1 only closes the dialog. Button 2 closes it and sends the order id and order
        // type through requestHelper; both types send the same request and only the wording
        // differs. The handlers are replaced on every call, so they act on the bean of the row
        // tapped last.
        confirmDialog.withTitle("温馨提示")
                .withMessage(message)
                .setMessageGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                .withButton1Text(negativeText)
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                })
                .withButton2Text(positiveText)
                .setButton2Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        requestHelper.submitOrderAction(orderListBean.getOrderid(), orderListBean.getOrdertype());
                    }
                });
        confirmDialog.show();
    }

}
