/*
 * Drives the Mine tab's own screens under Robolectric against the test server. Each test checks
 * both what the screens show and what the server state holds afterwards. Tests open MainActivity,
 * switch to the Mine tab through mineTab, and take each started screen with next. When a started
 * screen closes, returnResult and comeBackTo do by hand the result delivery and lifecycle calls
 * its parent gets, so the order is: finish the child, hand back its result or bring the parent to
 * the front, then assert. clickIn and typeIn reach views in the latest dialog, and webView finds a
 * WebView that has no id.
 */
package com.ralvedex.goplay;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvedex.goplay.common.SignatureHelper;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshListView;
import com.ralvedex.goplay.customer.togglebutton.ToggleButton;
import com.ralvedex.goplay.utils2.SpUtils;
import com.ralvedex.goplay.view2.ChangeHeadImageActivity;
import com.ralvedex.goplay.view2.ChangeUserTextActivity;
import com.ralvedex.goplay.view2.CropImageActivity;
import com.ralvedex.goplay.view2.ExtractActivity;
import com.ralvedex.goplay.view2.FeedBackActivity;
import com.ralvedex.goplay.view2.LoginActivity;
import com.ralvedex.goplay.view2.MainActivity;
import com.ralvedex.goplay.view2.MyCardVoucherActivity;
import com.ralvedex.goplay.view2.SetExtractPswActivity;
import com.ralvedex.goplay.view2.SettingActivity;
import com.ralvedex.goplay.view2.UserInformationActivity;
import com.ralvedex.goplay.view2.WalletActivity;
import com.ralvedex.goplay.view2.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.Callable;

import server.ProfileApi;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member's own pages: profile, settings, wallet, coupons, feedback, about. */
public class MeTest extends AppTestCase {

    /** The main screen on the Mine tab. */
    private Activity mineTab() throws Exception {
        // The tab is chosen by clicking its radio button, so the screen must be started first.
        // Tests that need a member call loggedIn before this; the cache and about tests run it
        // logged out.
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main, R.id.rb_mine);
        return main;
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    private void returnResult(Activity from, Activity to) {
        // Only a screen that has called finish has a result to give. The message names the class,
        // so a screen left open fails clearly instead of handing back a default result code.
        assertTrue(from.getClass().getSimpleName() + " did not finish", from.isFinishing());
        // Delivers the child's result code and data to the parent's onActivityResult, matched by
        // the intent that started the child. idle then runs whatever the parent posted in
        // response.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    /** The screen comes to the front again once the one it started has closed. */
    private void comeBackTo(Activity activity) {
        // Replays restart, start and resume in the order Android uses when a stopped screen is
        // uncovered. Anything the screen refreshes on resume then runs before the test reads it.
        Instrumentation instrumentation = new Instrumentation();
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
        idle();
    }

    /**
     * findViewById returns null for an id the dialog lacks, so a wrong id fails here with a
     * NullPointerException.
     */
    private static void clickIn(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    /**
     * Dialog fields are filled with setText; the dialog's click handlers read them when a button
     * is clicked afterwards.
     */
    private static void typeIn(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    // ---------------------------------------------------------------- profile

    @Test
    public void changedNicknameIsSavedAndShownOnTheMineTab() throws Exception {
        loggedIn("1001");
        Activity main = mineTab();
        // The tab loads the nickname asynchronously, so the test waits for it before going on.
        waitForText(main, R.id.rv_nick_name, "小明");

        click(main, R.id.rl_user_info);
        Activity info = next(main);
        assertEquals(UserInformationActivity.class, info.getClass());
        waitForText(info, R.id.tv_nick_name, "小明");

        click(info, R.id.rl_nick_name);
        Activity edit = next(info);
        assertEquals(ChangeUserTextActivity.class, edit.getClass());
        // The edit screen opens prefilled with the current nickname, which is checked before it is
        // replaced.
        assertEquals("小明", text(edit, R.id.et_content));
        type(edit, R.id.et_content, "夜猫子");
        click(edit, R.id.btn_save);
        // Saving goes through the server, so the screen finishes only once the save has answered.
        // Its result is then handed back so the information screen updates.
        waitUntilFinished(edit);
        returnResult(edit, info);

        assertEquals("夜猫子", text(info, R.id.tv_nick_name));
        // main is never resumed in this test, yet its nickname must already read the new value,
        // and the server's member record must match as well.
        assertEquals("夜猫子", text(main, R.id.rv_nick_name));
        assertEquals("夜猫子", server.state().memberById("1001").nickname);
    }

    @Test
    public void avatarIsCroppedAndUploaded() throws Exception {
        // A 600x300 picture: red, green and blue bands; its square middle is all green.
        int[] pixels = new int[600 * 300];
        // Column x picks the band: 0-149 red, 150-449 green, 450-599 blue. The centred 300x300
        // square therefore spans x 150 to 449 and is green throughout.
        for (int i = 0; i < pixels.length; i++) {
            int x = i % 600;
            pixels[i] = x < 150 ? Color.RED : x < 450 ? Color.GREEN : Color.BLUE;
        }
        Bitmap picture = Bitmap.createBitmap(pixels, 600, 300, Bitmap.Config.ARGB_8888);
        // The PNG is written under the app's external files dir so the gallery result can point at
        // it with a file URI.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "holiday.png");
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The device has a gallery, and the app may use the camera and the storage.
        IntentFilter pick = new IntentFilter(Intent.ACTION_PICK);
        pick.addDataType("image/*");
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(gallery);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(gallery, pick);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        loggedIn("1001");
        Activity main = mineTab();
        click(main, R.id.rl_user_info);
        Activity info = next(main);
        waitForText(info, R.id.tv_nick_name, "小明");
        click(info, R.id.rl_head);
        Activity head = next(info);
        assertEquals(ChangeHeadImageActivity.class, head.getClass());
        click(head, R.id.btn_change);
        // The change button opens a dialog; choosing the gallery starts a selector screen, which
        // in turn starts the pick intent for a result.
        clickIn(ShadowDialog.getLatestDialog(), R.id.btn_gallery);
        idle();
        Activity selector = next(head);
        // The pick intent the selector launched is taken off Robolectric's queue and answered with
        // the file's URI, as a gallery would answer.
        Intent pickIntent = shadowOf(selector).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        shadowOf(selector).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        // When the selector finishes, its result goes up to the head screen, which then starts the
        // crop screen.
        returnResult(selector, head);

        Activity crop = next(head);
        assertEquals(CropImageActivity.class, crop.getClass());
        // Confirming without moving the frame keeps the default square. The result goes back to
        // the head screen, which uploads the picture and then finishes.
        click(crop, R.id.btn_ok);
        returnResult(crop, head);
        waitUntilFinished(head);
        returnResult(head, info);

        State.Member member = server.state().memberById("1001");
        // An empty headurl would mean no upload was recorded for the member.
        assertNotEquals("", member.headurl);
        // The profile now names the uploaded picture, which the Mine tab shows.
        assertTrue(SpUtils.getString(info, "headurl").endsWith("/" + member.headurl));
        // The server keeps uploaded bytes by file name, so the check decodes the actual upload
        // rather than the local file.
        byte[] uploaded = server.state().files.get(member.headurl).data;
        Bitmap avatar = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        // The 300x300 green square scaled to 400x400 stays green. Samples near the left edge, the
        // centre and the right edge of row 200 would catch red or blue if the crop were
        // off-centre. The 200 and 60 thresholds allow for blending from scaling and compression.
        assertEquals(400, avatar.getWidth());
        assertEquals(400, avatar.getHeight());
        for (int x : new int[]{5, 200, 395}) {
            int pixel = avatar.getPixel(x, 200);
            assertTrue("not green at " + x + ": " + Integer.toHexString(pixel),
                    Color.green(pixel) > 200 && Color.red(pixel) < 60 && Color.blue(pixel) < 60);
        }
    }

    // ---------------------------------------------------------------- settings

    @Test
    public void pushSwitchKeepsItsState() throws Exception {
        loggedIn("1001");
        Activity main = mineTab();
        click(main, R.id.rl_setting);
        Activity settings = next(main);
        assertEquals(SettingActivity.class, settings.getClass());
        final ToggleButton push = view(settings, R.id.tb_push);
        waitForText(settings, R.id.tv_phone, "13800000001");
        // Waiting for the phone number ensures the settings have loaded before the switch is read;
        // it starts on for this member.
        assertTrue(push.isChecked());

        push.performClick();
        // The click is saved to the server asynchronously. The wait polls until pushset reads "0",
        // so the reopened screen cannot race the request.
        waitFor("the switch", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "0".equals(server.state().memberById("1001").pushset);
            }
        });
        // Finishing and reopening builds a new SettingActivity, so the unchecked switch must come
        // from stored state, not from the old view.
        settings.finish();

        click(main, R.id.rl_setting);
        Activity again = next(main);
        waitForText(again, R.id.tv_phone, "13800000001");
        assertFalse(((ToggleButton) view(again, R.id.tb_push)).isChecked());
    }

    @Test
    public void clearCacheEmptiesTheCache() throws Exception {
        // One 2048-byte file in Glide's photo cache dir is expected to read as 2048 / 1024 =
        // 2.00KB on the settings screen.
        File cache = Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication());
        FileOutputStream out = new FileOutputStream(new File(cache, "picture.0"));
        out.write(new byte[2048]);
        out.close();
        Activity main = mineTab();
        click(main, R.id.rl_setting);
        Activity settings = next(main);
        assertEquals("2.00KB", text(settings, R.id.tv_takeup_storage));

        click(settings, R.id.rl_clear_storage);

        // No wait is used, so clearing must finish within the click: the dir is empty and the
        // label reads 0.0B.
        assertEquals(0, cache.list().length);
        assertEquals("0.0B", text(settings, R.id.tv_takeup_storage));
    }

    @Test
    public void logOutShowsTheMineTabLoggedOut() throws Exception {
        loggedIn("1001");
        Activity main = mineTab();
        waitForText(main, R.id.rv_nick_name, "小明");
        assertEquals(View.VISIBLE, view(main, R.id.ll_logined).getVisibility());
        click(main, R.id.rl_setting);
        Activity settings = next(main);

        // Logout must finish settings and clear the login state at once. main's views switch to
        // the logged-out layout without main being resumed.
        click(settings, R.id.btn_logout);

        assertTrue(settings.isFinishing());
        assertFalse(App.isLogined());
        assertEquals("", App.getMemberId());
        assertEquals(View.GONE, view(main, R.id.ll_logined).getVisibility());
        assertEquals(View.VISIBLE, view(main, R.id.tv_unlogin).getVisibility());
        // A logged-out member's entries lead to the login screen.
        click(main, R.id.rl_wallet);
        // getNextStartedActivity takes the intent off main's queue, and it must name LoginActivity
        // rather than the wallet.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- wallet

    @Test
    public void withdrawalLowersTheBalanceAndIsRecorded() throws Exception {
        loggedIn("1001");
        Activity main = mineTab();
        click(main, R.id.rl_wallet);
        Activity wallet = next(main);
        assertEquals(WalletActivity.class, wallet.getClass());
        // The balance loads from the server, so it is waited for.
        waitForText(wallet, R.id.tv_balance, "1000.00");

        // First the phone is verified, then a withdrawal password is set.
        click(wallet, R.id.btn_extract);
        Dialog verify = ShadowDialog.getLatestDialog();
        typeIn(verify, R.id.et_phone, "13800000001");
        clickIn(verify, R.id.btn_send_validate);
        // The code is read back from the server after it is sent, so the test waits until the
        // server has recorded one for this phone.
        waitFor("the code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastCode("13800000001") != null;
            }
        });
        typeIn(verify, R.id.et_validate, server.lastCode("13800000001"));
        clickIn(verify, R.id.btn_validate);
        waitForToast("认证成功");
        // A successful check both shows the toast and starts the password screen from the wallet.
        Activity setPsw = next(wallet);
        assertEquals(SetExtractPswActivity.class, setPsw.getClass());
        type(setPsw, R.id.et_extract_psw, "888888");
        type(setPsw, R.id.et_re_extract_psw, "888888");
        click(setPsw, R.id.btn_submit);
        waitUntilFinished(setPsw);

        // With the password set, the same button now opens the withdrawal screen instead of the
        // verify dialog.
        click(wallet, R.id.btn_extract);
        Activity extract = next(wallet);
        assertEquals(ExtractActivity.class, extract.getClass());
        assertEquals("1000.00", text(extract, R.id.tv_balance));
        type(extract, R.id.et_account, "xiaoming@example.com");
        type(extract, R.id.et_name, "王小明");
        type(extract, R.id.et_amount, "200");
        type(extract, R.id.et_pay_psw, "888888");
        click(extract, R.id.btn_extract);
        waitUntilFinished(extract);

        // Bringing the wallet back to the front makes it reload, so the balance reads 1000.00 -
        // 200 = 800.00.
        comeBackTo(wallet);
        waitForText(wallet, R.id.tv_balance, "800.00");
        assertEquals("800.00", server.state().memberById("1001").balance);

        // The button opens the withdrawal screen again, and its record tab lists past withdrawals.
        click(wallet, R.id.btn_extract);
        Activity records = next(wallet);
        click(records, R.id.rb_record);
        // The polling callback reads the inner ListView, so the list is fetched once and kept
        // final.
        final ListView list = ((PullToRefreshListView) view(records, R.id.pull_refresh_list)).getRefreshableView();
        waitFor("the record", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() > 0;
            }
        });
        assertEquals(View.VISIBLE, view(records, R.id.pull_refresh_list).getVisibility());
        // The adapter's count includes the header and footer views that the pull-to-refresh list
        // adds. Subtracting them must leave exactly the one withdrawal.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void withdrawalRules() throws Exception {
        // Marking the member verified and storing the MD5 of 888888 as the withdrawal password
        // skips verification and password setup, so the button goes straight to the withdrawal
        // screen.
        State.Member member = server.state().memberById("1001");
        member.isauth = "1";
        member.cashpwd = SignatureHelper.md5Hex("888888");
        loggedIn("1001");
        Activity wallet = start(new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class));
        waitForText(wallet, R.id.tv_balance, "1000.00");
        click(wallet, R.id.btn_extract);
        Activity extract = next(wallet);
        type(extract, R.id.et_account, "xiaoming@example.com");
        type(extract, R.id.et_name, "王小明");

        // More than the balance.
        type(extract, R.id.et_amount, "1001");
        type(extract, R.id.et_pay_psw, "888888");
        click(extract, R.id.btn_extract);
        // These toasts are read right after the click with no wait. The wrong password below is
        // waited for instead.
        assertEquals("提现金额超过了您的余额", ShadowToast.getTextOfLatestToast());
        type(extract, R.id.et_amount, "99999999999"); // past the int range
        click(extract, R.id.btn_extract);
        assertEquals("提现金额超过了您的余额", ShadowToast.getTextOfLatestToast());
        // Less than the least withdrawal.
        type(extract, R.id.et_amount, "99");
        click(extract, R.id.btn_extract);
        // 99 is below the 100 minimum. The next attempt uses exactly 100, so only the password is
        // wrong.
        assertEquals("最少提现金额为100", ShadowToast.getTextOfLatestToast());
        // A wrong withdrawal password.
        type(extract, R.id.et_amount, "100");
        type(extract, R.id.et_pay_psw, "123456");
        click(extract, R.id.btn_extract);
        waitForToast("提现密码错误");

        // None of the refused attempts may close the screen or change the balance, which stays
        // 1000.00.
        assertFalse(extract.isFinishing());
        assertEquals("1000.00", member.balance);

        // A forgotten withdrawal password is set anew with a code texted to the member's phone.
        click(extract, R.id.tv_forget_psw);
        Dialog forget = ShadowDialog.getLatestDialog();
        // No phone is typed because the code goes to the member's own phone, which is why lastCode
        // is read for 13800000001.
        clickIn(forget, R.id.btn_send_validate);
        waitForToast("验证码已发送");
        typeIn(forget, R.id.et_psw, "666666");
        typeIn(forget, R.id.et_re_psw, "666666");
        // A wrong code is tried first and must be refused before the real code is accepted.
        typeIn(forget, R.id.et_validate, "000000");
        clickIn(forget, R.id.btn_ok);
        waitForToast("验证码错误");
        typeIn(forget, R.id.et_validate, server.lastCode("13800000001"));
        clickIn(forget, R.id.btn_ok);
        waitForToast("提现密码重置成功");
        // A successful reset closes the dialog.
        assertFalse(forget.isShowing());
        // It is changed with the old one.
        click(extract, R.id.tv_modify_psw);
        Dialog modify = ShadowDialog.getLatestDialog();
        // The old password here is 666666, the one just set by the reset, not the original 888888.
        typeIn(modify, R.id.et_before_psw, "666666");
        typeIn(modify, R.id.et_new_psw, "777777");
        typeIn(modify, R.id.et_re_psw, "777777");
        clickIn(modify, R.id.btn_ok);
        waitForToast("提现密码修改成功");

        // The whole balance may go.
        type(extract, R.id.et_amount, "1000");
        type(extract, R.id.et_pay_psw, "777777");
        click(extract, R.id.btn_extract);
        waitUntilFinished(extract);
        // Withdrawing exactly the balance is allowed: 1000 - 1000 leaves 0.00.
        assertEquals("0.00", member.balance);
    }

    // ---------------------------------------------------------------- coupons

    @Test
    public void couponsOpenTheMembersCouponPage() throws Exception {
        loggedIn("1001");
        Activity main = mineTab();
        click(main, R.id.rl_voucher);
        Activity coupons = next(main);
        assertEquals(MyCardVoucherActivity.class, coupons.getClass());

        // The coupon screen builds its layout in code, so its WebView is found by walking down
        // from the content view.
        String url = shadowOf(webView(coupons.findViewById(android.R.id.content))).getLastLoadedUrl();
        // The path must end in member id 1001. startsWith lets anything follow it.
        assertTrue(url, url.startsWith(server.baseUrl() + "/api9/Home/Web/index.html#/coupons/1001"));
    }

    /** The web view in a screen built in code (it has no id). */
    private static WebView webView(View view) {
        // Searches depth-first and returns the first WebView in child order, or null when none is
        // found.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = webView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- feedback

    @Test
    public void feedbackIsSent() throws Exception {
        loggedIn("1001");
        Activity main = mineTab();
        click(main, R.id.rl_consociation);
        Activity feedback = next(main);
        assertEquals(FeedBackActivity.class, feedback.getClass());

        // An empty feedback must be refused at once with a toast, before any request is made.
        click(feedback, R.id.btn_feedback);
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_feedback, "希望多开几个城市");
        click(feedback, R.id.btn_feedback);
        waitUntilFinished(feedback);

        // ProfileApi reads the feedbacks the server received, so a count of one proves a single
        // send.
        List<ProfileApi.Feedback> sent = ProfileApi.of(server).feedbacks();
        assertEquals(1, sent.size());
        assertEquals("1001", sent.get(0).memberid);
        assertEquals("希望多开几个城市", sent.get(0).feedback);
    }

    // ---------------------------------------------------------------- about

    @Test
    public void aboutPageOpensFromTheSettings() throws Exception {
        // No loggedIn call is made, so settings and its About entry must be reachable without a
        // member.
        Activity main = mineTab();
        click(main, R.id.rl_setting);
        Activity settings = next(main);
        click(settings, R.id.rl_about_us);
        Activity about = next(settings);
        assertEquals(WebViewActivity.class, about.getClass());

        String url = shadowOf(webView(about.findViewById(android.R.id.content))).getLastLoadedUrl();
        // startsWith leaves the query string after ? unchecked.
        assertTrue(url, url.startsWith(server.baseUrl() + "/api9/Home/Webview/aboutqs?"));
    }
}
