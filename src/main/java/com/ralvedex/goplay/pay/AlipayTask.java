/*
 * Runs the Alipay SDK PayTask.pay call with the given order info on a new thread, off the calling
 * thread, and posts the returned string to the given Handler as Message.obj.
 */
package com.ralvedex.goplay.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

public class AlipayTask {
	private Activity activity;
	public AlipayTask(Activity activity) {
		this.activity = activity;
	}
	
	public void pay(final Handler handler, final String info) {
		Thread payThread = new Thread() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(activity);
				String result = alipay.pay(info, false);

				Message message = new Message();
				message.obj = result;

				handler.sendMessage(message);
			}
		};
		payThread.start();
	}
}
