/*
 * Intent subclass whose getSafeExtras returns the extras, or a new empty Bundle when there are
 * none.
 */
package com.ralvedex.goplay.intent2.base;

import android.content.Intent;
import android.os.Bundle;

import com.ralvedex.goplay.utils2.EmptyUtils;

/**
 * Intent基类
 */
public class BaseIntent extends Intent {

	protected Bundle getSafeExtras() {
		return EmptyUtils.isNull(getExtras())?new Bundle():getExtras();
	}
}
