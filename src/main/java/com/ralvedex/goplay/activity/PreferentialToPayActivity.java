/*
 * Discount checkout for a nightclub. The user enters a total spend and, when the checkbox is
 * ticked, an amount that takes no discount; two text watchers recompute the payable and saved
 * amounts as they type. When a logged-in user confirms, the presenter reads the nightclub id,
 * amounts and discount through the PlaceOrderView getters; users who are not logged in are sent to
 * LoginActivity instead. placeOrderSuccess then opens the pay screen with the new order id and the
 * amount read back from the payable text. Page-view events go to TCAgent in onStart/onStop and to
 * MobclickAgent in onResume/onPause.
 */
package com.ralvedex.goplay.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.view.PlaceOrderView;
import com.ralvedex.goplay.activity.base.BaseActionBarActivity;
import com.ralvedex.goplay.customer.AnimCheckBox;
import com.ralvedex.goplay.intent.PreferentialToPayIntent;
import com.ralvedex.goplay.intent2.PayIntent;
import com.ralvedex.goplay.presenter2.PreferentialPlaceOrderPresenter;
import com.ralvedex.goplay.utils2.AmountUtils;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.view2.LoginActivity;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class PreferentialToPayActivity extends BaseActionBarActivity implements PlaceOrderView {

    /**
     * Shows the discount as a count of tenths with one decimal. A discount of "0.85" times 10 is
     * 8.50, which is displayed as 8.5.
     */
    DecimalFormat discountFormat = new DecimalFormat("0.0");
    private EditText totalAmountEdit;
    private LinearLayout noCalculateLayout;
    private EditText noPreferentialEdit;
    private TextView realPayView;
    private AnimCheckBox agreementBox;
    private Button confirmButton;
    private TextView discountMoneyView;
    private TextView discountView;
    /**
     * Mirrors the checkbox. While it is false, the excluded amount counts as "0".
     */
    private boolean preferentialChecked;
    /**
     * Multiplier from the launching intent, such as "0.85". It must be a numeric string, since
     * initData and the total watcher both pass it to new BigDecimal.
     */
    private String discount;

    private PreferentialPlaceOrderPresenter payPresenter;
    private String nightclubId;
    private PayIntent payIntent;
    private LinearLayout noPreferentialLayout;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_preferential_to_pay);
    }

    @Override
    protected void initData() {
        PreferentialToPayIntent intent = new PreferentialToPayIntent();
        setTitle("优惠买单");
        nightclubId = intent.getNightClubId(activity);
        discount = intent.getDiscount(activity);
        discountView = (TextView) findViewById(R.id.tv_discount);
        discountMoneyView = (TextView) findViewById(R.id.tv_discount_money);
        realPayView = (TextView) findViewById(R.id.tv_real_pay);
        discountView.setText("享受" + discountFormat.format(new BigDecimal(discount).multiply(new BigDecimal(10))) + "折优惠");
        totalAmountEdit = (EditText) findViewById(R.id.et_total_amount);
        agreementBox = (AnimCheckBox) findViewById(R.id.cb_agreement);
        noCalculateLayout = (LinearLayout) findViewById(R.id.ll_no_calculate);
        noPreferentialEdit = (EditText) findViewById(R.id.et_no_preferential);
        noPreferentialLayout = (LinearLayout) findViewById(R.id.ll_no_preferential);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        payPresenter = new PreferentialPlaceOrderPresenter(this);
    }

    @Override
    protected void initListener() {
        totalAmountEdit.addTextChangedListener(totalAmountWatcher);
        agreementBox.setOnCheckedChangeListener(checkedListener);
        noPreferentialEdit.addTextChangedListener(noPreferentialWatcher);
        noPreferentialLayout.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
    }

    @Override
    public String getNightclubid() {
        return nightclubId;
    }

    @Override
    public String getTotalAmount() {
        String trim = totalAmountEdit.getText().toString();
        // Empty input maps to "0", which afterTextChanged treats as nothing entered and answers by
        // blanking both result views.
        return EmptyUtils.isEmptyString(trim) ? "0" : AmountUtils.toPlainAmount(trim);
    }

    @Override
    public String getNotPreferentialAmount() {
        String black = noPreferentialEdit.getText().toString().trim();
        // Returns "0" when the checkbox is off or the field is blank, so the pay formula can
        // always subtract and then add this value.
        return preferentialChecked ? EmptyUtils.isEmptyString(black) ? "0" : AmountUtils.toPlainAmount(black) : "0";
    }

    @Override
    public String getDiscount() {
        return discount;
    }

    @Override
    public String getPayAmount() {
        // Taken from the payable text the watcher last wrote, such as "¥177.50", so it reflects
        // the last recomputation rather than calculating the amount afresh.
        return AmountUtils.toPlainAmount(realPayView.getText().toString());
    }

    @Override
    public void placeOrderSuccess(String orderId) {
        // Created on the first successful order and reused after that.
        if (payIntent == null) {
            payIntent = new PayIntent();
        }
        payIntent.setDiscountPrices(orderId, getPayAmount());
        payIntent.launch((Context) activity);
    }

    @Override
    public void finish() {
        // Detaching the watchers first means no recomputation runs once finishing has started.
        totalAmountEdit.removeTextChangedListener(totalAmountWatcher);
        noPreferentialEdit.removeTextChangedListener(noPreferentialWatcher);
        super.finish();
    }

    @Override
    public void retry() {

    }

    private AnimCheckBox.OnCheckedChangeListener checkedListener = new AnimCheckBox.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(AnimCheckBox checkBox, boolean isChecked) {
            // The flag is set before the field is cleared. The clear fires noPreferentialWatcher,
            // which then sees an unchecked box and recomputes with an excluded amount of 0.
            preferentialChecked = isChecked;
            if (isChecked) {
                noCalculateLayout.setVisibility(View.VISIBLE);
            } else {
                noCalculateLayout.setVisibility(View.GONE);
                noPreferentialEdit.setText("");
            }
        }
    };

    private TextWatcher totalAmountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String totalAmount = getTotalAmount();
            // Leaves both result views blank while no total has been entered.
            if ("0".equals(totalAmount)) {
                discountMoneyView.setText("");
                realPayView.setText("");
            } else {
                // The pay amount is rounded half up to two decimals. For example, total 200,
                // excluded 50, discount 0.85 gives 150 * 0.85 + 50 = 177.50, and a discount of 200
                // - 177.50 = 22.50.
                String realPay = new BigDecimal(totalAmount).subtract(new BigDecimal(getNotPreferentialAmount()))//扣除非优惠
                        .multiply(new BigDecimal(discount)).add(new BigDecimal(getNotPreferentialAmount()))
                        .setScale(2, RoundingMode.HALF_UP).toString();
                String discountMoney = new BigDecimal(totalAmount).subtract(new BigDecimal(realPay)).toString();
                discountMoneyView.setText("-¥" + discountMoney);
                realPayView.setText("¥" + realPay);
            }
        }
    };


    private TextWatcher noPreferentialWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The amounts are compared as doubles. An excluded amount above the total is rejected
            // by clearing the field, and that clear fires this watcher again with "0".
            if (preferentialChecked
                    && Double.parseDouble(getNotPreferentialAmount()) > Double.parseDouble(getTotalAmount())) {
                noPreferentialEdit.setText("");
                ToastUtils.showToast("不参与优惠金额不能大于消费总额!", new Object[0]);
            } else {
                // Re-running totalAmountWatcher means a change to the excluded
                // amount also updates the pay amount.
                totalAmountWatcher.afterTextChanged(totalAmountEdit.getText());
            }
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_no_preferential:
                    // Tapping anywhere on the row flips the checkbox, which in turn fires
                    // checkedListener.
                    agreementBox.toggle();
                    break;
                case R.id.btn_confirm:
                    // Only logged-in users can place the order. Otherwise the login screen opens
                    // and no order is placed.
                    if (App.isLogined()) {
                        payPresenter.placeOrder();
                    } else {
                        startActivity(new Intent(activity, LoginActivity.class));
                    }
                    break;
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the TCAgent.onPageEnd call in onStop, under the same page name.
        TCAgent.onPageStart(this, "preferentialpaypage");
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("preferentialpaypage");
        // Paired with the onPageEnd and onPause calls made in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this, "preferentialpaypage");
    }

    @Override
    protected void onPause() {
        super.onPause();//友盟
        MobclickAgent.onPageEnd("preferentialpaypage");
        MobclickAgent.onPause(this);
    }
}
