/*
 * An EditText that attaches an ExpressionTextWatcher in each constructor and offers a static check
 * for characters outside an accepted set.
 */
package com.ralvedex.goplay.customwidge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class NoExpressionEditText extends EditText {

	int maxLength;

	String text;

	boolean enabled;

	Context context;

	public NoExpressionEditText(Context context) {
		super(context);
		this.context = context;
		addWatcher();
	}

	public NoExpressionEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		addWatcher();
	}

	public NoExpressionEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		addWatcher();
	}

	private void addWatcher() {
		addTextChangedListener(new ExpressionTextWatcher(this));
	}

	/**
	 * Scans char by char and returns true at the first one isValidChar rejects; an empty string
	 * returns false, and a null argument throws.
	 */
	public static boolean containsInvalidChar(String strContent) {

		int strLen = strContent.length();

		for (int num = 0; num < strLen; num++) {
			char charCur = strContent.charAt(num);

			if (!(isValidChar(charCur))) {
				return true;
			}
		}
		return false;

	}

	/**
	 * Java char values stop at 0xFFFF, so surrogate halves (0xD800 to 0xDFFF), which encode
	 * characters above that, match no range and count as invalid, as does 0x263A.
	 */
	private static boolean isValidChar(char charCur) {
		return (charCur == 0x0)
				|| (charCur == 0x9)
				|| (charCur == 0xA)
				|| (charCur == 0xD)
				|| ((charCur >= 0x20) && (charCur <= 0xD7FF) && (charCur != 0x263A))
				|| ((charCur >= 0xE000) && (charCur <= 0xFFFD))
				|| ((charCur >= 0x10000) && (charCur <= 0x10FFFF));
	}

}
