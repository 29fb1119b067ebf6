/*
 * A compound view that inflates the payment-choice layout and keeps its WeChat and Alipay radio
 * buttons mutually exclusive. Tapping either row can only check its button. The shared check
 * handler unchecks the other button, records the chosen PayType and passes it to the listener.
 * setPaySelectListener also checks the WeChat button, so a default choice is made once a listener
 * is attached.
 */
package com.ralvedex.goplay.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.enums.PayType;

/**
 * 选择支付方式的视图
 */
public class PaySelectView extends LinearLayout {
    private AnimRadioButton wechatButton;
    private AnimRadioButton alipayButton;
    private RelativeLayout wechatLayout;
    private RelativeLayout alipayLayout;
    private PayType selectedPayType;
    private Context context;
    private OnPaySelectListener listener;

    public PaySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_pay_select, this);
        wechatButton = (AnimRadioButton) findViewById(R.id.rb_wechat_pay);
        wechatButton.setOnCheckedChangeListener(checkChangeHandler);
        alipayButton = (AnimRadioButton) findViewById(R.id.rb_alipay_pay);
        alipayButton.setOnCheckedChangeListener(checkChangeHandler);
        wechatLayout = (RelativeLayout) findViewById(R.id.rl_wechat_pay);
        wechatLayout.setOnClickListener(clickHandler);
        alipayLayout = (RelativeLayout) findViewById(R.id.rl_alipay_pay);
        alipayLayout.setOnClickListener(clickHandler);

    }

    /**
     * Returns null until the check handler has seen a button become checked.
     */
    public PayType getSelectPayTye() {
        return selectedPayType;
    }

    private AnimRadioButton.OnCheckedChangeListener checkChangeHandler = new AnimRadioButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(AnimRadioButton button, boolean isChecked) {
            // The handler also runs for uncheck events. In that case selectedPayType is left
            // unchanged, but the listener below still receives it, so it may get the same type
            // more than once.
            switch (button.getId()) {
                case R.id.rb_wechat_pay:
                    if (isChecked) {
                        selectedPayType = PayType.WECHAT;
                        // Exclusivity is kept here in code, by unchecking the other button.
                        alipayButton.setChecked(false);
                    }
                    break;
                case R.id.rb_alipay_pay:
                    if (isChecked) {
                        selectedPayType = PayType.ALIPAY;
                        wechatButton.setChecked(false);
                    }
                    break;
            }
            if (listener != null) listener.onPaySelected(selectedPayType);
        }
    };

    private OnClickListener clickHandler = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_wechat_pay:
                    // Toggles only an unchecked button, so tapping the selected row never clears
                    // the selection.
                    if (!wechatButton.isChecked())
                        wechatButton.toggle();
                    break;
                case R.id.rl_alipay_pay:
                    if (!alipayButton.isChecked())
                        alipayButton.toggle();
                    break;
            }
        }
    };

    public void setPaySelectListener(OnPaySelectListener listener) {
        this.listener = listener;
        // Runs after the listener is stored, so the default WeChat choice can reach it.
        wechatButton.setChecked(true);
    }

    public interface OnPaySelectListener {
        void onPaySelected(PayType type);
    }
}
