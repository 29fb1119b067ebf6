/*
 * End-to-end Robolectric tests for the baby side of the app, run against a test server. Each test
 * logs a member in, starts screens, clicks views and then checks toasts, the web pages fetched
 * from the URLs the screens loaded, and server state read through BabyApi. The helpers chain
 * together: applicationForm reaches the form through openForm, and fillAndSubmit fills it using
 * pickFromGallery and takePhoto, each of which ends by polling uploaded(). reopenMineTab drains
 * the queue of started activities before it starts the main screen, and reopenWorkspace builds on
 * it. The uploads field carries a toast count from one upload wait to the next.
 */
package com.ralvedex.goplay;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ralvedex.goplay.bean2.response.ResBean;
import com.ralvedex.goplay.customer.togglebutton.ToggleButton;
import com.ralvedex.goplay.customer.wvjb.WVJBWebView;
import com.ralvedex.goplay.intent2.BookMeOrderDetailsIntent;
import com.ralvedex.goplay.view2.ApplyBabyActivity;
import com.ralvedex.goplay.view2.ApplyBabyFailActivity;
import com.ralvedex.goplay.view2.BabyAgreementActivity;
import com.ralvedex.goplay.view2.BabyInformationActivity;
import com.ralvedex.goplay.view2.BabyPhotoActivity;
import com.ralvedex.goplay.view2.BookMeOrderDetailsActivity;
import com.ralvedex.goplay.view2.ImBabyActivity;
import com.ralvedex.goplay.view2.InviteMeOrderActivity;
import com.ralvedex.goplay.view2.MainActivity;
import com.ralvedex.goplay.view2.PhotoBrowserActivity;
import com.ralvedex.goplay.view2.WebViewActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;

import server.BabyApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The baby's side: applying to be one and the review, the workspace (duty, pages), the album of
 * photos and videos, and the bookings other members made for the baby.
 */
public class BabySideTest extends AppTestCase {

    /** The device: a gallery and a camera app; the member lets the app use them, the location and the phone state. */
    @Before
    public void device() {
        // Permissions are granted up front so the screens do not stop at runtime requests. The
        // album test later denies CAMERA and grants it again to reach the recorder's request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        // Registers resolvers for the pick and capture intents so that intents sent to the gallery
        // and camera resolve to an activity.
        installApp(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"), "Gallery");
        installApp(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "Camera");
    }

    // ------------------------------------------------------------------ applying

    @Test
    public void applyWithIdentityAndPhotosThenMineTabShowsPending() throws Exception {
        // applicationForm returns only once the form's layout is visible.
        Activity apply = applicationForm();

        click(apply, R.id.tv_agreement);
        Activity agreement = next(apply);
        assertEquals(BabyAgreementActivity.class, agreement.getClass());
        // The agreement text is checked by fetching the loaded URL from the server, because the
        // web view itself renders nothing under Robolectric's shadows.
        assertTrue(fetch(loadedUrl(agreement)).contains("伴伴认证协议"));

        // fillAndSubmit returns only after the form activity is finishing, so the toast read next
        // is the one produced by the submission.
        fillAndSubmit(apply, "510104199001010011");
        assertEquals("提交成功,请等待审核", ShadowToast.getTextOfLatestToast());

        // The review status comes from the server after the main screen starts, so the label is
        // polled rather than read once.
        final Activity later = reopenMineTab();
        waitFor("pending", new Callable<Boolean>() {
            public Boolean call() {
                return "(审核中)".equals(text(later, R.id.tv_baby_order));
            }
        });
        // While the application is pending, the Mine tab's become-baby row cannot be clicked.
        assertFalse(view(later, R.id.rl_become_baby).isClickable());
    }

    /** The form's own checks, in order, then the server's check of the ID number. */
    @Test
    public void applicationChecks() throws Exception {
        // Each submit with a field still missing toasts the next local check, in this order: name,
        // ID number, the three ID photos, head photo, agreement, phone, code. Filling one field
        // moves the message on to the next check.
        final Activity apply = applicationForm();

        assertSubmitSays(apply, "请输入真实姓名");
        type(apply, R.id.et_name, "张三");
        assertSubmitSays(apply, "请输入身份证号码");
        // A ten-digit number passes every local check that follows and is rejected only by the
        // server at the end.
        type(apply, R.id.et_card_no, "5101041990");
        assertSubmitSays(apply, "请上传身份证照片");
        // All three ID pictures go in before the message changes. Slots 2 to 4 only name the cache
        // files used for them.
        pickFromGallery(apply, R.id.iv_id_front, 2);
        pickFromGallery(apply, R.id.iv_id_back, 3);
        pickFromGallery(apply, R.id.iv_id_hand, 4);
        assertSubmitSays(apply, "请上传头像");
        takePhoto(apply, R.id.iv_head, 1);
        assertSubmitSays(apply, "请阅读并同意伴伴认证协议");
        click(apply, R.id.cb_agreement);
        assertSubmitSays(apply, "请输入电话号码");
        type(apply, R.id.et_phone, "13800000001");
        assertSubmitSays(apply, "请输入验证码");
        // sendCode taps the send button, then reads the code the server issued for that phone.
        type(apply, R.id.et_validate, sendCode(apply, "13800000001"));

        click(apply, R.id.btn_submit);
        // The server's ID check answers asynchronously, so the toast is polled.
        waitFor("the server's answer", new Callable<Boolean>() {
            public Boolean call() {
                return "身份证号码不正确".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The form stays open after a server refusal so the member can correct it.
        assertFalse(apply.isFinishing());
    }

    /** Refused: the Mine tab says so and leads to the reason and the form again; approved: the workspace. */
    @Test
    public void reviewRefusesThenApproves() throws Exception {
        fillAndSubmit(applicationForm(), "510104199001010011");
        // The decision is made directly on the server for member 1001, and the call is asserted to
        // succeed.
        assertTrue(BabyApi.of(server).decide("1001", false));

        final Activity mine = reopenMineTab();
        waitFor("refused", new Callable<Boolean>() {
            public Boolean call() {
                return "(审核失败)".equals(text(mine, R.id.tv_baby_order));
            }
        });
        // After a refusal the row is clickable again and leads to the failure screen, which shows
        // the server's reason.
        click(mine, R.id.rl_become_baby);
        Activity fail = waitForNext(mine);
        assertEquals(ApplyBabyFailActivity.class, fail.getClass());
        assertTrue(fetch(loadedUrl(fail)).contains("资料不符合要求"));
        // The page's button calls the app's babyapplystatus handler.
        bridge(fail, "babyapplystatus", new JSONObject());
        // The bridge call makes the failure screen start the form again, and openForm waits for
        // it.
        Activity again = openForm(fail);
        // A form reopened after a refusal shows the refused note.
        assertEquals(View.VISIBLE, view(again, R.id.tv_refused).getVisibility());
        fillAndSubmit(again, "510104199001010011");
        assertTrue(BabyApi.of(server).decide("1001", true));

        final Activity approved = reopenMineTab();
        waitFor("approved", new Callable<Boolean>() {
            public Boolean call() {
                // Approval is seen only when the row is clickable again and App.isBaby() reports
                // true.
                return view(approved, R.id.rl_become_baby).isClickable() && App.isBaby();
            }
        });
        click(approved, R.id.rl_become_baby);
        Activity workspace = waitForNext(approved);
        assertEquals(ImBabyActivity.class, workspace.getClass());
        ToggleButton duty = view(workspace, R.id.tb_iswork);
        assertFalse("a new baby is off duty", duty.isChecked());
        // Toggling duty sends the change to the server, and the success toast confirms it.
        click(workspace, R.id.tb_iswork);
        waitForToast("更改工作状态成功");

        // Clicking the same row again opens a fresh workspace, which reads duty from the server,
        // so the checked toggle proves the change was kept.
        click(approved, R.id.rl_become_baby);
        Activity reopened = waitForNext(approved);
        assertTrue("going on duty sticks", ((ToggleButton) view(reopened, R.id.tb_iswork)).isChecked());
    }

    // ------------------------------------------------------------------ the workspace

    @Test
    public void workspaceDutyAndPages() throws Exception {
        // Member 13800000004 is already an approved baby who starts on duty, as the next assertion
        // shows.
        Activity workspace = openWorkspace("13800000004");
        assertTrue(((ToggleButton) view(workspace, R.id.tb_iswork)).isChecked());
        click(workspace, R.id.tb_iswork);
        waitForToast("更改工作状态成功");

        click(workspace, R.id.rl_baby_information);
        Activity profile = next(workspace);
        assertEquals(BabyInformationActivity.class, profile.getClass());
        String url = loadedUrl(profile);
        // The profile page URL carries babyid=2, followed by further query parameters after the
        // '&'.
        assertTrue(url, url.startsWith(server.baseUrl() + "/api9/Home/Mys/Login_PartnerChange?babyid=2&"));
        assertTrue(fetch(url).contains("value=\"300\""));

        click(workspace, R.id.rl_baby_need_to_know);
        Activity notice = next(workspace);
        assertEquals(WebViewActivity.class, notice.getClass());
        assertTrue(fetch(loadedUrl(notice)).contains("伴伴须知"));

        click(workspace, R.id.rl_my_comment);
        Activity reviews = next(workspace);
        assertEquals(WebViewActivity.class, reviews.getClass());
        assertTrue(fetch(loadedUrl(reviews)).contains("我的评价"));

        // reopenWorkspace goes through a new main screen, so the unchecked toggle reflects the
        // server's state rather than the old screen's.
        Activity again = reopenWorkspace();
        assertFalse("going off duty sticks", ((ToggleButton) view(again, R.id.tb_iswork)).isChecked());
    }

    // ------------------------------------------------------------------ photos and videos

    @Test
    public void albumAddsViewsAndDeletesPhotosNoVideo() throws Exception {
        Activity workspace = openWorkspace("13800000004");
        click(workspace, R.id.rl_baby_photo);
        final BabyPhotoActivity album = (BabyPhotoActivity) next(workspace);
        final GridView grid = view(album, R.id.gv_baby_photo);
        // photos(grid, 1) means an adapter count of 2: one photo plus the trailing add cell.
        waitFor("the photo", photos(grid, 1));

        // The last cell adds a photo.
        grid.performItemClick(null, 1, 1);
        // Tapping the add cell opens a choice dialog. Its gallery button starts the selector that
        // returnPicture then answers.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery).performClick();
        idle();
        returnPicture(album, picture("life.png"));
        waitFor("the upload", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // The count alone can rise before the upload completes. Waiting for item 1 to also
                // have an image id ties the wait to the server's reply.
                return photos(grid, 2).call() && ((ResBean) grid.getAdapter().getItem(1)).getImgid() != null;
            }
        });
        // The cell is rendered straight from the adapter, so the check does not depend on the
        // grid's on-screen children.
        View added = grid.getAdapter().getView(1, null, grid);
        assertEquals("待审核", ((TextView) added.findViewById(R.id.tv_tips)).getText().toString());

        // Position 1 now holds the new photo and the add cell has moved to position 2. Viewing it
        // opens the browser on page 1 of 2.
        grid.performItemClick(null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_look).performClick();
        idle();
        Activity browser = next(album);
        assertEquals(PhotoBrowserActivity.class, browser.getClass());
        assertEquals(2, ((ViewPager) view(browser, R.id.vp_photo)).getAdapter().getCount());
        assertEquals(1, ((ViewPager) view(browser, R.id.vp_photo)).getCurrentItem());

        // Position 0 is the photo the album started with. Deleting it leaves the new photo alone.
        grid.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        idle();
        waitForToast("生活照删除成功");
        assertTrue(photos(grid, 1).call());

        // The server keeps the change: the album opened again shows the one new photo.
        click(workspace, R.id.rl_baby_photo);
        // A new album screen reloads from the server, which shows that the delete and the upload
        // were stored there.
        final GridView again = view(next(workspace), R.id.gv_baby_photo);
        waitFor("the photos kept", photos(again, 1));
        assertTrue(((ResBean) again.getAdapter().getItem(0)).getAffixurll().endsWith(".png"));
        // The two file-name checks tell the remaining photo apart from the one at baby_2_1.png.
        assertFalse(((ResBean) again.getAdapter().getItem(0)).getAffixurll().endsWith("baby_2_1.png"));

        // Videos: none yet; the recorder brings none back (the stand-in's cancel), so none is added.
        click(album, R.id.btn_videos);
        // The videos tab reuses the same grid, so a count of 0 leaves only the add cell.
        waitFor("the videos", photos(grid, 0));
        // Without the camera, the recorder first asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // With only the add cell present, position 0 is that cell, and tapping it starts the
        // recorder flow.
        grid.performItemClick(null, 0, 0);
        assertTrue(Arrays.asList(shadowOf(album).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With the camera granted, the same tap goes on to the recorder. No result comes back from
        // it, so the grid still has no videos.
        grid.performItemClick(null, 0, 0);
        idle();
        assertTrue(photos(grid, 0).call());
    }

    // ------------------------------------------------------------------ bookings made for me

    @Test
    public void invitationShowsAndCanBeRefused() throws Exception {
        // bookOnServer creates on the server a booking by member 1001 for baby 2 and returns its
        // order id.
        String orderid = bookOnServer("1001", "2");
        Activity workspace = openWorkspace("13800000004");

        click(workspace, R.id.rl_make_order);
        Activity invitations = next(workspace);
        assertEquals(InviteMeOrderActivity.class, invitations.getClass());
        String page = fetch(loadedUrl(invitations));
        // The list page is matched on the order's element id, the customer's nickname and the
        // status text.
        assertTrue(page, page.contains("id=\"order" + orderid + "\"") && page.contains("小明") && page.contains("待支付"));

        // The details screen is started directly from an intent carrying the order id rather than
        // from the list.
        Activity details = start(new BookMeOrderDetailsIntent().setOrderId(orderid)
                .setClass(RuntimeEnvironment.getApplication(), BookMeOrderDetailsActivity.class));
        String url = loadedUrl(details);
        assertTrue(fetch(url).contains("id=\"refuse\""));
        // The page's refuse button hands the answer to the app's refuseOrder handler.
        bridge(details, "refuseOrder", new JSONObject().put("status", "4").put("reason", "当天没空"));
        waitForToast("操作成功");

        // Refetching the same URL shows the refusal as stored: the status, the reason, and no
        // refuse button.
        page = fetch(url);
        assertTrue(page, page.contains("已拒绝") && page.contains("拒绝原因 当天没空") && !page.contains("id=\"refuse\""));

        // From the list too: 详情 opens in the list's own page, whose refuse button reaches the same handler.
        final String second = bookOnServer("1001", "2");
        // The list page is fetched again because the second booking was made after the first
        // fetch. Its detail link is loaded into the list's own web view.
        find(invitations.getWindow().getDecorView(), WVJBWebView.class)
                .loadUrl(ClubTestCase.link(fetch(loadedUrl(invitations)), "detail" + second));
        bridge(invitations, "refuseOrder", new JSONObject().put("status", "4").put("reason", "有约了"));
        // The refusal is confirmed from the customer's side, using the order-info URL for member
        // 1001.
        waitFor("the customer sees it refused", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return fetch(server.baseUrl() + "/api9/Home/Mys/myinviteorderinfo?orderid=" + second + "&memberid=1001")
                        .contains("拒绝原因 有约了");
            }
        });
    }

    /** A booking waiting for the baby's answer is counted on the Mine tab. */
    @Test
    public void mineTabCountsTheWaitingBookings() throws Exception {
        // The booking is placed before the baby logs in, so the Mine tab's first load already
        // counts it.
        bookOnServer("1001", "2");
        login("13800000004", "123456");
        final Activity mine = reopenMineTab();
        waitFor("the count", new Callable<Boolean>() {
            public Boolean call() {
                return "(待处理约单1)".equals(text(mine, R.id.tv_baby_order));
            }
        });
    }

    // ------------------------------------------------------------------ helpers

    private void installApp(Intent handles, String name) {
        // Builds a minimal ResolveInfo whose package name is derived from the given name; for
        // example, "Gallery" becomes "device.gallery".
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "device." + name.toLowerCase();
        app.activityInfo.name = name;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(handles, app);
    }

    /** The app started again later: the main screen on the Mine tab once the member's profile is in. */
    private Activity reopenMineTab() throws Exception {
        // Screens started before (the gallery, the camera, ...) are behind us.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        // The main screen is started fresh so that it loads the member's status again.
        final Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitFor("the member's name on the Mine tab", new Callable<Boolean>() {
            public Boolean call() {
                // A non-empty nickname shows that the member's profile has loaded. Only then is
                // the Mine tab opened.
                return text(main, R.id.rv_nick_name).length() > 0;
            }
        });
        click(main, R.id.rb_mine);
        return main;
    }

    /** The baby logs in and opens the workspace from the Mine tab. */
    private Activity openWorkspace(String phone) throws Exception {
        login(phone, "123456");
        // Separated from openWorkspace so a test can reopen the workspace without logging in
        // again.
        return reopenWorkspace();
    }

    private Activity reopenWorkspace() throws Exception {
        Activity mine = reopenMineTab();
        // Baby status arrives with the profile, so the test waits for App.isBaby() before clicking
        // the row.
        waitFor("a baby", new Callable<Boolean>() {
            public Boolean call() {
                return App.isBaby();
            }
        });
        click(mine, R.id.rl_become_baby);
        Activity workspace = waitForNext(mine);
        assertEquals(ImBabyActivity.class, workspace.getClass());
        return workspace;
    }

    /**
     * peekNextStartedActivity leaves the intent queued, so next() can still take it once it has
     * appeared.
     */
    private Activity waitForNext(final Activity from) throws Exception {
        waitFor("the next screen", new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return next(from);
    }

    /** 13800000001 logs in and opens the application form from the Mine tab. */
    private Activity applicationForm() throws Exception {
        // Logs in as 13800000001, then goes through the Mine tab's become-baby row to reach the
        // form.
        login("13800000001", "123456");
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main, R.id.rb_mine);
        click(main, R.id.rl_become_baby);
        return openForm(main);
    }

    private Activity openForm(Activity from) throws Exception {
        // The form's layout becomes visible only after the screen has loaded, so callers wait here
        // before typing.
        final Activity apply = waitForNext(from);
        assertEquals(ApplyBabyActivity.class, apply.getClass());
        waitFor("the form", new Callable<Boolean>() {
            public Boolean call() {
                return view(apply, R.id.ll_apply).getVisibility() == View.VISIBLE;
            }
        });
        return apply;
    }

    /** Fills the whole form (ID pictures from the gallery, the head from the camera) and submits it. */
    private void fillAndSubmit(final Activity apply, String cardNo) throws Exception {
        // The phone and code are entered first, then the name, ID number, pictures and head photo,
        // so that every local check will pass.
        type(apply, R.id.et_phone, "13800000001");
        type(apply, R.id.et_validate, sendCode(apply, "13800000001"));
        type(apply, R.id.et_name, "张三");
        type(apply, R.id.et_card_no, cardNo);
        pickFromGallery(apply, R.id.iv_id_front, 2);
        pickFromGallery(apply, R.id.iv_id_back, 3);
        pickFromGallery(apply, R.id.iv_id_hand, 4);
        takePhoto(apply, R.id.iv_head, 1);
        click(apply, R.id.rl_video);
        // A form reopened after a refusal may already have the agreement checked. Clicking it
        // blindly would uncheck it and make the submit fail locally.
        if (!((android.widget.CheckBox) view(apply, R.id.cb_agreement)).isChecked()) {
            click(apply, R.id.cb_agreement);
        }
        click(apply, R.id.btn_submit);
        waitFor("the application sent", new Callable<Boolean>() {
            public Boolean call() {
                // The form finishing is taken as the sign that the server accepted the
                // application.
                return apply.isFinishing();
            }
        });
    }

    private String sendCode(Activity apply, String phone) throws Exception {
        // The code is read from the server after the tap, so it matches the one just sent for that
        // phone.
        click(apply, R.id.btn_send_validate);
        return smsCode(phone);
    }

    private void assertSubmitSays(Activity apply, String message) {
        // The toast is read straight after the click, so this only works for checks the form makes
        // locally on the click.
        click(apply, R.id.btn_submit);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    private File picture(String name) throws Exception {
        // Writes a short fixed byte sequence into a file in the app's cache dir. The same name is
        // overwritten on each call.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        out.close();
        return f;
    }

    /** The gallery app answers the selector with the picture; the selector answers the screen. */
    private void returnPicture(Activity host, File picture) throws Exception {
        // The host screen starts a selector for a result, and the selector in turn starts a pick
        // intent for a result. The test answers the pick with the file's URI, checks that the
        // selector finishes, then forwards the selector's result code and intent to the host.
        Intent toSelector = shadowOf(host).getNextStartedActivityForResult().intent;
        Activity selector = start(toSelector);
        Intent pick = shadowOf(selector).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(selector).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
        assertTrue(selector.isFinishing());
        shadowOf(host).receiveResult(toSelector, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        idle();
    }

    private void pickFromGallery(final Activity apply, int imageId, final int slot) throws Exception {
        // The image view opens a choice dialog, and its gallery button starts the selector that
        // returnPicture answers.
        click(apply, imageId);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery).performClick();
        idle();
        returnPicture(apply, picture("id" + slot + ".png"));
        waitFor("the picture uploaded", uploaded(apply, slot));
    }

    /** The camera app writes the photo to the file the screen named, then answers OK. */
    private void takePhoto(final Activity apply, int imageId, final int slot) throws Exception {
        click(apply, imageId);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
        idle();
        // The capture intent names the output URI. The test writes bytes at that path and replies
        // OK with no data, so the screen must read the file it named.
        Intent capture = shadowOf(apply).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        FileOutputStream out = new FileOutputStream(new File(output.getPath()));
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3});
        out.close();
        shadowOf(apply).receiveResult(capture, Activity.RESULT_OK, null);
        idle();
        waitFor("the photo uploaded", uploaded(apply, slot));
    }

    /** The screen shows the uploaded picture in the slot: the server's "上传成功". */
    private Callable<Boolean> uploaded(final Activity apply, final int slot) {
        // Captures the toast count recorded at the last confirmed upload. A wait succeeds only on
        // an upload toast that is newer than that count, then records the new count. For example,
        // if the first upload leaves uploads at 1, the next wait needs at least 2 toasts shown, so
        // a stale upload toast cannot satisfy it.
        final int before = uploads;
        return new Callable<Boolean>() {
            public Boolean call() {
                if ("上传成功".equals(ShadowToast.getTextOfLatestToast()) && ShadowToast.shownToastCount() > before) {
                    uploads = ShadowToast.shownToastCount();
                    return true;
                }
                return false;
            }
        };
    }

    /**
     * Holds the number of toasts shown when the last upload was confirmed. It starts at 0 because
     * JUnit creates a new instance for each test.
     */
    private int uploads;

    private static Callable<Boolean> photos(final GridView grid, final int count) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // The adapter is null until the album's data arrives, and that case counts as not
                // ready. The +1 accounts for the trailing add cell.
                return grid.getAdapter() != null && grid.getAdapter().getCount() == count + 1;
            }
        };
    }

    /** What the page's script does: it calls the app's handler through the bridge. */
    private void bridge(Activity web, String handler, JSONObject data) throws Exception {
        // Builds the message {"handlerName": ..., "data": ...} that the page's script would send
        // and hands it to the web view. idle() then lets the handler run.
        find(web.getWindow().getDecorView(), WVJBWebView.class)
                .notice(new JSONObject().put("handlerName", handler).put("data", data).toString());
        idle();
    }

}
