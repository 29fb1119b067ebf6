/*
 * Shows the user's wallet balances. initData creates a WalletHelper with this activity as its
 * callback. initViews sets the titles, shows the loading state and sends the wallet request. The
 * result comes back through taskSuccessEntity or taskError. Success fills the two amount labels, a
 * failed response shows its description as a toast, and a network error shows the error view,
 * whose retry sends the same request again. The title-bar right text opens
 * WalletInstructionsActivity.
 */
package com.ralvedex.goplay.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.helper.WalletHelper;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.response.WalletResponseEntity;
import com.ralvedex.goplay.utils2.ToastUtils;

public class WalletActivity extends BaseActivity {

	private TextView usedTextView;
	private TextView surplusTextView;
	private TextView titleRightText;

	private WalletHelper walletHelper;

	@Override
	protected void initContentView() {

		setContentView(R.layout.activity_wallet);
	}

	@Override
	protected void findViews() {
		usedTextView = (TextView) findViewById(R.id.tv_wallet_used);
		surplusTextView = (TextView) findViewById(R.id.tv_wallet_surplus);
		titleRightText = (TextView) findViewById(R.id.tv_title_right_text);
		titleRightText.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initData() {
		walletHelper = new WalletHelper(activity, this);
	}

	@Override
	protected void setListeners() {
		titleRightText.setOnClickListener(clickListener);
	}

	@Override
	protected void titleClick() {
	}

	@Override
	protected void initViews() {

		tv_title.setText("我的红包");

		titleRightText.setText("乐游红包说明");

		showLoading("http://mapi.example/api5/Home/Coin/mycurrency", null);

		// Needs initData to have run first, since walletHelper is created there.
		walletHelper.requestWallet();
	}

	@Override
	public void taskSuccessEntity(String url, BaseResponseEntity baseResponseEntity) {
		super.taskSuccessEntity(url, baseResponseEntity);

		// The loading state is cleared before the url check, so it goes away for every finished
		// request, not only the wallet one.
		dismissLoading();

		switch (url) {
			// The url must match the wallet request url exactly. Any other url is ignored once
			// loading is dismissed.
			case "http://mapi.example/api5/Home/Coin/mycurrency":
				if (baseResponseEntity.isSuccess()) {
					//成功
					showWalletInfo((WalletResponseEntity) baseResponseEntity);
				} else {
					//未成功
					ToastUtils.showToast(baseResponseEntity.getResdes());
				}
				break;
		}
	}

	@Override
	public void taskError(String url, String des) {
		super.taskError(url, des);

		showError(null);
	}

	private void showWalletInfo(WalletResponseEntity walletResponseEntity) {
		// Amounts are shown as the response gives them, with the yuan sign appended and no number
		// formatting.
		usedTextView.setText(walletResponseEntity.getInfo().getTotalcurrency() + "元");
		surplusTextView.setText(walletResponseEntity.getInfo().getUsecurrency() + "元");
	}

	@Override
	protected void retry(String url, Object tag) {
		// Sends the same wallet request again, whatever url and tag are passed in.
		walletHelper.requestWallet();
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			startActivity(new Intent(activity, WalletInstructionsActivity.class));
		}
	};

}
