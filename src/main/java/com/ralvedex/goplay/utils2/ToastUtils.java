/*
 * Shows toasts through one shared slot: each show cancels the previous toast and makes a new one,
 * so only the latest message stays on screen. The resource-id and format overloads resolve their
 * text from the application context or String.format. They then all reach showToast(CharSequence,
 * int).
 */
package com.ralvedex.goplay.utils2;

import android.widget.Toast;

import com.ralvedex.goplay.App;

/**
 * 单例Toast工具类
 */
public class ToastUtils {
	private static Toast lastToast;

	private ToastUtils() {
		throw new AssertionError();
	}

	public static void showToast(int resId) {
		showToast(App.getContext().getResources().getText(resId), Toast.LENGTH_SHORT);
	}

	/**
	 * Java tries non-varargs overloads first, so showToast(id, Toast.LENGTH_LONG) lands here
	 * rather than in the varargs resource-id version.
	 */
	public static void showToast(int resId, int duration) {
		showToast(App.getContext().getResources().getText(resId), duration);
	}

	/**
	 * A plain String with no further arguments also resolves here, not to the format overload, so
	 * it is shown unformatted.
	 */
	public static void showToast(CharSequence msg) {
		showToast(msg, Toast.LENGTH_SHORT);
	}

	public static void showLongToast(CharSequence msg) {
		showToast(msg, Toast.LENGTH_LONG);
	}

	public static void showToast(CharSequence msg, int duration) {
		makeToast(msg, duration).show();
	}

	public static void showToast(int resId, Object... args) {
		showToast(String.format(App.getContext().getResources().getString(resId), args), Toast.LENGTH_SHORT);
	}

	public static void showToast(String format, Object... args) {
		showToast(String.format(format, args), Toast.LENGTH_SHORT);
	}

	public static void showToast(int resId, int duration, Object... args) {
		showToast(String.format(App.getContext().getResources().getString(resId), args), duration);
	}

	public static void showToast(String format, int duration, Object... args) {
		showToast(String.format(format, args), duration);
	}

	/**
	 * 缓存Toast
	 */
	private static Toast makeToast(CharSequence msg, int duration) {
		// Cancelling first hides a toast still on screen, so the new message replaces it instead
		// of waiting behind it.
		if (lastToast != null) {
			lastToast.cancel();
		}
		lastToast = Toast.makeText(App.getContext(), msg, duration);
		return lastToast;
	}
}
