/*
 * The settings screen acts as the view for six presenters: loading the settings, the push switch,
 * the password, binding and unbinding third-party accounts, and the version check. initLoadingData
 * creates them all. Only when logged in does it show the account block and load the settings;
 * getMySettingSuccess then fills the phone, password, binding and push rows and keeps the response
 * in setting. loginMode and thirdId are set before a bind or unbind and returned through
 * getLoginMode and getThirdId. pushOn and requestedPushOn let a failed push change put the switch
 * back. EventBus brings settings and phone updates from other screens, so the register in onCreate
 * is paired with the unregister in onDestroy.
 */
package com.ralvedex.goplay.view2;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean.response.AppVersionBean;
import com.ralvedex.goplay.bean2.others.LogoutEvent;
import com.ralvedex.goplay.bean2.others.PhoneBean;
import com.ralvedex.goplay.bean2.response.GetMySettingResponse;
import com.ralvedex.goplay.customer.NoExpressionEditText;
import com.ralvedex.goplay.customer.togglebutton.ToggleButton;
import com.ralvedex.goplay.dialog.QushuaDialog;
import com.ralvedex.goplay.intent2.ThirdLoginBindPhoneIntent;
import com.ralvedex.goplay.intent2.WebViewIntent;
import com.ralvedex.goplay.mvp.view.AccountBindView;
import com.ralvedex.goplay.mvp.view.AppVersionView;
import com.ralvedex.goplay.mvp.view.CancelRelatedThirdView;
import com.ralvedex.goplay.mvp.view.ModifyPswView;
import com.ralvedex.goplay.mvp.view.ModifySettingView;
import com.ralvedex.goplay.mvp.view.MySettingView;
import com.ralvedex.goplay.mvp.view.RelateThirdView;
import com.ralvedex.goplay.presenter3.AppVersionPresenter;
import com.ralvedex.goplay.presenter3.ModifyPasswordPresenter;
import com.ralvedex.goplay.presenter3.ModifySettingPresenter;
import com.ralvedex.goplay.presenter3.MySettingPresenter;
import com.ralvedex.goplay.presenter3.ThirdBindPresenter;
import com.ralvedex.goplay.presenter3.UnbindThirdPartyPresenter;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.PermissionSettings;
import com.ralvedex.goplay.utils2.SpUtils;
import com.ralvedex.goplay.utils2.StorageUtils;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.utils2.share.ShareLoginHelper;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Map;

import permissions.dispatcher.PermissionRequest;

/**
 * 设置: phone binding, login password, WeChat/QQ/Weibo binding, push switch, cache, version
 * check, about us and log out. The account part shows only when logged in.
 */
public class SettingActivity extends BaseLoadingActivity implements View.OnClickListener, MySettingView,
        ModifySettingView, ModifyPswView, RelateThirdView, CancelRelatedThirdView, AppVersionView, AccountBindView {

    /**
     * Login modes used by the third-party requests: WeChat "1", Weibo "2", QQ "3".
     */
    private static final String MODE_WECHAT = "1";
    /**
     * The same strings pick the row in showBindState, so a new mode needs a case there as well.
     */
    private static final String MODE_WEIBO = "2";
    private static final String MODE_QQ = "3";

    private LinearLayout accountLayout;
    private TextView phoneText, passwordText, wechatText, qqText, weiboText;
    private ToggleButton pushToggle;
    private TextView storageText, versionText;
    private Button logoutButton;

    private MySettingPresenter settingPresenter;
    private ModifySettingPresenter pushPresenter;
    private ModifyPasswordPresenter passwordPresenter;
    private ThirdBindPresenter bindPresenter;
    private UnbindThirdPartyPresenter unbindPresenter;
    private AppVersionPresenter versionPresenter;
    private ShareLoginHelper shareHelper;

    /**
     * The last loaded settings; null until the first load.
     */
    private GetMySettingResponse setting;
    /**
     * Each flag mirrors its row's text. In onClick it decides whether a tap unbinds (true) or
     * starts authorization (false). All three are false until the settings load.
     */
    private boolean wechatBound, qqBound, weiboBound;
    /**
     * Mode and id of the binding in progress, read by the bind and unbind presenters.
     */
    private String loginMode;
    private String thirdId;
    /**
     * The push state the server has, and the one last asked for.
     */
    private boolean pushOn;
    /**
     * requestedPushOn is copied into pushOn only on success, so pushOn always holds the last value
     * the server accepted.
     */
    private boolean requestedPushOn;

    /**
     * The dialog is built once on first use and then reused. onDestroy dismisses it if it exists.
     */
    private Dialog passwordDialog;
    private NoExpressionEditText oldPswEdit, newPswEdit, rePswEdit;
    /**
     * confirmDialog is shared by the unbind confirmation and the already-bound tip. Each of them
     * sets its own ok listener before showing it.
     */
    private QushuaDialog confirmDialog;
    private QushuaDialog updateDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_new);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initLoadingViews() {
        accountLayout = (LinearLayout) findViewById(R.id.ll_account);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        passwordText = (TextView) findViewById(R.id.tv_password);
        wechatText = (TextView) findViewById(R.id.tv_wechat_state);
        qqText = (TextView) findViewById(R.id.tv_qq_state);
        weiboText = (TextView) findViewById(R.id.tv_weibo_state);
        pushToggle = (ToggleButton) findViewById(R.id.tb_push);
        storageText = (TextView) findViewById(R.id.tv_takeup_storage);
        versionText = (TextView) findViewById(R.id.tv_version);
        logoutButton = (Button) findViewById(R.id.btn_logout);
        ((RelativeLayout) findViewById(R.id.rl_phone)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_password)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_wechat)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_qq)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_weibo)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_clear_storage)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_check_update)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_about_us)).setOnClickListener(this);
        logoutButton.setOnClickListener(this);
    }

    @Override
    protected void initLoadingData() {
        setTitle("设置");
        settingPresenter = new MySettingPresenter(this, this);
        pushPresenter = new ModifySettingPresenter(this, this);
        passwordPresenter = new ModifyPasswordPresenter(this, this);
        bindPresenter = new ThirdBindPresenter(this, this);
        unbindPresenter = new UnbindThirdPartyPresenter(this, this);
        versionPresenter = new AppVersionPresenter(this, this);
        // authListener is a field initializer, so it already exists when it is passed here.
        shareHelper = new ShareLoginHelper(this, authListener);

        // getAppVersion returns "" on failure, in which case the row shows just "V".
        versionText.setText("V" + getAppVersion());
        showStorageSize();
        // The listener is attached before the settings load, so any tap after this reaches the
        // server path.
        pushToggle.setOnToggleChanged(toggleListener);

        // When logged out, no settings load, so setting stays null and the password row goes to
        // SetPswActivity.
        if (App.isLogined()) {
            accountLayout.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.VISIBLE);
            settingPresenter.loadMySetting();
        } else {
            accountLayout.setVisibility(View.GONE);
            logoutButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void retry(String retryEvent) {
        // The settings load is the only request here that shows the error page.
        settingPresenter.onRetry();
    }

    private void showStorageSize() {
        // Shows the size of Glide's photo cache directory, formatted by StorageUtils. It is called
        // again after the cache is cleared.
        storageText.setText(StorageUtils.formatSize(StorageUtils.getDirectorySize(Glide.getPhotoCacheDir(this))));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_phone://绑定手机号
                new ThirdLoginBindPhoneIntent().start(this);
                break;
            case R.id.rl_password://设置或修改密码
                // Until the first settings load arrives, setting is null and this row opens
                // SetPswActivity.
                if (setting != null && setting.isPassword()) {
                    showPasswordDialog();
                } else {
                    startActivity(new Intent(getApplicationContext(), SetPswActivity.class));
                }
                break;
            case R.id.rl_wechat:
                bindOrUnbind(MODE_WECHAT, wechatBound);
                break;
            case R.id.rl_qq:
                bindOrUnbind(MODE_QQ, qqBound);
                break;
            case R.id.rl_weibo:
                bindOrUnbind(MODE_WEIBO, weiboBound);
                break;
            case R.id.rl_clear_storage://清除缓存
                // After the files are deleted, the directory is measured again so the row shows
                // what is left.
                StorageUtils.deleteFiles(Glide.getPhotoCacheDir(this), true);
                showStorageSize();
                ToastUtils.showToast("缓存已清除");
                break;
            case R.id.rl_check_update://检查更新
                versionPresenter.checkAppVersion(true);
                break;
            case R.id.rl_about_us://关于我们
                new WebViewIntent().setUrl("http://api.app.example/api9/Home/Webview/aboutqs?").start(getApplicationContext());
                break;
            case R.id.btn_logout://退出登录
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * Clears the stored login and tells the other screens through a LogoutEvent.
     */
    private void logout() {
        // The stored login keys are reset through SpUtils first, then the in-memory copies held by
        // App, so reads from either place see a logged-out user.
        SpUtils.putBoolean(App.getContext(), "isLogined", false);
        SpUtils.putString(App.getContext(), "memberid", "");
        SpUtils.putString(App.getContext(), "baby_id", "");
        SpUtils.putBoolean(App.getContext(), "isbaby", false);
        App.setMemberId("");
        App.initBabyId();
        // The event is posted before finish(), so the other registered screens can react while
        // this one closes.
        EventBus.getDefault().post(new LogoutEvent());
        finish();
    }

    /************************************** 设置信息 **************************************/

    @Override
    public void getMySettingSuccess(GetMySettingResponse data) {
        // The response is kept so the password row can tell whether a password is already set.
        setting = data;
        // An empty telephone number is shown as 未绑定.
        phoneText.setText(EmptyUtils.isEmptyString(data.getTelephone()) ? "未绑定" : data.getTelephone());
        passwordText.setText(data.isPassword() ? "修改密码" : "设置密码");
        wechatBind(data.isUnionid());
        qqBind(data.isQQthirdid());
        weiboBind(data.isWbthirdid());
        // showPushState also records the value as pushOn, which is the server state used to roll
        // back a failed change.
        showPushState(data.isPushet());
    }

    /**
     * SetPswActivity posts the reloaded settings after a password has been set.
     */
    @Subscribe
    public void onEvent(GetMySettingResponse data) {
        getMySettingSuccess(data);
    }

    /**
     * RelateVerficationActivity posts this after binding a phone, which it has saved under
     * "telephone" first.
     */
    @Subscribe
    public void onEvent(PhoneBean phoneBean) {
        phoneText.setText(SpUtils.getString(App.getContext(), "telephone"));
    }

    @Override
    public void weiboBind(boolean state) {
        // Each of these three stores the flag that onClick reads and updates the row's text. They
        // are also reached through showBindState after a bind or unbind.
        weiboBound = state;
        weiboText.setText(state ? "已绑定" : "未绑定");
    }

    @Override
    public void qqBind(boolean state) {
        qqBound = state;
        qqText.setText(state ? "已绑定" : "未绑定");
    }

    @Override
    public void wechatBind(boolean state) {
        wechatBound = state;
        wechatText.setText(state ? "已绑定" : "未绑定");
    }

    private void showBindState(String mode, boolean state) {
        // A string switch: an unknown mode changes no row.
        switch (mode) {
            case MODE_WECHAT:
                wechatBind(state);
                break;
            case MODE_QQ:
                qqBind(state);
                break;
            case MODE_WEIBO:
                weiboBind(state);
                break;
            default:
                break;
        }
    }

    /************************************** 推送开关 **************************************/

    /**
     * setToggle does not call the listener, so showing a state sends nothing.
     */
    private void showPushState(boolean on) {
        pushOn = on;
        pushToggle.setToggle(on);
    }

    private ToggleButton.ToggleChangedListener toggleListener = new ToggleButton.ToggleChangedListener() {
        @Override
        public void onToggleChanged(boolean toggleOn) {
            // The tap has already flipped the switch, so a logged-out user gets it put back to
            // pushOn before the login screen opens.
            if (!App.isLogined()) {
                // Push settings belong to an account.
                showPushState(pushOn);
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                return;
            }
            // The requested state is remembered so modifySettingSuccess can commit it. pushOn is
            // not changed until the server agrees.
            requestedPushOn = toggleOn;
            pushPresenter.modifySetting(toggleOn);
        }
    };

    @Override
    public void modifySettingSuccess() {
        // Example: the switch is off (pushOn false) and the user turns it on. If the request
        // succeeds, pushOn becomes true; if it fails, settingFail turns the switch back off.
        pushOn = requestedPushOn;
    }

    /**
     * The switch goes back to the state the server still has.
     */
    @Override
    public void settingFail() {
        showPushState(pushOn);
    }

    /************************************** 修改密码 **************************************/

    private void showPasswordDialog() {
        // The dialog and its three edits are created once. The edits then stay in use by
        // getOldPsw, getPsw and getRepsw.
        if (passwordDialog == null) {
            passwordDialog = new Dialog(this, R.style.quick_dialog_style);
            View view = View.inflate(this, R.layout.dialog_modify_psw, null);
            oldPswEdit = (NoExpressionEditText) view.findViewById(R.id.et_old_psw);
            newPswEdit = (NoExpressionEditText) view.findViewById(R.id.et_new_psw);
            rePswEdit = (NoExpressionEditText) view.findViewById(R.id.et_re_psw);
            ((Button) view.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog stays open here; it closes only in modifyPswSuccess or on cancel.
                    passwordPresenter.submitModify();
                }
            });
            ((Button) view.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    passwordDialog.dismiss();
                }
            });
            passwordDialog.setContentView(view);
        }
        // The fields are cleared on every show so input from an earlier attempt does not remain.
        oldPswEdit.setText("");
        newPswEdit.setText("");
        rePswEdit.setText("");
        passwordDialog.show();
    }

    @Override
    public String getOldPsw() {
        // Values are trimmed, so leading or trailing spaces are never part of the password sent.
        return oldPswEdit.getText().toString().trim();
    }

    @Override
    public String getPsw() {
        return newPswEdit.getText().toString().trim();
    }

    @Override
    public String getRepsw() {
        return rePswEdit.getText().toString().trim();
    }

    @Override
    public void modifyPswSuccess() {
        ToastUtils.showLongToast("密码修改成功");
        // Only a success closes the dialog, so after a failed change the input stays for another
        // try.
        passwordDialog.dismiss();
    }

    /************************************** 第三方绑定 **************************************/

    /**
     * A bound account is unbound after a confirmation; an unbound one is first authorized with
     * the platform, and the result is then bound.
     */
    private void bindOrUnbind(String mode, boolean bound) {
        // loginMode is set first so that both the unbind path and the later auth callback know the
        // platform. A second tap before the first flow ends overwrites it.
        loginMode = mode;
        if (bound) {
            showConfirm("确定解除绑定吗?", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    unbindPresenter.unbindThirdParty();
                }
            });
        } else {
            // Config.dialog is given this activity's loading dialog; the auth callbacks dismiss it
            // in every outcome.
            Config.dialog = getLoadingDialog();
            switch (mode) {
                case MODE_WECHAT:
                    shareHelper.loginWechat();
                    break;
                case MODE_QQ:
                    shareHelper.loginQq();
                    break;
                case MODE_WEIBO:
                    shareHelper.loginWeibo();
                    break;
                default:
                    break;
            }
        }
    }

    private void showConfirm(String message, View.OnClickListener okListener) {
        if (confirmDialog == null) {
            // Created once; each call replaces the message and both listeners.
            confirmDialog = new QushuaDialog(this);
        }
        confirmDialog.setMessage(message).setCancelText("取消").setOkText("确定").setOkListener(okListener)
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
        confirmDialog.show();
    }

    /**
     * The platform id is taken as at login: WeChat's unionid, QQ's access_token, Weibo's uid.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(final SHARE_MEDIA platform, int action, final Map<String, String> info) {
            // Each callback switches to the UI thread before touching the dialog or showing
            // toasts.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getLoadingDialog().dismiss();
                    // A null info map counts as a failed authorization, and nothing is bound.
                    if (info == null) {
                        ToastUtils.showToast("授权失败,请重试!");
                        return;
                    }
                    switch (platform) {
                        case WEIXIN:
                            thirdId = info.get("unionid");
                            break;
                        case QQ:
                            thirdId = info.get("access_token");
                            break;
                        case SINA:
                            thirdId = info.get("uid");
                            break;
                        default:
                            // Another platform leaves thirdId as it was, which may be an earlier
                            // bind's value.
                            break;
                    }
                    // The bind starts only after thirdId is set; loginMode was already set in
                    // bindOrUnbind.
                    bindPresenter.bindThirdParty();
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getLoadingDialog().dismiss();
                    ToastUtils.showToast("授权失败,请重试!");
                }
            });
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getLoadingDialog().dismiss();
                    ToastUtils.showToast("授权取消");
                }
            });
        }
    };

    @Override
    public String getThirdId() {
        return thirdId;
    }

    @Override
    public String getLoginMode() {
        return loginMode;
    }

    /**
     * The account is already bound to another member: binding again after the tip moves it here.
     */
    @Override
    public void showTips(String tips) {
        showConfirm(tips, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                // After the user agrees to the tip, the bind is sent again as confirmed.
                bindPresenter.bindThirdPartyConfirm();
            }
        });
    }

    @Override
    public void relatedThirdSuccess() {
        ToastUtils.showToast("绑定成功");
        // loginMode still holds the mode chosen in bindOrUnbind, which picks the row to mark as
        // bound.
        showBindState(loginMode, true);
    }

    @Override
    public void cancelRelatedThirdSuccess() {
        ToastUtils.showToast("解绑成功");
        showBindState(loginMode, false);
    }

    /************************************** 版本更新 **************************************/

    @Override
    public String getAppVersion() {
        try {
            // Any failure while reading the package info gives an empty string instead of an
            // exception.
            return PermissionSettings.getPackageInfo(this).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String getAppVersionCode() {
        try {
            return String.valueOf(PermissionSettings.getPackageInfo(this).versionCode);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void updateInfo(final AppVersionBean appVersionBean, boolean isupdate) {
        // When there is no update, only a toast is shown and no dialog opens.
        if (!isupdate) {
            ToastUtils.showToast("暂时没有新版本!");
            return;
        }
        if (updateDialog == null) {
            updateDialog = new QushuaDialog(this);
        }
        // The message text and the download come from MainActivity's static helpers. The download
        // waits until SettingPermissions has checked storage access.
        updateDialog.setMessage(MainActivity.getUpdateMessage(appVersionBean)).setCancelText("取消").setOkText("升级")
                .setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateDialog.dismiss();
                        SettingPermissions.checkStoragePermissionAndDownload(SettingActivity.this, appVersionBean);
                    }
                }).setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });
        updateDialog.show();
    }

    /**
     * Called by SettingPermissions once storage may be written.
     */
    void down(AppVersionBean bean) {
        MainActivity.downloadApk(this, bean);
    }

    void showRationale(PermissionRequest request) {
        showRationaleForPermissition(request, "读写磁盘");
    }

    void neverAsk() {
        showNeverAskForPermissition("读写磁盘");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to SettingPermissions, which started the storage check from the
        // upgrade button.
        SettingPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share helper so that platform authorizations started in
        // bindOrUnbind can finish.
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The password dialog is dismissed here in case it is still showing when the activity goes
        // away.
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
        super.onDestroy();
    }
}
