/*
 * Click handler shared by the two payment rows of PaySelectView, recording the chosen way and
 * keeping exactly one radio button checked.
 */
package com.ralvedex.goplay.customwidge;

import android.view.View;

import com.ralvedex.goplay.R;

class PaySelectClickListener implements View.OnClickListener {
	
	final PaySelectView owner;
	
	PaySelectClickListener(PaySelectView owner){
		this.owner = owner;
	};

	@Override
	public void onClick(View v) {
		// The buttons are set by hand on each click, one checked and one cleared; clicks from any
		// other view id change nothing.
		switch (v.getId()) {
		case R.id.rl_wechat_pay:
			owner.selectWay = owner.WAY_WECHAT;
			owner.wechatButton.setChecked(true);
			owner.alipayButton.setChecked(false);
			break;
		case R.id.rl_alipay_pay:
			owner.selectWay = owner.WAY_ALIPAY;
			owner.wechatButton.setChecked(false);
			owner.alipayButton.setChecked(true);
			break;

		default:
			break;
		}
	}

}
