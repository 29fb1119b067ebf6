/*
 * Drives the account screens under Robolectric as a user would: most tests open the main screen
 * through the launcher and splash, tap through to the log-in, register, forgotten-password or
 * settings screens, fill fields, then check what App holds and what screens and toasts show. The
 * local server from AppTestCase answers each request and keeps its state for the whole test, so
 * member ids and SMS codes are read from server.state() and server.lastCode.
 * UMShareAPI.setAuthResult decides what a third-party sign-in hands back. The tests expect member
 * 1001 (小明, phone 13800000001, password 123456) to have WeChat bound and QQ unbound, and member
 * 1003 to have signed up with QQ and have no password.
 */
package com.ralvedex.goplay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvedex.goplay.activity.RegistAccountActivity;
import com.ralvedex.goplay.activity.UserTermsActivity;
import com.ralvedex.goplay.utils2.SpUtils;
import com.ralvedex.goplay.view2.ForgotPasswordActivity;
import com.ralvedex.goplay.view2.LoginActivity;
import com.ralvedex.goplay.view2.RelateVerficationActivity;
import com.ralvedex.goplay.view2.ResetPswActivity;
import com.ralvedex.goplay.view2.SelectRelatedActivity;
import com.ralvedex.goplay.view2.SetPswActivity;
import com.ralvedex.goplay.view2.SettingActivity;
import com.umeng.socialize.UMShareAPI;
import com.yuntongxun.ecdemo.common.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs from the Mine tab: log in with phone and password or a third-party account,
 * register, recover a forgotten password, set or change the password, bind a phone or a
 * third-party account.
 */
public class AccountTest extends AppTestCase {

    /**
     * JUnit runs the superclass's startServer first, so the server is already up when the chat
     * user is cleared.
     */
    @Before
    public void noImUser() {
        UserSession.saveUser(null);
    }

    @After
    public void signInCancelsAgain() {
        UMShareAPI.setAuthResult(null);
    }

    // ---------------------------------------------------------------- log in

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        Activity main = mainScreen();
        logIn(main, "13800000001", "123456");

        assertTrue(App.isLogined());
        // Both App and the chat session must hold the same member after log-in.
        assertEquals("1001", App.getMemberId());
        assertEquals("1001", UserSession.getUser().getUserId());
        // The nickname comes from a later network answer, so it is waited for rather than read at
        // once.
        waitForText(main, R.id.rv_nick_name, "小明");
    }

    @Test
    public void emptyFieldOrWrongPasswordIsRefused() throws Exception {
        // Opened directly, without the main screen, because only this screen's checks matter here.
        Activity login = start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, R.id.et_member, "13800000001");
        click(login, R.id.btn_login);
        // Asserted right after the click, with no waitFor, so this refusal comes without a server
        // answer.
        assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());

        // One digit more than 123456, so the server turns the password down.
        type(login, R.id.et_psw, "1234567");
        click(login, R.id.btn_login);
        waitForToast("密码错误");
        // A refused log-in keeps the screen open.
        assertFalse(login.isFinishing());
        assertFalse(App.isLogined());
    }

    // ---------------------------------------------------------------- third-party log in

    @Test
    public void cancelledWeChatSignInLeavesTheLoginScreen() throws Exception {
        Activity login = loginFromMineTab(mainScreen());
        // No auth result is set in this test, so the sign-in ends as cancelled.
        click(login, R.id.iv_wechat);

        assertEquals("微信登录授权取消", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(App.isLogined());
    }

    @Test
    public void firstWeChatSignInBindsAPhoneAndLogsIn() throws Exception {
        // A unionid the server does not know, so the app offers to bind a phone instead of logging
        // in.
        Map<String, String> wechat = new HashMap<>();
        wechat.put("unionid", "wx-unionid-new");
        wechat.put("nickname", "微信新用户");
        wechat.put("headimgurl", "");
        UMShareAPI.setAuthResult(wechat);
        Activity main = mainScreen();
        Activity login = loginFromMineTab(main);
        click(login, R.id.iv_wechat);
        waitFor("the question to bind a phone", new Callable<Boolean>() {
            public Boolean call() {
                // A showing dialog without btn_ok does not count, so the loop waits for the bind
                // question itself.
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Activity bind = next(login);
        assertEquals(RelateVerficationActivity.class, bind.getClass());

        type(bind, R.id.et_phone, "13922223333");
        click(bind, R.id.btn_send_validate);
        // smsCode blocks until the server has sent a code to this exact phone.
        type(bind, R.id.et_validate, smsCode("13922223333"));
        click(bind, R.id.btn_bind);
        waitUntilFinished(bind);
        // Binding closes the log-in screen too, not just the bind screen.
        assertTrue(login.isFinishing());
        assertTrue(App.isLogined());
        // The new member's id is chosen by the server, so it is looked up by phone.
        assertEquals(server.state().memberByPhone("13922223333").memberid, App.getMemberId());
        waitForText(main, R.id.rv_nick_name, "微信新用户");
    }

    // ---------------------------------------------------------------- register

    @Test
    public void registerThenLogInWithTheNewPhone() throws Exception {
        Activity main = mainScreen();
        Activity login = loginFromMineTab(main);
        click(login, R.id.tv_regist);
        Activity regist = next(login);
        assertEquals(RegistAccountActivity.class, regist.getClass());

        type(regist, R.id.et_phone, "13911112222");
        click(regist, R.id.btn_get_code);
        type(regist, R.id.et_code, smsCode("13911112222"));
        type(regist, R.id.et_psw, "abc12345");
        click(regist, R.id.tv_agreement);
        Activity terms = next(regist);
        assertEquals(UserTermsActivity.class, terms.getClass());
        WebView page = view(terms, R.id.wb_webView);
        // The terms page comes from the same server, and the "?" shows parameters are appended to
        // the address.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(server.baseUrl() + "/api9/Home/Webview/userclause?"));
        terms.onBackPressed();
        click(regist, R.id.cb_agreement);
        click(regist, R.id.btn_regist);
        waitUntilFinished(regist);

        // The result goes back to the login screen, which logs in with the new phone and password.
        shadowOf(login).receiveResult(new Intent(login, RegistAccountActivity.class),
                shadowOf(regist).getResultCode(), shadowOf(regist).getResultIntent());
        waitUntilFinished(login);
        assertTrue(App.isLogined());
        assertEquals(server.state().memberByPhone("13911112222").memberid, App.getMemberId());
        // The expected default nickname ends with the phone's last four digits.
        waitForText(main, R.id.rv_nick_name, "用户2222");
    }

    // ---------------------------------------------------------------- forgotten password

    @Test
    public void forgottenPasswordSetsANewOne() throws Exception {
        Activity main = mainScreen();
        Activity login = loginFromMineTab(main);
        click(login, R.id.tv_forget);
        final Activity forgot = next(login);
        assertEquals(ForgotPasswordActivity.class, forgot.getClass());
        // Gives the phone a second account, so the select screen lists two: 1001 and 1002.
        server.state().memberById("1002").formerPhones.add("13800000001"); // 小红 held the phone before
        type(forgot, R.id.et_phone, "13800000001");
        click(forgot, R.id.btn_send_validate);
        type(forgot, R.id.et_validate, smsCode("13800000001"));
        click(forgot, R.id.btn_next);
        waitFor("the accounts of the phone", new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(forgot).peekNextStartedActivity() != null;
            }
        });
        Activity select = next(forgot);
        assertEquals(SelectRelatedActivity.class, select.getClass());
        ListView accounts = view(select, R.id.list_view);
        assertEquals(2, accounts.getAdapter().getCount());
        // Tapping 小红, then cancelling, checks that a cancelled choice leaves nothing selected.
        shadowOf(accounts).performItemClick(1);
        // idle lets the confirmation dialog appear before it is read.
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        shadowOf(accounts).performItemClick(0);
        idle();
        // The question names the account tapped last.
        TextView question = ShadowDialog.getLatestDialog().findViewById(R.id.tv_text);
        // Item 0 is 小明, so the question must name that account.
        assertEquals("您确定选择小明账号重置吗?", question.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        idle();
        Activity reset = next(select);
        assertEquals(ResetPswActivity.class, reset.getClass());
        type(reset, R.id.edit_text_psw, "newpass1");
        type(reset, R.id.edit_text_repsw, "newpass1");
        click(reset, R.id.btn_submit);
        waitUntilFinished(reset);
        // Back on the login screen.
        assertTrue(forgot.isFinishing());
        assertTrue(select.isFinishing());
        assertFalse(login.isFinishing());

        type(login, R.id.et_member, "13800000001");
        type(login, R.id.et_psw, "123456");
        click(login, R.id.btn_login);
        // The old password must now fail, so the reset really changed it on the server.
        waitForToast("密码错误");
        assertFalse(App.isLogined());
        type(login, R.id.et_psw, "newpass1");
        click(login, R.id.btn_login);
        waitUntilFinished(login);
        assertEquals("1001", App.getMemberId());
    }

    // ---------------------------------------------------------------- password and bindings

    @Test
    public void setThenChangeThePassword() throws Exception {
        // Member 1003 signed up with QQ and has no password yet.
        Map<String, String> qq = new HashMap<>();
        // This token matches member 1003 on the server, so the QQ sign-in logs straight in.
        qq.put("access_token", "qq-openid-1003");
        UMShareAPI.setAuthResult(qq);
        Activity main = mainScreen();
        Activity login = loginFromMineTab(main);
        click(login, R.id.iv_qq);
        waitUntilFinished(login);
        // Cleared so later QQ sign-ins in this test do not reuse the token.
        UMShareAPI.setAuthResult(null);

        Activity settings = settings(main);
        // A member with no password sees "set" rather than "change".
        assertEquals("设置密码", this.<TextView>view(settings, R.id.tv_password).getText().toString());
        click(settings, R.id.rl_password);
        Activity setPsw = next(settings);
        assertEquals(SetPswActivity.class, setPsw.getClass());
        type(setPsw, R.id.et_psw, "first123");
        type(setPsw, R.id.et_repeat_psw, "first123");
        click(setPsw, R.id.btn_set_psw);
        waitUntilFinished(setPsw);
        // Once a password exists, the label turns to "change".
        waitForText(settings, R.id.tv_password, "修改密码");

        // The second tap opens a change-password dialog, not a new screen.
        click(settings, R.id.rl_password);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_old_psw)).setText("first123");
        ((TextView) dialog.findViewById(R.id.et_new_psw)).setText("second12");
        ((TextView) dialog.findViewById(R.id.et_re_psw)).setText("second12");
        dialog.findViewById(R.id.btn_ok).performClick();
        waitForToast("密码修改成功");

        click(settings, R.id.btn_logout);
        assertFalse(App.isLogined());
        // Logging in by phone with the changed password proves the server kept it.
        logIn(main, "13900000003", "second12");
        assertEquals("1003", App.getMemberId());
    }

    @Test
    public void bindAPhoneAndBindOrUnbindThirdParties() throws Exception {
        Activity main = mainScreen();
        logIn(main, "13800000001", "123456");
        Activity settings = settings(main);
        TextView wechat = view(settings, R.id.tv_wechat_state);
        TextView qq = view(settings, R.id.tv_qq_state);
        // The starting bindings of member 1001.
        assertEquals("已绑定", wechat.getText().toString());
        assertEquals("未绑定", qq.getText().toString());

        Map<String, String> qqAccount = new HashMap<>();
        qqAccount.put("access_token", "qq-openid-new");
        // The account QQ hands back when the binding asks for a sign-in.
        UMShareAPI.setAuthResult(qqAccount);
        click(settings, R.id.rl_qq);
        waitForToast("绑定成功");
        assertEquals("已绑定", qq.getText().toString());

        click(settings, R.id.rl_wechat);
        // Unbinding asks for confirmation first.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitForToast("解绑成功");
        assertEquals("未绑定", wechat.getText().toString());

        click(settings, R.id.rl_phone);
        Activity bind = next(settings);
        assertEquals(RelateVerficationActivity.class, bind.getClass());
        type(bind, R.id.et_phone, "13833334444");
        click(bind, R.id.btn_send_validate);
        type(bind, R.id.et_validate, smsCode("13833334444"));
        click(bind, R.id.btn_bind);
        waitUntilFinished(bind);
        waitForText(settings, R.id.tv_phone, "13833334444");

        // The server keeps the changes: the settings load again from it.
        Activity again = settings(main);
        assertEquals("13833334444", this.<TextView>view(again, R.id.tv_phone).getText().toString());
        assertEquals("未绑定", this.<TextView>view(again, R.id.tv_wechat_state).getText().toString());
        assertEquals("已绑定", this.<TextView>view(again, R.id.tv_qq_state).getText().toString());
    }

    // ---------------------------------------------------------------- steps

    /** The Mine tab's log-in entry, while logged out. */
    private Activity loginFromMineTab(Activity main) throws Exception {
        // Only valid while logged out, when the user row opens the log-in screen.
        click(main, R.id.rb_mine);
        click(main, R.id.rl_user_info);
        Activity login = next(main);
        assertEquals(LoginActivity.class, login.getClass());
        return login;
    }

    /**
     * Waits for the log-in screen to close, not for App's member; callers that need the member
     * check it or wait on a screen.
     */
    private void logIn(Activity main, String phone, String password) throws Exception {
        Activity login = loginFromMineTab(main);
        type(login, R.id.et_member, phone);
        type(login, R.id.et_psw, password);
        click(login, R.id.btn_login);
        waitUntilFinished(login);
    }

    /** Settings from the Mine tab, once the member's settings have loaded. */
    private Activity settings(Activity main) throws Exception {
        click(main, R.id.rb_mine);
        click(main, R.id.rl_setting);
        Activity settings = next(main);
        assertEquals(SettingActivity.class, settings.getClass());
        final TextView password = view(settings, R.id.tv_password);
        // The password label is empty until the member's settings answer arrives.
        waitFor("the settings", new Callable<Boolean>() {
            public Boolean call() {
                return password.getText().length() > 0;
            }
        });
        return settings;
    }

}
