/*
 * Signs the user in with account and password, or through a third-party sign-in. A third-party
 * sign-in takes two stages: loginAuthListener receives the authorization, records loginType and
 * thirdPartyId, then asks for the profile. WeChat and QQ profiles come back through
 * thirdLoginListener, and Weibo through friendListener, and both end in
 * loginPresenter.requestLogin. A successful login marks the user as logged in, posts the LoginBean
 * on the event bus, logs into chat and closes the screen. If the server asks for a phone link
 * instead, needRelated offers a binding screen. A finished registration returns its credentials
 * and logs in at once.
 */
package com.ralvedex.goplay.view2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import com.google.gson.Gson;
import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.RegistAccountActivity;
import com.ralvedex.goplay.bean2.response.LoginBean;
import com.ralvedex.goplay.customer.NoExpressionEditText;
import com.ralvedex.goplay.dialog.QushuaDialog;
import com.ralvedex.goplay.intent2.ThirdLoginBindPhoneIntent;
import com.ralvedex.goplay.presenter3.LoginPresenter;
import com.ralvedex.goplay.mvp.view.LoginView;
import com.ralvedex.goplay.utils2.DensityUtils;
import com.ralvedex.goplay.utils2.DeviceUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ScreenUtils;
import com.ralvedex.goplay.utils2.SpUtils;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.utils2.share.ShareLoginHelper;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.view.UMFriendListener;

import java.util.Map;

/**
 * Login by account and password or through WeChat, Weibo or QQ. The phone-state permission is
 * requested through LoginPermissions.
 */
@RuntimePermissions
public class LoginActivity extends BaseLoadingActivity implements View.OnClickListener, LoginView {
    private LoginPresenter loginPresenter;
    private NoExpressionEditText memberInput;
    private NoExpressionEditText pswInput;
    private Button loginButton;
    private TextView registText;
    private TextView forgetText;
    private ImageView wechatIcon;
    private ImageView weiboIcon;
    private ImageView qqIcon;
    /**
     * Platform code sent with a third-party login: "1" for WeChat, "2" for Weibo and "3" for QQ.
     * Along with thirdPartyId, it is set when authorization completes and read later when the
     * profile arrives.
     */
    private String loginType;
    private String thirdPartyId;
    private ImageView logoImage;
    private ShareLoginHelper shareHelper;
    /**
     * Filled only by initJpushId once the phone-state permission is granted. While it stays empty,
     * each login button asks for the permission again.
     */
    private String jpushId;
    /**
     * Created on the first needRelated call, shown again on later calls and dismissed in
     * onDestroy.
     */
    private QushuaDialog bindPhoneDialog;
    /**
     * Second stage of the Weibo login. It reads the avatar and screen name from the returned map,
     * then hides the loading dialog and requests the login on the UI thread.
     */
    private UMFriendListener friendListener = new UMFriendListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, Object> stringObjectMap) {
            Log.e("umeng-data", new Gson().toJson(stringObjectMap));
            final String headImgUrl = (String) stringObjectMap.get("profile_image_url");
            final String nickName = (String) stringObjectMap.get("screen_name");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getLoadingDialog().dismiss();
                    loginPresenter.requestLogin(thirdPartyId, loginType, nickName, getJPushId(), DeviceUtils.getDeviceId(),
                            headImgUrl);
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getLoadingDialog().dismiss();
                    ToastUtils.showToast("微博登录失败,请重试");
                }
            });
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            getLoadingDialog().dismiss();
        }
    };

    /**
     * Second stage for WeChat and QQ. Each platform uses different map keys, so the switch picks
     * nickname and headimgurl for WeChat and screen_name and profile_image_url for QQ. Other
     * platforms leave the fields as they were.
     */
    private UMAuthListener thirdLoginListener = new UMAuthListener() {
        private String nickname;
        private String headImageUrl;

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.e("umeng-data", new Gson().toJson(data));
            switch (platform) {
                case WEIXIN:
                    nickname = data.get("nickname");
                    headImageUrl = data.get("headimgurl");
                    break;
                case QQ:
                    nickname = data.get("screen_name");
                    headImageUrl = (data.get("profile_image_url"));
                    break;
                default:
                    break;
            }
            // Skips the login request if the screen is already closing.
            if (!LoginActivity.this.isFinishing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loginPresenter.requestLogin(thirdPartyId, loginType, nickname, getJPushId(), DeviceUtils
                                .getDeviceId(), headImageUrl);
                    }
                });
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };

    /**
     * First stage of every third-party login. A null info map shows a retry toast. Otherwise the
     * platform decides which user id key is read and which listener receives the profile.
     */
    private UMAuthListener loginAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(final SHARE_MEDIA platform, int action, final Map<String, String> info) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getLoadingDialog().dismiss();
                    if (info != null) {
                        // Points the sign-in library's Config.dialog at this screen's loading
                        // dialog before the profile request begins.
                        Config.dialog = getLoadingDialog();
                        switch (platform) {
                            case WEIXIN:
                                shareHelper.authorize(platform, thirdLoginListener);
                                loginType = "1";
                                thirdPartyId = info.get("unionid");
                                break;
                            case QQ:
                                shareHelper.authorize(platform, thirdLoginListener);
                                loginType = "3";
                                thirdPartyId = info.get("access_token");
                                break;
                            case SINA:
                                shareHelper.fetchFriendInfo(friendListener);
                                loginType = "2";
                                thirdPartyId = info.get("uid");
                                break;
                            default:
                                break;
                        }
                    } else {
                        ToastUtils.showToast("授权失败,请重试!");
                    }
                }
            });
        }

        @Override
        public void onError(final SHARE_MEDIA platform, final int action, Throwable t) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getLoadingDialog().dismiss();
                    switch (platform) {
                        case WEIXIN:
                            // An action of -1 shows no toast, and any other action shows the
                            // platform's failure message.
                            if (action != -1) {
                                ToastUtils.showLongToast("微信基础信息获取失败,请重试");
                            }
                            break;
                        case QQ:
                            if (action != -1) {
                                ToastUtils.showLongToast("QQ基础信息获取失败,请重试");
                            }
                            break;
                        case SINA:
                            if (action != -1) {
                                ToastUtils.showLongToast("微博基础信息获取失败,请重试");
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        @Override
        public void onCancel(final SHARE_MEDIA platform, int action) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getLoadingDialog().dismiss();
                    switch (platform) {
                        case WEIXIN:
                            ToastUtils.showToast("微信登录授权取消");
                            break;
                        case QQ:
                            ToastUtils.showToast("QQ登录授权取消");
                            break;
                        case SINA:
                            ToastUtils.showToast("新浪登录授权取消");
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both settings are applied before super.onCreate and setContentView, so the screen starts
        // without a status bar and full screen.
        setIsDisplayStatusBar(false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setToolbarVisiable(View.GONE);
    }

    @Override
    protected void initLoadingViews() {
        logoImage = (ImageView) findViewById(R.id.iv_logo);
        memberInput = (NoExpressionEditText) findViewById(R.id.et_member);
        pswInput = (NoExpressionEditText) findViewById(R.id.et_psw);
        loginButton = (Button) findViewById(R.id.btn_login);
        registText = (TextView) findViewById(R.id.tv_regist);
        forgetText = (TextView) findViewById(R.id.tv_forget);
        wechatIcon = (ImageView) findViewById(R.id.iv_wechat);
        weiboIcon = (ImageView) findViewById(R.id.iv_weibo);
        qqIcon = (ImageView) findViewById(R.id.iv_qq);
    }

    /**
     * Reached through LoginPermissions.checkPhoneStatePermission. The two methods below handle a
     * refusal marked as final and the rationale prompt for the same permission.
     */
    @NeedsPermission("android.permission.READ_PHONE_STATE")
    public void initJpushId() {
        jpushId = cn.jpush.android.api.JPushInterface.getRegistrationID(App.getContext());
    }

    @OnNeverAskAgain("android.permission.READ_PHONE_STATE")
    public void onNeverAskForReadPhoneState() {
        showNeverAskForPermissition("读取手机状态");
    }

    @OnShowRationale("android.permission.READ_PHONE_STATE")
    public void onRationalForReadPhoneState(PermissionRequest request) {
        showRationaleForPermissition(request, "读取手机状态");
    }

    @Override
    public void onClick(View v) {
        // The permission check does not stop the switch below, so the login still starts at once,
        // whatever the permission outcome.
        if (v.getId() == R.id.btn_login || v.getId() == R.id.iv_wechat || v.getId() == R.id.iv_weibo || v.getId() == R
                .id.iv_qq) {
            // Ask for the phone state permission again while no push id is known
            if (EmptyUtils.isEmptyString(jpushId)) {
                LoginPermissions.checkPhoneStatePermission(this);
            }
        }
        switch (v.getId()) {
            case R.id.tv_forget:
                startActivity(new Intent(getApplicationContext(), ForgotPasswordActivity.class));
                break;
            case R.id.tv_regist:
                // Request code 100 is matched in onActivityResult to take back the new account's
                // credentials.
                startActivityForResult(new Intent(getApplicationContext(), RegistAccountActivity.class), 100);
                break;
            case R.id.btn_login:
                loginPresenter.login();
                break;
            case R.id.iv_wechat:
                Config.dialog = getLoadingDialog();
                shareHelper.loginWechat();
                break;
            case R.id.iv_weibo:
                Config.dialog = getLoadingDialog();
                shareHelper.loginWeibo();
                break;
            case R.id.iv_qq:
                Config.dialog = getLoadingDialog();
                shareHelper.loginQq();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initLoadingData() {
        // Scales the logo from a 750-wide design in which it is 112 wide, then keeps the 112:240
        // ratio. For a 1080-pixel screen: 1080/750*112 = 161.28, so the width is 161, and the
        // height is 161/112*240 = 345.
        int logoWidth = (int) (ScreenUtils.getScreenWidth((Context) this) / 750f * 112);
        // The cast assumes the logo sits directly in a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) logoImage.getLayoutParams();
        layoutParams.width = logoWidth;
        layoutParams.height = (int) ((logoWidth / 112f) * 240);
        layoutParams.setMargins(0, DensityUtils.dip2px(this, 85.0F), 0, 0);
        logoImage.setLayoutParams(layoutParams);

        findViewById(R.id.iv_back).setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registText.setOnClickListener(this);
        forgetText.setOnClickListener(this);
        wechatIcon.setOnClickListener(this);
        weiboIcon.setOnClickListener(this);
        qqIcon.setOnClickListener(this);

        // Click listeners are attached above, but the presenter and helper they use are built
        // here, within the same UI-thread pass.
        loginPresenter = new LoginPresenter(this, this);
        shareHelper = new ShareLoginHelper(this, loginAuthListener);

        // Asks for the phone-state permission when the screen opens, so the push id can be read
        // before the user logs in.
        LoginPermissions.checkPhoneStatePermission(this);
    }

    /**
     * Only the "Member/login" request is retried, and any other tag is ignored.
     */
    @Override
    public void retry(String requestTag) {
        switch (requestTag) {
            case "Member/login":
                loginPresenter.onRetry();
                break;
            default:
                break;
        }

    }

    @Override
    public String getMember() {
        return memberInput.getText().toString().trim();
    }

    @Override
    public void setMember(String member) {
        memberInput.setText(member);
    }

    @Override
    public String getJPushId() {
        // Reads the registration id fresh on each call, apart from the jpushId field.
        return cn.jpush.android.api.JPushInterface.getRegistrationID(this);
    }

    @Override
    public String getPsw() {
        return pswInput.getText().toString().trim();
    }

    @Override
    public void setPsw(String psw) {
        pswInput.setText(psw);
    }

    /**
     * The logged-in flag is saved even for a null bean. The member id, the event post and the chat
     * login need a bean, and the screen closes in both cases.
     */
    @Override
    public void loginSuccess(LoginBean loginBean) {
        SpUtils.putBoolean(App.getContext(), "isLogined", true);
        if (loginBean != null) {
            App.setMemberId(loginBean.getMemberid());
            org.greenrobot.eventbus.EventBus.getDefault().post(loginBean);
            com.yuntongxun.ecdemo.LoginHelper.getInstance().login(loginBean.getMemberid());
        }
        finish();
    }

    /**
     * The first call builds the dialog with its arguments and the listeners, and later calls only
     * show it again. Back and outside taps cannot close it, so the user must choose bind or
     * cancel.
     */
    @Override
    public void needRelated(final String thirdId, final String loginMode, final String nickname, final String
            headUrl) {
        if (bindPhoneDialog == null) {
            bindPhoneDialog = new QushuaDialog(this);
            bindPhoneDialog.setCancelable(false);
            bindPhoneDialog.setCanceledOnTouchOutside(false);
            bindPhoneDialog.setMessage("请绑定手机号码").setCancelText("取消").setOkText("绑定").setOkListener(new View
                    .OnClickListener() {
                private ThirdLoginBindPhoneIntent bindPhoneIntent;

                @Override
                public void onClick(View v) {
                    if (bindPhoneIntent == null) {
                        bindPhoneIntent = new ThirdLoginBindPhoneIntent();
                    }
                    bindPhoneIntent.setThirdLoginInfo(thirdId, loginMode, nickname,
                            headUrl).start(LoginActivity.this);
                    bindPhoneDialog.dismiss();
                }
            }).setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bindPhoneDialog.dismiss();
                }
            });
        }
        bindPhoneDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the share helper first so the sign-in library can deliver its
        // callbacks.
        shareHelper.onActivityResult(requestCode, resultCode, data);
        // Only a successful registration that returns data fills the two fields from "tel" and
        // "psw" and starts the login right away.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            memberInput.setText(data.getStringExtra("tel"));
            pswInput.setText(data.getStringExtra("psw"));
            loginPresenter.login();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog so its window is not left attached after the activity is gone.
        if (bindPhoneDialog != null)
            bindPhoneDialog.dismiss();
    }
}
