/*
 * Signs a user in either with phone number and password or through WeChat, Weibo or QQ
 * authorization, and links to registration and password recovery. One click listener dispatches
 * every control. Account login builds an AccountLoginRequestEntity, checks it with LoginHelper and
 * sends it. The answer comes back asynchronously in taskSuccessEntity, which stores the member id
 * and logged-in flag through LoginManager. Social logins go through ShareLoginHelper, built with
 * the authListener field. onActivityResult either logs in automatically with credentials returned
 * by the registration screen or passes the result on to that helper.
 */
package com.ralvedex.goplay.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.helper.LoginHelper;
import com.ralvedex.goplay.activity.helper.ThirdLoginHelper;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.request.AccountLoginRequestEntity;
import com.ralvedex.goplay.bean.request.ThirdLoginRequestEntity;
import com.ralvedex.goplay.bean.response.AccountLoginResponseEntity;
import com.ralvedex.goplay.common.LoginManager;
import com.ralvedex.goplay.customer.NoExpressionEditText;
import com.ralvedex.goplay.utils2.DensityUtils;
import com.ralvedex.goplay.utils2.DeviceUtils;
import com.ralvedex.goplay.utils2.ScreenUtils;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.utils2.share.ShareLoginHelper;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.view.UMFriendListener;

public class LoginActivity extends BaseActivity {

    private LoginHelper loginHelper;
    private NoExpressionEditText phoneEdit;
    private NoExpressionEditText pswEdit;
    private Button loginButton;
    private TextView registText;
    private TextView forgetPasswordText;
    private ImageView qqIcon;
    private ImageView weiboIcon;
    private ImageView wechatIcon;
    private ImageView backIcon;

    /**
     * Created lazily on the first login attempt and then reused; login() overwrites every field on
     * each call.
     */
    private AccountLoginRequestEntity loginRequest;
    /**
     * Used only for the registration screen, which lets onActivityResult tell its result apart
     * from results meant for the social login helper.
     */
    private final int requestCode = 1;
    private ImageView logoView;
    ShareLoginHelper shareLoginManager;
    ThirdLoginRequestEntity thirdLoginRequest;
    ThirdLoginHelper thirdLoginHelper;


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void findViews() {
        backIcon = (ImageView) findViewById(R.id.iv_back);
        phoneEdit = (NoExpressionEditText) findViewById(R.id.et_phone);
        pswEdit = (NoExpressionEditText) findViewById(R.id.et_psw);
        loginButton = (Button) findViewById(R.id.btn_login);
        registText = (TextView) findViewById(R.id.tv_regist);
        forgetPasswordText = (TextView) findViewById(R.id.tv_forget);
        wechatIcon = (ImageView) findViewById(R.id.iv_wechat);
        weiboIcon = (ImageView) findViewById(R.id.iv_weibo);
        qqIcon = (ImageView) findViewById(R.id.iv_qq);
        logoView = (ImageView) findViewById(R.id.iv_logo);
    }

    @Override
    protected void initData() {
        loginHelper = new LoginHelper(activity, this);
        thirdLoginHelper = new ThirdLoginHelper(activity, this);
        shareLoginManager = new ShareLoginHelper(activity, authListener);
        thirdLoginRequest = new ThirdLoginRequestEntity();
        thirdLoginRequest.deviceid = DeviceUtils.getDeviceId();
        thirdLoginRequest.pushed = cn.jpush.android.api.JPushInterface.getRegistrationID(activity);
        // The logo becomes a square one third of the screen width, with a top margin of 80 dp
        // converted to pixels; on a 1080-pixel-wide screen it is 360 by 360.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context) / 3, ScreenUtils.getScreenWidth(context) / 3);
        params.setMargins(0, DensityUtils.dip2px(context, 80), 0, 0);
        logoView.setLayoutParams(params);
    }

    @Override
    protected void setListeners() {
        backIcon.setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);
        registText.setOnClickListener(clickListener);
        forgetPasswordText.setOnClickListener(clickListener);
        wechatIcon.setOnClickListener(clickListener);
        weiboIcon.setOnClickListener(clickListener);
        qqIcon.setOnClickListener(clickListener);
    }

    @Override
    protected void initViews() {

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent;
            switch (view.getId()) {
                case R.id.tv_forget:
                    intent = new Intent(context, ForgotPasswordActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_regist:
                    intent = new Intent(context, RegistAccountActivity.class);
                    // Started for a result so that after a successful registration the returned
                    // number and password are used to log in straight away.
                    startActivityForResult(intent, requestCode);
                    break;
                case R.id.btn_login:
                    login();
                    break;
                case R.id.iv_wechat:
                    //微信授权登录
                    loadingDialog.show("微信授权登录中...", true);
                    // The social SDK's Config is given the same dialog before each authorization;
                    // the helper was built with authListener in initData.
                    Config.dialog = loadingDialog;
                    shareLoginManager.loginWechat();
                    break;
                case R.id.iv_weibo:
                    //新浪授权登录
                    loadingDialog.show("新浪授权登录中...", true);
                    Config.dialog = loadingDialog;
                    shareLoginManager.loginWeibo();
                    break;
                case R.id.iv_qq:
                    //qq授权登录
                    loadingDialog.show("QQ授权登录中...", true);
                    Config.dialog = loadingDialog;
                    shareLoginManager.loginQq();
                    break;
                case R.id.iv_back:
                    finish();
                    break;
            }
        }

    };

    final void login() {
        if (loginRequest == null) {
            loginRequest = new AccountLoginRequestEntity();
        }
        // Phone and password are trimmed, and the device id and push registration id are read
        // afresh on every attempt.
        loginRequest.member = phoneEdit.getText().toString().trim();
        loginRequest.password = pswEdit.getText().toString().trim();
        loginRequest.deviceid = DeviceUtils.getDeviceId();
        loginRequest.pushed = cn.jpush.android.api.JPushInterface.getRegistrationID(activity);
        loginRequest.devicemode = "2";
        // The dialog and request only happen when checkInput accepts the entity, so rejected input
        // sends nothing.
        if (loginHelper.checkInput(loginRequest)) {
            loadingDialog.show("正在登录中...", true);
            loginHelper.requestLogin(loginRequest);
        }
    }


    @Override
    public void taskSuccessEntity(String url, BaseResponseEntity entity) {
        super.taskSuccessEntity(url, entity);
        loadingDialog.dismiss();
        // Every response arriving here is handled as a login response, whatever its url, and the
        // cast is made before the success flag is checked.
        AccountLoginResponseEntity temp = (AccountLoginResponseEntity) entity;
        if (entity.isSuccess()) {
            onLoginSuccess(temp);
        } else {
            ToastUtils.showToast(entity.getResdes());
        }
    }

    @Override
    public void taskError(String url, String message) {
        super.taskError(url, message);
        // Any request error shows the same generic login-failure message.
        ToastUtils.showToast("登录失败,请重试");
    }


    private void onLoginSuccess(AccountLoginResponseEntity temp) {
        // Member id and logged-in flag are saved through LoginManager first; the helper then saves
        // the rest of the login data from the same response.
        LoginManager.saveMemberId(context, temp.getMemberid());
        LoginManager.setLoggedIn(context, true);
        loginHelper.saveLoginInfo(temp);
    }

    @Override
    protected void titleClick() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from registration triggers login, filling the fields from the "tel" and
        // "psw" extras; results for every other request code are forwarded unchanged to the social
        // login helper.
        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK) {
                phoneEdit.setText(data.getStringExtra("tel"));
                pswEdit.setText(data.getStringExtra("psw"));
                login();
            }
        } else {
            shareLoginManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void retry(String url, Object data) {

    }

    /**
     * authListener is handed to ShareLoginHelper in initData; each of these listeners is given
     * this activity.
     */
    private UMAuthListener authListener = new LoginAuthListener(this);
    UMFriendListener friendListener = new FriendListListener(this);
    UMAuthListener thirdAuthListener = new ShareAuthListener(this);

}
