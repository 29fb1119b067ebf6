/*
 * Shows the receipt of a completed discount payment. initData creates the
 * PreferentialOrderPresenter and starts loading. The presenter reads the order id through
 * getOrderId, which comes from the launching intent, and pushes the club name, order id and prices
 * back through the PayOrderView setters. retry repeats the same load, and the confirm button just
 * closes the screen.
 */
package com.ralvedex.goplay.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.view.PayOrderView;
import com.ralvedex.goplay.activity.base.BaseActionBarActivity;
import com.ralvedex.goplay.intent.PreferentialInfoIntent;
import com.ralvedex.goplay.presenter2.PreferentialOrderPresenter;

public class PreferentialInfoActivity extends BaseActionBarActivity implements PayOrderView {


    private TextView clubNameView;
    private TextView orderIdView;
    private TextView payPriceView;
    private TextView totalPriceView;
    private Button confirmButton;
    private PreferentialOrderPresenter infoPresenter;
    private PreferentialInfoIntent intent;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_preferential_info);
    }

    @Override
    protected void initData() {
        intent = new PreferentialInfoIntent();
        infoPresenter = new PreferentialOrderPresenter(this);
        // The views are looked up below this call, so the presenter's setters must only run after
        // initData returns.
        infoPresenter.loadPreferentialOrder();

        clubNameView = (TextView) findViewById(R.id.tv_name);
        orderIdView = (TextView) findViewById(R.id.tv_orderid);
        totalPriceView = (TextView) findViewById(R.id.tv_total_price);
        payPriceView = (TextView) findViewById(R.id.tv_pay_price);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        setTitle("买单成功");
    }

    @Override
    protected void initListener() {
        confirmButton.setOnClickListener(finishListener);
    }

    @Override
    public String getOrderId() {
        // Read from the launching intent through PreferentialInfoIntent on each call.
        return intent.getOrderId(activity);
    }

    @Override
    public void setClubName(String name) {
        clubNameView.setText(name);
    }

    @Override
    public void setOrderId(String orderId) {
        orderIdView.setText(orderId);
    }

    @Override
    public void setTotalPrice(String price) {
        // Prices arrive as strings and are shown with a ¥ prefix and no other formatting.
        totalPriceView.setText("¥" + price);
    }

    @Override
    public void setPayPrice(String price) {
        payPriceView.setText("¥" + price);
    }

    @Override
    public void getPreferentialInfoSuccess() {

    }

    @Override
    public void retry() {
        // Repeats the whole order load, so the setters run again with fresh values.
        infoPresenter.loadPreferentialOrder();
    }

    /**
     * Used by the confirm button; closing is the only action on this screen.
     */
    private View.OnClickListener finishListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
}
