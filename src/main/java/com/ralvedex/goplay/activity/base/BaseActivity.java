package com.ralvedex.goplay.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ralvedex.goplay.utils2.ExitManager;

/**
 * Root of the activity.base screens: keeps the activity at hand and registers it with
 * ExitManager (BaseViewActivity removes it again in onDestroy).
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        ExitManager.getInstance().addActivity(this);
    }
}
