/*
 * Shows a splash screen with a background, a logo and an ad label sized from the screen width,
 * then runs SplashJumpTask after 3000 ms. initData computes the sizes and reads the stored and
 * installed version codes into fields. initViews loads both images with Glide and schedules the
 * jump.
 */
package com.ralvedex.goplay.activity;

import android.content.pm.PackageInfo;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.utils2.PermissionSettings;
import com.ralvedex.goplay.utils2.SpUtils;
import com.ralvedex.goplay.utils2.ScreenUtils;

/**
 * 闪屏页Activity
 */
public class SplashActivity extends BaseActivity {
    // 背景图片
    private ImageView bgImage;
    // Logo图片
    private ImageView logoImage;
    // 图片参数
    private LinearLayout.LayoutParams logoLayoutParams;
    int currentVersionCode;
    int savedVersionCode;
    private ImageView adLabelImage;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_splash, false);
    }

    @Override
    protected void findViews() {
        bgImage = (ImageView) findViewById(R.id.iv_bg);
        logoImage = (ImageView) findViewById(R.id.iv_logo);
        adLabelImage = (ImageView) findViewById(R.id.iv_ad_lable);
    }

    @Override
    protected void initData() {
        // The logo is a square 40% of the screen width: on a 1080-pixel screen, 540 * 0.8 gives
        // 432.
        int size = (int) ((ScreenUtils.getScreenWidth(context)
                / 2.0f) * 0.8);
        logoLayoutParams = new LinearLayout.LayoutParams(size, size);

        // The label is half the screen wide, with its height kept at a 1068:173 ratio; for 1080
        // pixels, 540 / 1068 * 173 is about 87.5, truncated to 87.
        int width = (int) (ScreenUtils.getScreenWidth(context) / 2.0f);
        int height = (int) ((width) / 1068.0f * 173);
        LinearLayout.LayoutParams layoutParams = new LinearLayout
                .LayoutParams(width, height);
        adLabelImage.setLayoutParams(layoutParams);
        adLabelImage.setVisibility(View.VISIBLE);

        logoImage.setLayoutParams(logoLayoutParams);

        // If the package lookup throws, currentVersionCode keeps its default of 0.
        savedVersionCode = SpUtils
                .getInt(activity, "versionCode");
        try {
            PackageInfo pInfo = PermissionSettings.getPackageInfo(activity);
            currentVersionCode = pInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void initViews() {

        com.bumptech.glide.Glide
                .with(activity)
                .load(Integer.valueOf(R.mipmap.splash))
                .centerCrop()
                .into(bgImage);
        com.bumptech.glide.Glide
                .with(activity)
                .load(Integer.valueOf(R.drawable.logo))
                .into(logoImage);

        goToMain();
    }

    private void goToMain() {
        // SplashJumpTask receives this activity and runs once, 3000 ms after initViews, on the
        // thread that created the Handler.
        new Handler().postDelayed(new SplashJumpTask(this), 3000);
    }

    @Override
    protected void retry(String url, Object params) {
    }

    @Override
    protected void titleClick() {

    }
}
