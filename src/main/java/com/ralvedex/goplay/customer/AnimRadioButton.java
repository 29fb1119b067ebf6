/*
 * Makes AnimCheckBox act as a radio button: performClick ignores clicks while the box is checked,
 * and setOnCheckedChangeListener wraps a listener typed for this class so each callback receives
 * this button.
 */
package com.ralvedex.goplay.customer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * AnimCheckBox that behaves as a radio button: a click checks it but never unchecks it.
 */
public class AnimRadioButton extends AnimCheckBox {

    public AnimRadioButton(Context context) {
        super(context);
    }

    public AnimRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        // Once checked, a click is swallowed and reports false, so a click can only check the box
        // and never uncheck it.
        if (isChecked()) {
            return false;
        }
        return super.performClick();
    }

    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        // A null listener clears the parent's listener rather than being wrapped, since the
        // wrapper would otherwise call onCheckedChanged on null when the state changed.
        super.setOnCheckedChangeListener(listener == null ? null : new AnimCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(AnimCheckBox checkBox, boolean isChecked) {
                listener.onCheckedChanged(AnimRadioButton.this, isChecked);
            }
        });
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(AnimRadioButton radioButton, boolean isChecked);
    }
}
