/*
 * Shows one order's details and the actions allowed on it. OrderDetailsPresenter loads the order
 * and pushes it back through the OrderDetailsView setters, and several of those setters depend on
 * each other. setOrderStatus and setLowmoney read orderDetailsBean and nightclubInfo, so
 * setOrderInfo and setNightclubInfo must run first. The status switch decides which action buttons
 * are shown. The left button always sends a cancel request through CancelOrderPresenter, and a
 * successful cancel reloads the whole page. The right button opens either payment or evaluation,
 * depending on the status.
 */
package com.ralvedex.goplay.view2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.GoodBean;
import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.bean2.response.OrderDetailsBean;
import com.ralvedex.goplay.enums.ClubType;
import com.ralvedex.goplay.enums.OrderStatus;
import com.ralvedex.goplay.intent2.ClubDetailsIntent;
import com.ralvedex.goplay.intent2.EvaluateIntent;
import com.ralvedex.goplay.intent2.OrderDetailsIntent;
import com.ralvedex.goplay.intent2.PayIntent;
import com.ralvedex.goplay.presenter2.OrderDetailsPresenter;
import com.ralvedex.goplay.presenter3.CancelOrderPresenter;
import com.ralvedex.goplay.mvp.view.CancelOrderView;
import com.ralvedex.goplay.mvp.view.OrderDetailsView;
import com.ralvedex.goplay.utils2.DensityUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.QuantityUtils;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;
import com.umeng.socialize.media.UMImage;

import java.util.List;

public class OrderDetailsActivity extends BaseLoadingActivity implements View.OnClickListener
        , OrderDetailsView
        , CancelOrderView {
    /**
     * Null until setOrderStatus runs, and ensureLoadingView dereferences it when the right button
     * is tapped.
     */
    private OrderStatus orderStatus;// 订单状态

    /**
     * Set only through setNightclubInfo and read by setLowmoney, evaluation, club details and
     * cancel, so those paths need it loaded first.
     */
    private NightclubInfo nightclubInfo;// 会所信息
    private TextView clubNameText;// 会所名称
    private OrderDetailsBean orderDetailsBean;// 订单信息

    /**
     * Each section is made visible only by a non-empty list, and its container is emptied and
     * refilled on every call.
     */
    private LinearLayout goodLayout, mealLayout;
    private LinearLayout goodListLayout, mealListLayout;// 多个商品列表容器

    private TextView payPriceText;// 支付价格
    /**
     * Hidden when either the goods list or the meal list is empty. Nothing in this class shows it
     * again.
     */
    private View dividerView;// 分割

    private TextView remarkText, refuseText;// 备注, 拒绝理由
    private LinearLayout refuseLayout;// 拒绝理由

    private LinearLayout actionLayout;
    private LinearLayout orderStateLayout;
    private ImageView phoneImage, statusImage;
    private TextView orderStateText, orderTipsText;
    private RelativeLayout clubDetailsLayout;
    /**
     * Rows 1 to 8 become visible only when their setter runs, and no code here hides them again.
     * Row 4's label is fixed and row 8 is filled only by setLowmoney.
     */
    private TextView label1Text, label2Text, label3Text, label4Text, label5Text, label6Text, label7Text, label8Text;
    private RelativeLayout row1Layout, row2Layout, row3Layout, row4Layout, row5Layout, row6Layout, row7Layout, row8Layout;
    private TextView value1Text, value2Text, value3Text, value4Text, value5Text, value6Text, value7Text, value8Text;

    /**
     * Created in initLoadingData. getOrderId and getNightclubType read the order id and club type
     * through it.
     */
    private OrderDetailsIntent orderDetailsIntent;// 参数
    private ClubDetailsIntent clubDetailsIntent;

    /**
     * Created lazily on the first pay tap and reused for later taps.
     */
    private PayIntent payIntent;// 支付跳转(待支付才调)
    private EvaluateIntent evaluateIntent;
    private OrderDetailsPresenter orderPresenter;// 订单详情数据处理
    private CancelOrderPresenter cancelPresenter;
    private TextView orderNoText;
    private Button rightButton, leftButton;
    private UMImage shareImage;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
    }

    @Override
    protected void initLoadingViews() {
        // The dial icon is built in code and placed as the toolbar's menu view, rather than coming
        // from the layout.
        phoneImage = new ImageView(this);
        phoneImage.setImageResource(R.mipmap.icon_order_detail_phone);
        // The box is 30 dp wide and 40 dp tall, with 10 dp of padding on top, right and bottom and
        // none on the left. That leaves a 20 by 20 dp area for the icon.
        int height = DensityUtils.dip2px(this, 40.0F);
        int phoneWidth = DensityUtils.dip2px(this, 10.0F);
        phoneImage.setPadding(0, phoneWidth, phoneWidth, phoneWidth);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(height - phoneWidth, height);
        phoneImage.setLayoutParams(layoutParams);
        getToolbar().setMenuView(phoneImage);

        // initLoadingData attaches listeners to these fields, so they must be found before it
        // runs.
        orderStateLayout = (LinearLayout) findViewById(R.id.ll_order_state);
        statusImage = (ImageView) findViewById(R.id.iv_status);
        orderStateText = (TextView) findViewById(R.id.tv_order_state);
        orderTipsText = (TextView) findViewById(R.id.tv_order_tips);

        clubDetailsLayout = (RelativeLayout) findViewById(R.id.rl_club_details);
        clubNameText = (TextView) findViewById(R.id.tv_club_name);

        row1Layout = (RelativeLayout) findViewById(R.id.rl1);
        label1Text = (TextView) findViewById(R.id.tv_name1);
        value1Text = (TextView) findViewById(R.id.tv1);
        row2Layout = (RelativeLayout) findViewById(R.id.rl2);
        label2Text = (TextView) findViewById(R.id.tv_name2);
        value2Text = (TextView) findViewById(R.id.tv2);
        row3Layout = (RelativeLayout) findViewById(R.id.rl3);
        label3Text = (TextView) findViewById(R.id.tv_name3);
        value3Text = (TextView) findViewById(R.id.tv3);
        row4Layout = (RelativeLayout) findViewById(R.id.rl4);
        label4Text = (TextView) findViewById(R.id.tv_name4);
        value4Text = (TextView) findViewById(R.id.tv4);
        row5Layout = (RelativeLayout) findViewById(R.id.rl5);
        label5Text = (TextView) findViewById(R.id.tv_name5);
        value5Text = (TextView) findViewById(R.id.tv5);
        row6Layout = (RelativeLayout) findViewById(R.id.rl6);
        label6Text = (TextView) findViewById(R.id.tv_name6);
        value6Text = (TextView) findViewById(R.id.tv6);
        row7Layout = (RelativeLayout) findViewById(R.id.rl7);
        label7Text = (TextView) findViewById(R.id.tv_name7);
        value7Text = (TextView) findViewById(R.id.tv7);
        row8Layout = (RelativeLayout) findViewById(R.id.rl8);
        label8Text = (TextView) findViewById(R.id.tv_name8);
        value8Text = (TextView) findViewById(R.id.tv8);
        orderNoText = (TextView) findViewById(R.id.tv_order_no);

        goodLayout = (LinearLayout) findViewById(R.id.ll_good);
        goodListLayout = (LinearLayout) findViewById(R.id.ll_good_list);
        dividerView = findViewById(R.id.line);

        mealLayout = (LinearLayout) findViewById(R.id.ll_meal);
        mealListLayout = (LinearLayout) findViewById(R.id.ll_meal_list);

        payPriceText = (TextView) findViewById(R.id.tv_pay_price);
        remarkText = (TextView) findViewById(R.id.tv_remark);
        refuseLayout = (LinearLayout) findViewById(R.id.ll_refuse);
        refuseText = (TextView) findViewById(R.id.tv_refuse);

        actionLayout = (LinearLayout) findViewById(R.id.ll_action);
        rightButton = (Button) findViewById(R.id.btn_action_right);
        leftButton = (Button) findViewById(R.id.btn_action_left);
    }

    @Override
    protected void initLoadingData() {
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        clubDetailsLayout.setOnClickListener(this);
        setTitle("订单详情");
        // The intent object is created before the load starts, because getOrderId and
        // getNightclubType read through it.
        orderDetailsIntent = new OrderDetailsIntent();
        orderPresenter = new OrderDetailsPresenter(this, this);
        orderPresenter.loadOrderDetails();

        // Used only when the left action button is tapped, and that tap sends a cancel request
        // whatever text the button shows.
        cancelPresenter = new CancelOrderPresenter(this,this);
        phoneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the order has loaded do nothing. ACTION_DIAL opens the dialer with
                // the club's number filled in and does not place the call itself.
                if (orderDetailsBean != null) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + orderDetailsBean.getNightclubtel()));
                    // resolveActivity returns null when no app handles dialing, and in that case a
                    // toast is shown instead of crashing on startActivity.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showLongToast("您没有拨号盘");
                    }
                }
            }
        });
    }

    @Override
    public void retry(String message) {
        // The message is ignored, and the presenter decides what to request again.
        orderPresenter.onRetry();
    }


    @Override
    public void setOrderStatus(OrderStatus orderStatus) {
        this.orderStatus = orderStatus;
        // Requires orderDetailsBean to be set already. The tips line is hidden when the order
        // description is empty.
        orderTipsText.setVisibility(EmptyUtils.isEmptyString(orderDetailsBean.getOrderdesc()) ? View.GONE : View.VISIBLE);
        orderTipsText.setText(orderDetailsBean.getOrderdesc());
        // The action bar is shown only for WAIT_TO_PAY, PAYED, OFFLINE_PAY, CONFIRMED,
        // OFFLINE_CONFIRMED and ORDER_OVER. The left button is visible in the first five, and the
        // right button only in WAIT_TO_PAY and ORDER_OVER. A status not listed here leaves every
        // view as it was.
        switch (orderStatus) {
            case WAIT_TO_PAY:// 待支付 -> 取消订单, 支付
                orderStateText.setText("待支付");
                statusImage.setImageResource(R.mipmap.icon_wait_pay_order);
                actionLayout.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setText("取消");
                rightButton.setText("支付");
                break;
            case PAYED:// 已支付 -> 退款
                orderStateText.setText("已支付");
                actionLayout.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.GONE);
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setText("退款");
                // The "点酒" text is set while the right button is hidden, so it is never visible in
                // this state.
                rightButton.setText("点酒");
                statusImage.setImageResource(R.mipmap.icon_other_order);
                break;
            case OFFLINE_PAY:// 线下支付 -> 取消
                orderStateText.setText("线下支付");
                actionLayout.setVisibility(View.VISIBLE);
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.GONE);
                leftButton.setText("取消");
                rightButton.setText("点酒");
                statusImage.setImageResource(R.mipmap.icon_other_order);
                break;
            case CANCELED:// 已取消
                orderStateText.setText("已取消");
                actionLayout.setVisibility(View.GONE);
                statusImage.setImageResource(R.mipmap.icon_cancel_order);
                break;
            case CONFIRMED:// 商家已确认 -> 退款
                orderStateText.setText("商家已确认");
                actionLayout.setVisibility(View.VISIBLE);
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.GONE);
                leftButton.setText("退款");
                rightButton.setText("点酒");
                statusImage.setImageResource(R.mipmap.icon_other_order);
                // CONFIRMED, OFFLINE_CONFIRMED and ORDER_OVER also fill the minimum-spend row,
                // which needs nightclubInfo to be set.
                setLowmoney(orderDetailsBean.getLowmoney());
                break;
            case OFFLINE_CONFIRMED:// 线下支付, 商家已确认 -> 取消
                orderStateText.setText("商家已确认");
                actionLayout.setVisibility(View.VISIBLE);
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.GONE);
                statusImage.setImageResource(R.mipmap.icon_other_order);
                leftButton.setText("取消");
                rightButton.setText("点酒");
                setLowmoney(orderDetailsBean.getLowmoney());
                break;
            case REFUSE_ORDER:// 商家拒绝接单
                orderStateText.setText("商家拒绝接单");
                actionLayout.setVisibility(View.GONE);
                statusImage.setImageResource(R.mipmap.icon_other_order);
                break;
            case APPLY_REFUSE:// 申请退款
                orderStateText.setText("待退款");
                actionLayout.setVisibility(View.GONE);
                statusImage.setImageResource(R.mipmap.icon_other_order);
                break;
            case ALREADY_REFOUND:// 已退款
                orderStateText.setText("已退款");
                actionLayout.setVisibility(View.GONE);
                statusImage.setImageResource(R.mipmap.icon_other_order);
                break;
            case REFUSE_REFOUND:// 商家拒绝退款
                orderStateText.setText("商家拒绝退款");
                actionLayout.setVisibility(View.GONE);
                statusImage.setImageResource(R.mipmap.icon_other_order);
                break;
            case PAY_TIME_OUT:// 支付超时
                orderStateText.setText("支付超时");
                actionLayout.setVisibility(View.GONE);
                statusImage.setImageResource(R.mipmap.icon_time_out_order);
                break;
            case ORDER_OVER:// 订单完成
                orderStateText.setText("订单完成");
                actionLayout.setVisibility(View.VISIBLE);
                rightButton.setText("评价");
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.VISIBLE);
                statusImage.setImageResource(R.mipmap.icon_other_order);
                setLowmoney(orderDetailsBean.getLowmoney());
                break;
            case ADD_OR_GIVE_OVER:// 订单完成
                orderStateText.setText("订单完成");
                actionLayout.setVisibility(View.GONE);
                statusImage.setImageResource(R.mipmap.icon_other_order);
                break;
            case ALREADY_EVALUATE:// 已经评价
                orderStateText.setText("已评价");
                statusImage.setImageResource(R.mipmap.icon_other_order);
                // The buttons are made visible here, but their parent layout is GONE, so neither
                // button appears.
                actionLayout.setVisibility(View.GONE);
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Runs when the right button is tapped. It switches on orderStatus.resolve() rather than on
     * the status itself, and any case other than WAIT_TO_PAY or ORDER_OVER does nothing.
     */
    private void ensureLoadingView() {
        switch (orderStatus.resolve()) {
            case WAIT_TO_PAY:// 待支付 -> 支付
                if (payIntent == null) {
                    payIntent = new PayIntent();
                }
                // Passes the order type, id, preprice and payprice to the pay screen.
                // setFromOrders marks that the payment began from an existing order.
                payIntent.setPayInfo(orderDetailsBean.getOrdertype(), orderDetailsBean.getOrderid(),
                        orderDetailsBean.getPreprice(),orderDetailsBean.getPayprice());
                payIntent.setFromOrders(true);
                payIntent.launch((Context) this);

                break;
            case ORDER_OVER:// 订单完成
                if (evaluateIntent == null) {
                    evaluateIntent = new EvaluateIntent();
                }
                // Sends the order id plus the club id and name to the evaluation screen, launched
                // from the application context rather than this activity.
                evaluateIntent.setEvaluateInfo(orderDetailsBean.getOrderid(),
                        nightclubInfo.getNightclubid(),nightclubInfo.getNightclubname()).launch(getApplicationContext());
                break;
            default:
                break;
        }
    }


    @Override
    public void setOrderTips(String tips) {
        orderTipsText.setText(tips);
    }

    @Override
    public void setNightClubName(String nightClubName) {
        clubNameText.setText(nightClubName);
    }

    /**
     * setTv1 to setTv7 each show their row and fill both texts. setTv4 takes only a value because
     * its label is always "支付类型".
     */
    @Override
    public void setTv1(String title, String value) {
        row1Layout.setVisibility(View.VISIBLE);
        label1Text.setText(title);
        value1Text.setText(value);
    }

    @Override
    public void setTv2(String title, String value) {
        row2Layout.setVisibility(View.VISIBLE);
        label2Text.setText(title);
        value2Text.setText(value);
    }

    @Override
    public void setTv3(String title, String value) {
        row3Layout.setVisibility(View.VISIBLE);
        label3Text.setText(title);
        value3Text.setText(value);
    }

    @Override
    public void setTv4(String value) {
        row4Layout.setVisibility(View.VISIBLE);
        label4Text.setText("支付类型");
        value4Text.setText(value);
    }

    @Override
    public void setTv5(String title, String value) {
        row5Layout.setVisibility(View.VISIBLE);
        label5Text.setText(title);
        value5Text.setText(value);
    }

    @Override
    public void setTv6(String title, String value) {
        row6Layout.setVisibility(View.VISIBLE);
        label6Text.setText(title);
        value6Text.setText(value);
    }

    @Override
    public void setTv7(String title, String value) {
        row7Layout.setVisibility(View.VISIBLE);
        label7Text.setText(title);
        value7Text.setText(value);
    }

    @Override
    public void setOrderNo(String orderNo) {
        orderNoText.setText("订单号:" + orderNo);
    }

    @Override
    public void setOrderGood(List<GoodBean> beanList) {
        // An empty list hides the shared divider and leaves the goods section as it was, so a
        // section only appears when it has items.
        if (EmptyUtils.isEmptyList(beanList)) {
            dividerView.setVisibility(View.GONE);
        } else {
            goodLayout.setVisibility(View.VISIBLE);
            // Clearing first keeps a reload, such as the one after a cancel, from adding the rows
            // twice.
            goodListLayout.removeAllViews();
            for (GoodBean bean : beanList) {
                View view = View.inflate(this, R.layout.item_order_good, null);
                TextView nameText = (TextView) view.findViewById(R.id.tv_good_name);
                TextView numText = (TextView) view.findViewById(R.id.tv_good_num);
                TextView priceText = (TextView) view.findViewById(R.id.tv_good_price);
                nameText.setText(bean.getGoodName());
                // The quantity text is the count followed immediately by the unit name that
                // QuantityUtils gives for the unit code.
                numText.setText(bean.getGoodNum() + QuantityUtils.getUnitName(bean.getGoodUnit()));
                // Special goods and normal packages show stotalprice, and every other item shows
                // totalprice.
                priceText.setText("¥" + (bean.getGoodType().checkSpecialGood() || bean.getGoodType().checkNormalPackage()?
                        bean.getStotalprice() : bean.getTotalprice()));
                goodListLayout.addView(view);
            }
        }
    }

    @Override
    public void setOrderMeal(List<GoodBean> beanList) {
        if (EmptyUtils.isEmptyList(beanList)) {
            dividerView.setVisibility(View.GONE);
        } else {
            // Works the same way as setOrderGood, but uses the meal row layout and adds each
            // item's description.
            mealLayout.setVisibility(View.VISIBLE);
            mealListLayout.removeAllViews();
            for (GoodBean bean : beanList) {
                View view = View.inflate(this, R.layout.item_order_meal, null);
                TextView nameText = (TextView) view.findViewById(R.id.tv_meal_name);
                TextView numText = (TextView) view.findViewById(R.id.tv_meal_num);
                TextView priceText = (TextView) view.findViewById(R.id.tv_meal_price);
                TextView detailText = (TextView) view.findViewById(R.id.tv_meal_detail);
                nameText.setText(bean.getGoodName());
                numText.setText(bean.getGoodNum() + QuantityUtils.getUnitName(bean.getGoodUnit()));
                priceText.setText("¥" + (bean.getGoodType().checkSpecialGood() || bean.getGoodType().checkNormalPackage()?
                        bean.getStotalprice() :bean.getTotalprice()));
                detailText.setText(bean.getGoodDesc());

                mealListLayout.addView(view);
            }
        }
    }

    @Override
    public void setOrderPrice(String price) {
        // For example, a price of "128" is shown as "实际支付:¥128".
        payPriceText.setText("实际支付:¥" + price);
    }

    @Override
    public void setReamrk(String remark) {
        remarkText.setText(remark);
    }

    @Override
    public void setRefuse(String refuse) {
        // An empty reason keeps whatever text was there before. This method never changes
        // refuseLayout's visibility.
        if (!EmptyUtils.isEmptyString(refuse)) {
            refuseText.setText(refuse);
        }
    }

    /**********************************************************************************************
     *
     * 上次传递数据Intent
     *
     ***********************************************************************************************/

    @Override
    public String getOrderId() {
        return orderDetailsIntent.getOrderId(this);
    }

    @Override
    public String getNightclubType() {
        // Returns the String form of the ClubType carried by the launching intent.
        return orderDetailsIntent.getClubType(this)
                .toString();
    }

    @Override
    public void setLowmoney(String lowmoney) {
        // The minimum-spend row is shown only for bktv, bar9 and bar club types, and other types
        // leave row 8 hidden.
        ClubType nightclubtype = nightclubInfo.getNightclubtype();
        if(nightclubtype.isBktv() || nightclubtype.isBar9() || nightclubtype.isBar()) {
            row8Layout.setVisibility(View.VISIBLE);
            label8Text.setText("最低消费");
            value8Text.setText("¥" + lowmoney);
        }
    }

    @Override
    public void setNightclubInfo(NightclubInfo nightclubInfo) {
        this.nightclubInfo = nightclubInfo;
    }

    @Override
    public void setOrderInfo(OrderDetailsBean orderDetailsBean) {
        this.orderDetailsBean = orderDetailsBean;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_club_details:
                if (clubDetailsIntent == null){
                    clubDetailsIntent = new ClubDetailsIntent();
                }
                // Passes the current nightclubInfo, which stays null if the order has not loaded
                // yet.
                clubDetailsIntent.setNightclubInfo(nightclubInfo)
                        .launch((Context) this);
                break;
            case R.id.btn_action_left:
                performLeftAction();
                break;
            case R.id.btn_action_right:
                ensureLoadingView();// 支付, 评价
                break;
        }
    }

    private void performLeftAction() {
        // Uses the order id from the launching intent together with the club id from the loaded
        // club info.
        cancelPresenter.cancelOrder(getOrderId(),nightclubInfo.getNightclubid());
    }

    @Override
    public void cancelOrderSuccess(String msg) {
        // Reloads the order so that the status, buttons and lists are redrawn after the cancel.
        orderPresenter.loadOrderDetails();
    }
}
