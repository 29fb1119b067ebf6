/*
 * Collects a phone number and a verification code, passes send and verify requests to a
 * VerifyCodeListener, and runs a 60 second resend countdown on the send button. onClick checks the
 * inputs and then calls onSendCode or onVerify. The caller starts the countdown with
 * startCountdown, whose Handler posts countdownTask again every second until it reaches zero.
 * dismiss stops the ticking and restores the send button.
 */
package com.ralvedex.goplay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.customer.NoExpressionEditText;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ScreenUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

/**
 * 类描述：验证码
 */
public class VerifyCodeDialog extends Dialog implements View.OnClickListener {

	private NoExpressionEditText phoneEdit, codeEdit;
	private Button sendButton, verifyButton;
	private VerifyCodeListener listener;
	/**
	 * Phone number used for the last send request. Once it is set, verify requires the typed
	 * number to equal it.
	 */
	private String phone;
	private Handler handler;
	private int countdown;
	private Runnable countdownTask = new Runnable() {
		@Override
		public void run() {
			// The decrement happens before the check, so starting from 60 the button shows 59 down
			// to 1. It re-enables on the sixtieth tick, about a minute after startCountdown.
			if (--countdown == 0) {
				sendButton.setBackgroundColor(Color.parseColor("#1bb6b0"));
				sendButton.setText("获取验证码");
				handler.removeCallbacks(this);
				sendButton.setEnabled(true);
				// Refilled so the count starts full next time, although startCountdown also sets
				// it to 60.
				countdown = 60;
			} else {
				sendButton.setBackgroundColor(Color.parseColor("#b9b9b9"));
				sendButton.setText(countdown + "秒后获取");
				sendButton.setEnabled(false);// 屏蔽该按钮
				handler.postDelayed(this, 1000);
			}
		}
	};

	public VerifyCodeDialog(Context context, VerifyCodeListener listener) {
		super(context, R.style.quick_dialog_style);
		this.listener = listener;
		initView();
	}

	public void startCountdown() {
		// The Handler is created lazily on the calling thread, so startCountdown must run on a
		// thread with a Looper, such as the main thread.
		if (handler == null) {
			handler = new Handler();
		}
		// A pending tick is removed first, so repeated calls do not run two countdowns at once.
		handler.removeCallbacks(countdownTask);
		countdown = 60;
		// The first tick comes after one second, and the send button stays unchanged until then.
		handler.postDelayed(countdownTask, 1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_send_validate:
				// Stored before the listener call so that verify can compare against it.
				phone = phoneEdit.getText().toString();
				if (EmptyUtils.isEmptyString(phone)) {
					ToastUtils.showLongToast("请输入手机号");
					return;
				}
				if (listener != null) {
					listener.onSendCode(phone);
				}
				break;
			case R.id.btn_validate:
				String inputPhone = phoneEdit.getText().toString();
				if (EmptyUtils.isEmptyString(inputPhone)) {
					ToastUtils.showLongToast("请输入手机号");
					return;
				}
				// This comparison is skipped when no code has been requested yet.
				if (!EmptyUtils.isEmptyString(phone)
						&& !inputPhone.equals(phone)) {
					ToastUtils.showLongToast("请确认您的手机号码");
					return;
				}
				if (EmptyUtils.isEmptyString(codeEdit.getText().toString())) {
					ToastUtils.showLongToast("请输入验证码");
					return;
				}
				if (listener != null) {
					listener.onVerify(inputPhone ,codeEdit.getText().toString());
				}
				break;
		}
	}

	private void initView() {
		View view = View.inflate(this.getContext(),
				R.layout.dialog_extract_validate, null);

		phoneEdit = (NoExpressionEditText) view.findViewById(R.id.et_phone);
		codeEdit = (NoExpressionEditText) view.findViewById(R.id.et_validate);
		sendButton = (Button) view.findViewById(R.id.btn_send_validate);
		sendButton.setOnClickListener(this);
		verifyButton = (Button) view.findViewById(R.id.btn_validate);
		verifyButton.setOnClickListener(this);
		setContentView(view);
		WindowManager.LayoutParams wl = getWindow().getAttributes();
		// The dialog is 80 percent of the screen width, and touching outside does not close it.
		wl.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8);
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		onWindowAttributesChanged(wl);
		setCanceledOnTouchOutside(false);
	}


	@Override
	public void dismiss() {
		super.dismiss();
		// Stops the ticking after close and brings send back; the count is left as is because
		// startCountdown resets it.
		if (handler != null) {
			handler.removeCallbacks(countdownTask);
		}
		sendButton.setBackgroundColor(Color.parseColor("#1bb6b0"));
		sendButton.setText("获取验证码");
		sendButton.setEnabled(true);
	}

	public interface VerifyCodeListener {

		void onSendCode(String phone);

		void onVerify(String phone, String code);

	}

}
