package com.ralvedex.goplay.customwidge;

import android.widget.CompoundButton;

import com.ralvedex.goplay.R;

/**
 * Keeps the two pay buttons of a PaySelectView exclusive and reports the checked way. selectWay
 * itself is set by a tap on a row (PaySelectClickListener).
 */
class PayCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final PaySelectView owner;

    PayCheckedListener(PaySelectView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking is the other button's doing and is not reported.
        if (!isChecked) {
            return;
        }
        int way;
        switch (buttonView.getId()) {
            case R.id.rb_wechat_pay:
                way = PaySelectView.WAY_WECHAT;
                owner.alipayButton.setChecked(false);
                break;
            case R.id.rb_alipay_pay:
                way = PaySelectView.WAY_ALIPAY;
                owner.wechatButton.setChecked(false);
                break;
            default:
                return;
        }
        if (owner.paySelectListener != null) {
            owner.paySelectListener.onWaySelected(way);
        }
    }
}
