/*
 * Shows the details of one order handed over by the list screen, either a goods order or a gift
 * order. initData reads the OrderListBean from the intent, and its ordertype decides which of the
 * two helpers is built. initViews shows a loading view and has that helper request the details.
 * The reply comes back through taskSuccessEntity, keyed by request URL, where showOrderInfo or
 * showBestowInfo fills the shared text views and gives the adapter the goods list with each select
 * count taken from goodsnum. A failed request shows a tap-to-retry error, and retry simply runs
 * initViews again.
 */
package com.ralvedex.goplay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.helper.BestowInfoHelper;
import com.ralvedex.goplay.activity.helper.OrderInfoHelper;
import com.ralvedex.goplay.adapter.OrderGoodsAdapter;
import com.ralvedex.goplay.bean.BestowinforBean;
import com.ralvedex.goplay.bean.GoodListBean;
import com.ralvedex.goplay.bean.OrderListBean;
import com.ralvedex.goplay.bean.OrderinforBean;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.response.GivingOrderDetailsResponseEntity;
import com.ralvedex.goplay.bean.response.OrderInfoResponseEntity;
import com.ralvedex.goplay.customwidge.AllHeightListView;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.util.List;

public class OrderDetailsActivity extends BaseActivity {

    /**
     * initData creates only one of giftHelper and orderHelper, chosen by orderType, and the other
     * stays null, so every use of a helper must follow the same "1" check.
     */
    private BestowInfoHelper giftHelper;
    /**
     * Saved to and restored from the instance state under the same "OrderListBean" key that the
     * intent extra uses.
     */
    private OrderListBean orderBean;
    private String orderType;
    private String orderId;
    private OrderInfoHelper orderHelper;
    private OrderGoodsAdapter goodsAdapter;
    /**
     * Both detail layouts share these views. Only showBestowInfo makes the givingTo views visible,
     * and only showBestowInfo writes to them.
     */
    private TextView nightClubNameView, gainPriceView, payPriceView, linkmanView, telView, payWayView, placeTimeView, arriveTimeView, remarkView, totalPriceLeftView, totalPriceRightView, givingToNameView, givingToTelView;
    protected AllHeightListView goodsListView;
    private ScrollView scrollView;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_order_details);
    }

    @Override
    protected void findViews() {
        nightClubNameView = (TextView) findViewById(R.id.tv_night_club_name);
        goodsListView = (AllHeightListView) findViewById(R.id.ahlv_goods);
        totalPriceLeftView = (TextView) findViewById(R.id.tv_total_price_left);
        totalPriceRightView = (TextView) findViewById(R.id.tv_total_price_right);
        payPriceView = (TextView) findViewById(R.id.tv_pay_price);
        gainPriceView = (TextView) findViewById(R.id.tv_gain_price);
        linkmanView = (TextView) findViewById(R.id.tv_linkman);
        telView = (TextView) findViewById(R.id.tv_tel);
        payWayView = (TextView) findViewById(R.id.tv_pay_way);
        placeTimeView = (TextView) findViewById(R.id.tv_place_time);
        givingToNameView = (TextView) findViewById(R.id.tv_giving_to_name);
        givingToTelView = (TextView) findViewById(R.id.tv_giving_to_tel);
        arriveTimeView = (TextView) findViewById(R.id.tv_arrive_time);
        remarkView = (TextView) findViewById(R.id.tv_remark);
        scrollView = (ScrollView) findViewById(R.id.scrollview);
    }

    @Override
    protected void onSaveInstanceState(android.os.Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("OrderListBean", orderBean);
    }

    @Override
    protected void onRestoreInstanceState(android.os.Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only the bean is restored here; orderId and orderType are set only in initData, from the
        // intent.
        orderBean = (OrderListBean) savedInstanceState.getParcelable("OrderListBean");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The caller must put the bean under this key, as OrderListActivity does; without it
        // orderBean is null and the next line fails.
        orderBean = (OrderListBean) intent.getParcelableExtra("OrderListBean");
        orderId = orderBean.getOrderid();
        // Any ordertype other than "1" is treated as a gift order, and orderType must be non-null
        // because initData calls equals on it.
        orderType = orderBean.getOrdertype();
        //orderType.equals("1" )为商品订单
        if (orderType.equals("1")) {
            orderHelper = new OrderInfoHelper(activity, this);
        } else {
            giftHelper = new BestowInfoHelper(activity, this);
        }
        goodsAdapter = new OrderGoodsAdapter(activity);

    }

    @Override
    protected void setListeners() {
        goodsListView.setAdapter(goodsAdapter);
    }

    @Override
    protected void initViews() {
        if ("1".equals(orderType)) {//商品订单详情
            tv_title.setText("订单详情");
            // showLoading receives the same URL string that taskSuccessEntity and taskError switch
            // on, so the strings must match exactly.
            showLoading("http://mapi.shop.example/api5/Home/Order/myorderinfo", orderBean.getNightclubtype());
            orderHelper.requestOrderInfo(orderId, orderBean.getNightclubtype());
        } else {//赠单订单详情
            tv_title.setText("赠单详情");
            showLoading("http://mapi.shop.example/api5/Home/Order/mybestowinfo", orderBean.getNightclubtype());
            giftHelper.requestBestowInfo(orderId, orderBean.getNightclubtype());
        }
    }

    @Override
    public void taskSuccessEntity(String url, BaseResponseEntity responseEntity) {
        super.taskSuccessEntity(url, responseEntity);
        // Loading is dismissed before the success check, so it closes both when the server accepts
        // the request and when it rejects it.
        dismissLoading();
        if (responseEntity.isSuccess()) {
            // A switch on a String compares with equals, and a URL that matches neither case is
            // ignored.
            switch (url) {
                case "http://mapi.shop.example/api5/Home/Order/myorderinfo":
                    OrderInfoResponseEntity myOrderInfo = (OrderInfoResponseEntity) responseEntity;
                    showOrderInfo(myOrderInfo.getOrderinfor());
                    break;
                case "http://mapi.shop.example/api5/Home/Order/mybestowinfo":
                    GivingOrderDetailsResponseEntity givingOrder = (GivingOrderDetailsResponseEntity) responseEntity;
                    showBestowInfo(givingOrder.getBestowinfor());
                    break;
            }
        } else {
            // An unsuccessful response shows its resdes text, and the views keep whatever they
            // showed before.
            ToastUtils.showToast(responseEntity.getResdes());
        }
    }

    @Override
    public void taskError(String url, String msg) {
        super.taskError(url, msg);
        // Only the two detail URLs produce an error message; any other URL only goes to the base
        // class.
        switch (url) {
            case "http://mapi.shop.example/api5/Home/Order/myorderinfo":
                showError("订单详情加载失败,点我重试");
                break;
            case "http://mapi.shop.example/api5/Home/Order/mybestowinfo":
                showError("赠单详情加载失败,点我重试");
                break;
        }
    }

    private void showOrderInfo(OrderinforBean myOrderInfo) {
        //商品订单页面
        if (TextUtils.isEmpty(myOrderInfo.getRoomno())) {
            // The room number is added after a hyphen only when it is present. For example, club
            // "A", room "VIP" and roomno "8" give "A  VIP-8", while an empty roomno gives "A
            // VIP".
            nightClubNameView.setText(myOrderInfo.getNightclubname() + "  " + myOrderInfo.getRoomname());
        } else {
            nightClubNameView.setText(myOrderInfo.getNightclubname() + "  " + myOrderInfo.getRoomname() + "-" + myOrderInfo.getRoomno());
        }
        placeTimeView.setText("下单时间:" + myOrderInfo.getOrderdatetime());
        // A fatherorderid of "0" labels the time as the arrival-at-store time; any other value
        // labels it as the delivery time.
        if ("0".equals(myOrderInfo.getFatherorderid())) {
            arriveTimeView.setText("到店时间:" + myOrderInfo.getArrivetime());
        } else {//赠单
            arriveTimeView.setText("送达时间:" + myOrderInfo.getArrivetime());
        }
        //use_currency 为 "0" 时隐藏节省金额和实际总价，只显示右侧合计
        if (myOrderInfo.getUse_currency().equals("0")) {
            // Otherwise the total moves to the left label and the savings and actual-price lines
            // become visible. use_currency must be non-null because equals is called on it.
            gainPriceView.setVisibility(View.GONE);
            payPriceView.setVisibility(View.GONE);
            totalPriceRightView.setText("合计:¥" + myOrderInfo.getOrderprice());
        } else {
            totalPriceLeftView.setText("合计:¥" + myOrderInfo.getOrderprice());
            gainPriceView.setVisibility(View.VISIBLE);
            payPriceView.setVisibility(View.VISIBLE);
            gainPriceView.setText("乐玩为您节省:¥" + myOrderInfo.getUse_currency());
            payPriceView.setText("实际总价:¥" + myOrderInfo.getPayprice());
        }

        linkmanView.setText("联系人:" + myOrderInfo.getPersonname());
        telView.setText("联系电话:" + myOrderInfo.getPersontelephone());
        payWayView.setText("支付方式:" + myOrderInfo.getPaytype());
        remarkView.setText("备注:" + myOrderInfo.getMessage());
        // setSelectNums copies goodsnum into each item's selectNum before the adapter gets the
        // list; a null goods list is passed to the adapter as null.
        goodsAdapter.setItems(setSelectNums(myOrderInfo.getGoodslist()));
    }

    private void showBestowInfo(BestowinforBean givingOrder) {
        //赠单订单页面 ,用的是订单详情的
        givingToNameView.setVisibility(View.VISIBLE);
        // In this view the linkman and tel lines show the recipient, and the givingTo lines show
        // the giver.
        givingToTelView.setVisibility(View.VISIBLE);
        // Unlike showOrderInfo, no room number is shown here.
        nightClubNameView.setText(givingOrder.getNightclubname() + "  " + givingOrder.getRoomname());
        if (givingOrder.getUse_currency().equals("0")) {
            //未使用抵扣
            gainPriceView.setVisibility(View.GONE);
            payPriceView.setVisibility(View.GONE);
            totalPriceRightView.setText("合计:¥" + givingOrder.getBestowprice());
        } else {
            totalPriceLeftView.setText("合计:¥" + givingOrder.getBestowprice());
            gainPriceView.setVisibility(View.VISIBLE);
            payPriceView.setVisibility(View.VISIBLE);
            gainPriceView.setText("乐玩为您节省:¥" + givingOrder.getUse_currency());
            payPriceView.setText("实际总价:¥" + givingOrder.getPayprice());
        }

        linkmanView.setText("被赠送人:" + givingOrder.getPersonname());
        telView.setText("被赠送人电话:" + givingOrder.getPersontelephone());
        placeTimeView.setText("赠单时间:" + givingOrder.getOrderdatetime());
        arriveTimeView.setText("送达时间:" + givingOrder.getArrivetime());
        givingToNameView.setText("赠送人姓名:" + givingOrder.getName());
        givingToTelView.setText("赠送人电话:" + givingOrder.getTel());

        payWayView.setText("支付方式:" + givingOrder.getPaytype());
        remarkView.setText("备注:" + givingOrder.getMessage());
        goodsAdapter.setItems(setSelectNums(givingOrder.getGoodslist()));
    }

    /**
     * Changes the given beans in place and returns the same list. Integer.parseInt throws
     * NumberFormatException when goodsnum is null, empty or not an integer; "2" sets a selectNum
     * of 2.
     */
    private List<GoodListBean> setSelectNums(List<GoodListBean> list) {
        if (list == null) {
            return null;
        }

        for (int i = 0; i < list.size(); i++) {
            GoodListBean bean = list.get(i);
            bean.setSelectNum(Integer.parseInt(bean.getGoodsnum()));
        }
        return list;
    }

    @Override
    protected void retry(String url, Object tag) {
        // Ignores url and tag and calls initViews again, which resets the title and re-requests
        // the details for the current order type.
        initViews();
    }

    @Override
    protected void titleClick() {
        // Tapping the title scrolls the details back to the top.
        scrollView.scrollTo(0, 0);
    }
}
