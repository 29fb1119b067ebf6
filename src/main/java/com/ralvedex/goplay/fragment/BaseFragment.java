/*
 * Base fragment that runs each subclass's initData as soon as the fragment is attached to its
 * context.
 */
package com.ralvedex.goplay.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initData();
    }

    /**
     * 初始化数据
     */
    public abstract void initData();
}
