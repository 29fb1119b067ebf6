/*
 * Exercises screens under activity/, plus the view2 screens they lead to, and checks what the
 * screens show and what the test server records. Each test starts its screen straight from an
 * intent. Tests log in through FastLoginActivity with the SMS code the server texted. They find
 * list rows by their text with clickRow and row, and poll with waitFor or waitShows for anything
 * loaded asynchronously. Some tests set a share result or a device location before opening a
 * screen; the @After method resets both so every test starts alike.
 */
package com.ralvedex.goplay;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.ralvedex.goplay.activity.BusinessInActivity;
import com.ralvedex.goplay.activity.ClubRoomActivity;
import com.ralvedex.goplay.activity.DrinksActivity;
import com.ralvedex.goplay.activity.FastLoginActivity;
import com.ralvedex.goplay.activity.FeedBackActivity;
import com.ralvedex.goplay.activity.GoodDetailsActivity;
import com.ralvedex.goplay.activity.MyCommentActivity;
import com.ralvedex.goplay.activity.OrderDetailsActivity;
import com.ralvedex.goplay.activity.OrderListActivity;
import com.ralvedex.goplay.activity.PositionActivity;
import com.ralvedex.goplay.activity.QSBInstructionsActivity;
import com.ralvedex.goplay.activity.QsbDatedActivity;
import com.ralvedex.goplay.activity.QsbusedActivity;
import com.ralvedex.goplay.activity.RecommendListActivity;
import com.ralvedex.goplay.activity.RecommendRewardActivity;
import com.ralvedex.goplay.activity.SettingActivity;
import com.ralvedex.goplay.activity.SpecialListActivity;
import com.ralvedex.goplay.activity.SpecialRoomActivity;
import com.ralvedex.goplay.activity.WalletActivity;
import com.ralvedex.goplay.activity.WalletInstructionsActivity;
import com.ralvedex.goplay.bean.Nightclublist;
import com.ralvedex.goplay.customer.RatingBarView;
import com.ralvedex.goplay.customer.WheelView;
import com.ralvedex.goplay.view2.PayActivity;
import com.ralvedex.goplay.view2.PlaceOrderActivity;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.Callable;

import server.MerchantApi;
import server.OrderApi;
import server.ProfileApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs that only the older screens of activity/ offer. Nothing in the app starts these screens
 * now: each test starts its screen from its manifest declaration, as Android may.
 */
public class OldTest extends AppTestCase {

    /**
     * JUnit runs this after every test, passed or failed, so a share result or location set in one
     * test does not carry into the next.
     */
    @After
    public void clearStandIns() {
        ShareAction.setResult(ShareAction.Result.CANCEL);
        LocationClient.setTestLocation(null);
    }

    private Activity open(Class<? extends Activity> screen) throws Exception {
        // Starts the screen from an explicit intent naming its class.
        return start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private void waitShows(final Activity activity, final String text) throws Exception {
        // The failure message names the text and the screen class. The decor view covers the
        // screen's window but not dialogs, which have windows of their own.
        waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(), new Callable<Boolean>() {
            public Boolean call() {
                return shows(activity.getWindow().getDecorView(), text);
            }
        });
    }

    /** Scrolls the list to the first row showing the text and clicks it. */
    private void clickRow(ListView list, String text) {
        // Each position is selected so the list scrolls it into view. The visible child index is
        // the position minus the first visible position: position 7 with first visible 5 is child
        // 2. A null child is not laid out, so that position is skipped.
        for (int position = 0; position < list.getCount(); position++) {
            list.setSelection(position);
            idle();
            View row = list.getChildAt(position - list.getFirstVisiblePosition());
            if (row != null && shows(row, text)) {
                // performItemClick fires the list's item click listener with the row, position and
                // id, as a tap would.
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Quick log-in with the phone and the SMS code the server texted. */
    private void fastLogin(String phone) throws Exception {
        Activity login = open(FastLoginActivity.class);
        type(login, R.id.et_phone, phone);
        click(login, R.id.btn_get_code);
        // smsCode is read only after the get-code click, so the server has texted a code for this
        // phone by then.
        type(login, R.id.et_code, smsCode(phone));
        click(login, R.id.btn_next);
        // Waiting for the login screen to finish means later steps see the member logged in.
        waitUntilFinished(login);
    }

    @Test
    public void quickLogInWithAnSmsCode() throws Exception {
        fastLogin("13800000001");
        assertTrue(App.isLogined());
        // On the test server, phone 13800000001 belongs to member 1001.
        assertEquals("1001", App.getMemberId());
    }

    @Test
    public void recommendedClubsAndASpecialRoom() throws Exception {
        // With the parking entry removed, the club's row must hide the parking icon while the wifi
        // icon stays visible.
        server.state().club("1").remove("parking"); // wifi, no parking
        Activity recommended = open(RecommendListActivity.class);
        waitShows(recommended, "点评");
        View club = row(find(recommended.getWindow().getDecorView(), ListView.class), "夜色酒吧");
        assertEquals(View.VISIBLE, club.findViewById(R.id.iv_wifi).getVisibility());
        assertEquals(View.GONE, club.findViewById(R.id.iv_park).getVisibility());

        Activity specials = open(SpecialListActivity.class);
        waitShows(specials, "特价房台");
        ListView list = find(specials.getWindow().getDecorView(), ListView.class);
        // next(specials) takes only the latest started screen, so the room and the good are each
        // checked right after their own click.
        clickRow(list, "特价房台");
        Activity room = next(specials);
        assertEquals(SpecialRoomActivity.class, room.getClass());
        waitShows(room, "特价:¥588");

        clickRow(list, "特价商品");
        Activity good = next(specials);
        assertEquals(GoodDetailsActivity.class, good.getClass());
        waitShows(good, "特价:¥20");
    }

    @Test
    public void myCommentsAndDeleteOne() throws Exception {
        fastLogin("13800000001");
        final Activity mine = open(MyCommentActivity.class);
        waitShows(mine, "音响效果好，曲库全。");

        ListView list = find(mine.getWindow().getDecorView(), ListView.class);
        View row = list.getChildAt(0);
        assertEquals(4f, ((RatingBarView) row.findViewById(R.id.rbv_environment)).getRating(), 0f); // a 4: four stars
        assertEquals(5f, ((RatingBarView) row.findViewById(R.id.rbv_service)).getRating(), 0f);
        // The comment's own date, though the club has not replied.
        assertEquals("2017-05-06 22:00:00", ((TextView) row.findViewById(R.id.tv_start_time)).getText().toString());
        // The tool button expands the row's action panel. The row is fetched again after idle
        // because the list may rebind or replace its child views.
        row.findViewById(R.id.iv_tool).performClick();
        idle();
        row = list.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_tool).getVisibility());
        row.findViewById(R.id.btn_delete).performClick();
        // Deleting is asynchronous, so the test waits until the text is gone, then checks the
        // other comment is still listed and the server holds no comments under "6".
        waitFor("the comment gone", new Callable<Boolean>() {
            public Boolean call() {
                return !shows(mine.getWindow().getDecorView(), "音响效果好，曲库全。");
            }
        });
        waitShows(mine, "驻唱很棒，气氛好。");
        assertTrue(server.state().commentsOf("6").isEmpty());
    }

    @Test
    public void coinBalanceWithItsExpiringAndUsedLists() throws Exception {
        fastLogin("13800000001");
        Activity wallet = open(WalletActivity.class);
        final TextView left = view(wallet, R.id.tv_wallet_surplus);
        // The balance label is filled from the server, so it is polled until it reads 18元.
        waitFor("the balance", new Callable<Boolean>() {
            public Boolean call() {
                return "18元".equals(left.getText().toString());
            }
        });
        click(wallet, R.id.tv_title_right_text);
        Activity walletRules = next(wallet);
        assertEquals(WalletInstructionsActivity.class, walletRules.getClass());
        // The WebView itself loads nothing here; its last loaded URL is fetched directly and the
        // page text is checked.
        String rulesPage = fetch(shadowOf((WebView) view(walletRules, R.id.wb_webView)).getLastLoadedUrl());
        assertTrue(rulesPage, rulesPage.contains("红包说明"));

        Activity expiring = open(QsbDatedActivity.class);
        // waitShows waits for the list to load, and the two checks after it then run at once on
        // the loaded rows.
        waitShows(expiring, "6个");
        assertTrue(shows(expiring.getWindow().getDecorView(), "2个"));
        assertFalse(shows(expiring.getWindow().getDecorView(), "10个"));

        Activity used = open(QsbusedActivity.class);
        waitShows(used, "已使用4个");
        waitShows(used, "已使用2个");

        Activity rules = open(QSBInstructionsActivity.class);
        String page = fetch(shadowOf((WebView) view(rules, R.id.wb_webView)).getLastLoadedUrl());
        assertTrue(page, page.contains("红包说明"));
    }

    @Test
    public void recommendTheAppForAReward() throws Exception {
        fastLogin("13800000001");
        Activity reward = open(RecommendRewardActivity.class);
        final TextView tips = view(reward, R.id.tv_tips);
        // Before any share, the tips line must report no recommendations.
        waitFor("the recommend info", new Callable<Boolean>() {
            public Boolean call() {
                return tips.getText().toString().startsWith("已成功推荐0人");
            }
        });

        // The package is registered as installed and the share result set to SUCCESS before the
        // tap. The toast is then read with no wait.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        ShareAction.setResult(ShareAction.Result.SUCCESS);
        click(reward, R.id.iv_weixin);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // The friend opens the shared page and signs up there with an SMS code.
        post("/api5/Home/Member/verification", "type", "2", "telephone", "13900000009");
        // A code is first requested with type 2 for the friend's phone and then passed to the
        // signup as verification. The memberid in the query links the friend to member 1001.
        String done = post("/api5/Home/Webview/recommend?memberid=1001", "telephone", "13900000009", "password", "secret1",
                "verification", server.lastCode("13900000009"));
        assertTrue(done, done.contains("注册成功"));

        // A fresh screen is opened so it loads the new figures: one friend and a 10元 reward.
        final Activity again = open(RecommendRewardActivity.class);
        waitFor("the reward", new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) view(again, R.id.tv_tips)).getText().toString().startsWith("已成功推荐1人,累计获得收益10元");
            }
        });
    }

    @Test
    public void merchantWithoutLocationPermissionCanStillOpenTheMap() throws Exception {
        // With location denied, tapping the location field must not close the form.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity form = open(BusinessInActivity.class);
        click(form, R.id.tv_location);
        assertFalse(form.isFinishing());
    }

    @Test
    public void merchantSignsUpWithItsMapPosition() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The located city, street and number are expected joined in the address field: 成都市 + 春熙路
        // + 9号.
        BDLocation here = new BDLocation();
        here.setLatitude(30.657);
        here.setLongitude(104.081);
        here.setCity("成都市");
        here.setStreet("春熙路");
        here.setStreetNumber("9号");
        LocationClient.setTestLocation(here);
        final Activity form = open(BusinessInActivity.class);
        waitFor("the located address", new Callable<Boolean>() {
            public Boolean call() {
                return "成都市春熙路9号".equals(((TextView) view(form, R.id.et_business_address)).getText().toString());
            }
        });
        type(form, R.id.et_business_name, "春熙夜话");
        type(form, R.id.et_business_phone, "028-86660000");

        click(form, R.id.rl_business_type);
        // The chosen type is shown as 清吧 and sent as nightclubtype 4, both checked below.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_qing_bar).performClick();
        click(form, R.id.rl_area);
        Dialog area = ShadowDialog.getLatestDialog();
        // Confirming the area dialog unchanged takes its preselected area, shown as the region
        // text and sent as areaid 11.
        area.findViewById(R.id.tv_confirm).performClick();
        click(form, R.id.rl_work_time);
        Dialog hours = ShadowDialog.getLatestDialog();
        ((WheelView) hours.findViewById(R.id.wv_start_hours)).setSeletion(19);
        ((WheelView) hours.findViewById(R.id.wv_start_mines)).setSeletion(0);
        ((WheelView) hours.findViewById(R.id.wv_close_hours)).setSeletion(1);
        ((WheelView) hours.findViewById(R.id.wv_close_mines)).setSeletion(0);
        // idle lets the wheel selections settle before confirm reads them; these four selections
        // must give the 20:00-02:00 asserted below.
        idle();
        hours.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("清吧", ((TextView) view(form, R.id.tv_business_type)).getText().toString());
        assertEquals("四川-成都-锦江区", ((TextView) view(form, R.id.tv_region)).getText().toString());
        assertEquals("20:00-02:00", ((TextView) view(form, R.id.tv_work_time)).getText().toString());

        // The map opens on the located place; the merchant drags it onto the venue.
        click(form, R.id.tv_location);
        // Robolectric records the map intent but does not launch it, so the screen is built from
        // that same intent and set up by hand.
        Intent toMap = shadowOf(form).getNextStartedActivity();
        assertEquals(PositionActivity.class.getName(), toMap.getComponent().getClassName());
        ActivityController<PositionActivity> map = Robolectric.buildActivity(PositionActivity.class, toMap).setup();
        idle();
        ((MapView) view(map.get(), R.id.baidu_map)).getMap()
                .animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(30.6601, 104.0822)));
        // idle lets the map finish moving, so submit sends 30.6601, 104.0822 rather than the
        // located 30.657, 104.081.
        idle();
        click(map.get(), R.id.btn_submit);
        assertTrue(map.get().isFinishing());
        // The map screen was built outside the start helper, so its lifecycle is ended here.
        map.pause().stop().destroy();
        idle();

        // The address is overwritten after the map returns, so the typed text is what gets
        // submitted.
        type(form, R.id.et_business_address, "锦江区春熙路9号2楼");
        click(form, R.id.btn_submit);
        // Submission answers asynchronously, and the form finishes once it is accepted.
        waitFor("the application", new Callable<Boolean>() {
            public Boolean call() {
                return form.isFinishing();
            }
        });
        assertEquals("申请入驻成功", ShadowToast.getTextOfLatestToast());
        List<MerchantApi.Application> applications = MerchantApi.of(server).applications();
        assertEquals(1, applications.size());
        MerchantApi.Application a = applications.get(0);
        assertEquals("春熙夜话", a.nightclubname);
        assertEquals("4", a.nightclubtype);
        assertEquals("20:00", a.opentime);
        assertEquals("02:00", a.closetime);
        assertEquals("锦江区春熙路9号2楼", a.nightclubaddress);
        assertEquals("11", a.areaid);
        // Coordinates are compared within 1e-6, so they must match the dragged point, not the
        // located one.
        assertEquals(30.6601, a.latitude, 1e-6);
        assertEquals(104.0822, a.longitude, 1e-6);
    }

    @Test
    public void drinksOrderedFromTheOlderRoomListAreSubmittedOnTheOrderForm() throws Exception {
        fastLogin("13800000001");
        // the older club screens hand the club on to its room list
        Nightclublist club = new Nightclublist();
        club.setNightclubid("2");
        club.setNightclubtype("1");
        club.setNightclubname("星光酒吧");
        club.setOpentime("20:00");
        club.setClosetime("02:00");
        Intent toRooms = new Intent(RuntimeEnvironment.getApplication(), ClubRoomActivity.class);
        // The room list reads the club from the Nightclublist extra.
        toRooms.putExtra("Nightclublist", club);
        final Activity rooms = start(toRooms);
        click(rooms, R.id.tv_state); // 传统预订: the room list instead of the seat map
        final ListView list = find(rooms.getWindow().getDecorView(), ListView.class);
        waitShows(rooms, "低消:¥300");
        assertTrue(shows(list, "低消:¥800")); // both table types of the club
        assertTrue(shows(list, "卡座") && shows(list, "散台"));
        row(list, "低消:¥300").performClick();
        // A row tap opens a dialog. Only the details dialog has btn_ok, and it is waited for
        // because an earlier dialog stays the latest until it shows.
        waitFor("the room's details", new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.btn_ok) != null;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Reserving is asynchronous. peekNextStartedActivity leaves the intent queued, so next can
        // still take it.
        waitFor("the room reserved", new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(rooms).peekNextStartedActivity() != null;
            }
        });

        final Activity drinks = next(rooms);
        assertEquals(DrinksActivity.class, drinks.getClass());
        final ListView goods = view(drinks, R.id.phlv_good_lists);
        waitFor("the goods", new Callable<Boolean>() {
            public Boolean call() {
                return goods.getCount() > 0;
            }
        });
        // After two beers the order is still under the 300 minimum, so the order button stays
        // hidden. Adding the other good brings the total to ¥630.
        tapGood(goods, "百威啤酒", R.id.iv_add);
        tapGood(goods, "百威啤酒", R.id.iv_add);
        assertEquals(View.GONE, view(drinks, R.id.btn_place_order).getVisibility()); // under the 300 minimum
        tapGood(goods, "杰克丹尼", R.id.iv_add);
        assertEquals("¥630", ((TextView) view(drinks, R.id.tv_total_price_left)).getText().toString());
        advance(500); // the balls have flown to the cart, and their layers are gone
        assertNull(drinks.findViewById(Integer.MAX_VALUE));
        click(drinks, R.id.btn_place_order);

        final Activity form = next(drinks);
        assertEquals(PlaceOrderActivity.class, form.getClass());
        assertTrue(((TextView) view(form, R.id.tv_room)).getText().toString().startsWith("散台"));
        // The arrival time dialog is confirmed with its default selection.
        view(form, R.id.cb_arrival_time).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        type(form, R.id.et_name, "小明");
        type(form, R.id.et_telphone, "13800000001");
        click(form, R.id.btn_pay);
        // peek keeps the pay intent queued, and getNextStartedActivity then takes it so the order
        // id can be read.
        waitFor("the order placed", new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(form).peekNextStartedActivity() != null;
            }
        });
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        OrderApi.Order order = OrderApi.of(server).order(pay.getStringExtra("orderid"));
        assertEquals("1001", order.memberid);
        assertEquals("202", order.roomid);
        // The two beers form one line with goodsnum 2, so there are two lines in all.
        assertEquals(2, order.goods.size());
        assertEquals("百威啤酒", order.goods.get(0).getAsJsonObject().get("goodsname").getAsString());
        assertEquals("2", order.goods.get(0).getAsJsonObject().get("goodsnum").getAsString());
        assertEquals("杰克丹尼", order.goods.get(1).getAsJsonObject().get("goodsname").getAsString());
        // compareTo ignores scale, so 630 equals 630.00, where BigDecimal.equals would not.
        assertEquals(0, new BigDecimal("630").compareTo(order.payprice));
    }

    @Test
    public void olderOrderListOpensTheDetailsOfAnOrderAndOfAGift() throws Exception {
        fastLogin("13800000001");
        // an order and a gift, as the order forms send them
        post("/api9/Home/Temp/order", "memberid", "1001", "nightclubid", "2", "nightclubtype", "1", "roomid", "202",
                "prename", "小明", "telephone", "13800000001", "arrivetime", "21:00", "message", "靠窗",
                "goodslist", "[{\"goodsid\":\"101\",\"goodstype\":\"3\",\"goodsnum\":\"2\"}]");
        // The gift goes to the bestow endpoint with the giver, the friend and their phones; the
        // gift details check these below.
        post("/api9/Home/Temp/bestow", "memberid", "1001", "nightclubid", "2", "nightclubtype", "1", "roomid", "201-3",
                "name", "小明", "tel", "13800000001", "givename", "小红", "givetel", "13800000002", "arrivetime", "立即送达",
                "goodslist", "[{\"goodsid\":\"102\",\"goodstype\":\"3\",\"goodsnum\":\"1\"}]");

        final Activity orders = open(OrderListActivity.class);
        final ListView list = find(orders.getWindow().getDecorView(), ListView.class);
        // Orders load asynchronously, so the unpaid status label is waited for before the rows are
        // read.
        waitShows(orders, "待付款");
        // The order number shown must be the one the server gave order 1.
        assertTrue(shows(list, "订单号:" + OrderApi.of(server).order("1").onlineOrderno));
        assertTrue(shows(list, "房台:散台"));
        clickRow(list, "房台:散台");
        Activity details = next(orders);
        assertEquals(OrderDetailsActivity.class, details.getClass());
        waitShows(details, "联系人:小明");
        // The club name and the table type are joined by two spaces.
        assertEquals("星光酒吧  散台", ((TextView) view(details, R.id.tv_night_club_name)).getText().toString());
        assertEquals("到店时间:21:00", ((TextView) view(details, R.id.tv_arrive_time)).getText().toString());
        assertEquals("合计:¥50.00", ((TextView) view(details, R.id.tv_total_price_right)).getText().toString());
        assertTrue(shows(view(details, R.id.ahlv_goods), "百威啤酒"));

        // the gift tab lists what the member gave; its details name the friend
        ((android.widget.RadioButton) view(orders, R.id.rb_gift)).setChecked(true);
        // Switching tabs reloads the same list. Waiting until the order row is gone keeps clickRow
        // off the old rows.
        waitFor("the gift row", new Callable<Boolean>() {
            public Boolean call() {
                return shows(list, "房台:卡座-3号") && !shows(list, "房台:散台");
            }
        });
        clickRow(list, "房台:卡座-3号");
        Activity gift = next(orders);
        waitShows(gift, "被赠送人:小红");
        assertTrue(shows(gift.getWindow().getDecorView(), "赠送人姓名:小明"));
        assertTrue(shows(view(gift, R.id.ahlv_goods), "科罗娜"));
    }

    @Test
    public void feedbackFromTheOlderSettingsReachesTheServer() throws Exception {
        fastLogin("13800000001");
        Activity settings = open(SettingActivity.class);
        click(settings, R.id.tv_about_us); // the About page loads from the server
        // loadedUrl reads the URL of the next screen's WebView, and fetch gets that page so its
        // text can be checked.
        assertTrue(fetch(loadedUrl(next(settings))).contains("关于我们"));
        click(settings, R.id.tv_feedback);
        final Activity feedback = next(settings);
        assertEquals(FeedBackActivity.class, feedback.getClass());
        type(feedback, R.id.et_feedback, "希望多开几个城市");
        click(feedback, R.id.btn_feedback);
        // Sending is asynchronous. The screen finishes once the server accepts the feedback, and
        // ProfileApi then confirms one entry from member 1001.
        waitFor("the feedback sent", new Callable<Boolean>() {
            public Boolean call() {
                return feedback.isFinishing();
            }
        });
        List<ProfileApi.Feedback> sent = ProfileApi.of(server).feedbacks();
        assertEquals(1, sent.size());
        assertEquals("1001", sent.get(0).memberid);
        assertEquals("希望多开几个城市", sent.get(0).feedback);
    }

    /** Scrolls the list down to the first row showing the text and returns it. */
    private View row(ListView list, String text) {
        // Starting from the top makes the search return the first matching row.
        list.setSelection(0);
        idle();
        // Each step checks the visible children, then scrolls by half the list's height. Views
        // therefore overlap and no row is skipped; 20 steps cover about ten list heights before it
        // gives up.
        for (int step = 0; step < 20; step++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
            list.scrollListBy(list.getHeight() / 2);
            idle();
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the button on the drinks list's row of the good. */
    private void tapGood(ListView goods, String good, int button) {
        // findViewById on the found row gets that good's button, not the button of another row.
        row(goods, good).findViewById(button).performClick();
        idle();
    }
}
