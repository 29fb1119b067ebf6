/*
 * Robolectric tests drive the app's main screen against a test server and check city choice,
 * banner ads, recommended clubs, the location-based city offer, the version update with its
 * download, and the unread-message flow. Each test opens the screen with mainScreen, sometimes
 * after changing what `server.state()` or `server.setAppVersion` will return, and then waits for
 * the expected views. The small helpers turn screen conditions into waitFor calls that take a
 * label and a Callable. City values kept by App and the LocationClient test location outlive a
 * single test, so the @After method clears the location.
 */
package com.ralvedex.goplay;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.customer.Banner;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshListView;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshScrollView;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshWaterFlowView;
import com.ralvedex.goplay.enums.ClubType;
import com.ralvedex.goplay.intent2.ClubListIntent;
import com.ralvedex.goplay.intent2.DownFileIntent;
import com.ralvedex.goplay.service.DownloadService;
import com.ralvedex.goplay.utils2.SpUtils;
import com.ralvedex.goplay.view2.BabyMsgActivity;
import com.ralvedex.goplay.view2.BookBabyOrderInfoActivity;
import com.ralvedex.goplay.view2.ClubOnRefreshActivity;
import com.ralvedex.goplay.view2.KtvActivity;
import com.ralvedex.goplay.view2.MainActivity;
import com.ralvedex.goplay.view2.NewsActivity;
import com.ralvedex.goplay.view2.OrderDetailsActivity;
import com.ralvedex.goplay.view2.OrderMsgActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: city, home tab, new version, messages. */
public class HomeTest extends AppTestCase {

    /**
     * The banner's first child is taken as its ViewPager; waitForAds reads the ad count from that
     * pager's adapter.
     */
    private static ViewPager bannerPages(Activity main) {
        Banner banner = view(main, R.id.banner);
        return (ViewPager) banner.getChildAt(0);
    }

    /**
     * The default city 成都 (code 510100) gets 3 ads and 4 recommended clubs. The 麦霸量贩KTV row opens
     * KtvActivity with nightclub id "6", and the KTV tile opens the club list for KTV in that
     * city.
     */
    @Test
    public void homeShowsTheDefaultCitysAdsAndRecommendedClubsAndTilesOpenTheirClubLists() throws Exception {
        Activity main = mainScreen();
        assertEquals(MainActivity.class, main.getClass());
        waitForAds(main, 3);
        assertEquals("成都", ((TextView) view(main, R.id.tv_city_name)).getText().toString());
        LinearLayout recommended = waitForRecommended(main, 4);
        assertTrue(shows(recommended, "麦霸量贩KTV"));
        // Each row whose name equals the wanted club is clicked, so exactly one match gives
        // exactly one started activity to check below.
        for (int i = 0; i < recommended.getChildCount(); i++) {
            View row = recommended.getChildAt(i);
            if ("麦霸量贩KTV".equals(((TextView) row.findViewById(R.id.tv_nightclub_name)).getText().toString())) {
                row.performClick();
            }
        }
        // getNextStartedActivity takes this intent off the shadow's queue, so the tile click
        // further down is checked on its own intent.
        Intent club = shadowOf(main).getNextStartedActivity();
        assertEquals(KtvActivity.class.getName(), club.getComponent().getClassName());
        assertEquals("6", ((NightclubInfo) club.getParcelableExtra("nightclubInfo")).getNightclubid());

        click(main, R.id.rl_lf_ktv);
        Activity list = next(main);
        assertEquals(ClubOnRefreshActivity.class, list.getClass());
        assertEquals(ClubType.KTV, new ClubListIntent().getClubType(list));
        assertEquals("510100", new ClubListIntent().getCitySelectBean(list).getCityCode());
    }

    /** Waits until the banner holds that many ads (those of the chosen city). */
    private void waitForAds(final Activity main, final int count) throws Exception {
        // The adapter is checked for null before its count is read. So waitForAds(main, 0) holds
        // only once an adapter exists with no pages, not while the banner is still empty.
        waitFor(count + " ads", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bannerPages(main).getAdapter() != null && bannerPages(main).getAdapter().getCount() == count;
            }
        });
    }

    /** Waits until the home tab lists that many recommended clubs (those of the chosen city). */
    private LinearLayout waitForRecommended(final Activity main, final int count) throws Exception {
        // The layout is looked up once and its child count is read again on each check. The count
        // must match exactly, so 5 rows would never satisfy a wait for 4.
        final LinearLayout recommended = view(main, R.id.ll_recommend);
        waitFor(count + " recommended clubs", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return recommended.getChildCount() == count;
            }
        });
        return recommended;
    }

    /** The number of babies the Baby tab lists. */
    private static int babies(Activity main) {
        // The first PullToRefreshWaterFlowView under the decor view is used. Its inner view's
        // adapter count is the number of babies shown.
        PullToRefreshWaterFlowView flow = find(main.getWindow().getDecorView(), PullToRefreshWaterFlowView.class);
        return flow.getRefreshableView().getAdapter().getCount();
    }

    /** The city picker the toolbar's city button opens. */
    private ListView openCityPicker(final Activity main) throws Exception {
        // The label names the city list, but the condition checks only that App already holds a
        // non-empty city code before the city button is clicked.
        waitFor("the city list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return App.getCityCode().length() > 0;
            }
        });
        click(main, R.id.rl_city);
        // The application shadow's latest popup is the one the city click opened. It must be
        // showing before its list is handed back.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return (ListView) popup.getContentView().findViewById(R.id.lv_city_list);
    }

    /**
     * The ad list starts at 3 for 成都. The server gets one more ad, and a pull on the home scroll
     * view should bring the banner to 4.
     */
    @Test
    public void pullingTheHomeDownReloadsTheAds() throws Exception {
        final Activity main = mainScreen();
        waitForAds(main, 3);
        // The operators put up one more ad for the city.
        synchronized (server.state()) {
            // deepCopy keeps the new ad separate from ad 0, so setting advertid to "9" doesn't
            // change the first ad. Every other property is copied unchanged.
            JsonObject ad = server.state().ads.get(0).deepCopy();
            ad.addProperty("advertid", "9");
            server.state().ads.add(ad);
        }

        // Dragging the pull-to-refresh scroll view by 300 is the pull-down gesture; the new ad
        // shows only after the reload it starts.
        drag(find(main.getWindow().getDecorView(), PullToRefreshScrollView.class), 300);
        waitForAds(main, 4);
    }

    /**
     * 成都 starts with 3 ads and 2 babies. Picking the second hot city, 重庆, should switch App to
     * code 500100 with 1 ad, 1 recommended club, no babies, and a bar list for 500100.
     */
    @Test
    public void choosingAHotCityReloadsTheHomeForIt() throws Exception {
        final Activity main = mainScreen();
        waitForAds(main, 3);
        waitFor("the city's babies", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return babies(main) == 2;
            }
        });
        ListView cities = openCityPicker(main);
        // The picker list's child 0 is the hot-city grid, and the grid's child 1 is asserted to be
        // 重庆 before it is clicked.
        GridView hot = (GridView) cities.getChildAt(0);
        assertEquals("重庆", ((TextView) hot.getChildAt(1).findViewById(R.id.tv_city)).getText().toString());
        // Position 1 and id 1 both match the grid child that was checked, so the listener sees the
        // same city whichever it reads.
        hot.performItemClick(hot.getChildAt(1), 1, 1);
        // The click's work is let run before App's city fields are read.
        idle();

        assertEquals("重庆", App.getCityName());
        assertEquals("500100", App.getCityCode());
        assertEquals("重庆", ((TextView) view(main, R.id.tv_city_name)).getText().toString());
        waitForAds(main, 1);
        assertTrue(shows(waitForRecommended(main, 1), "山城酒吧"));
        waitFor("no babies in that city", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return babies(main) == 0;
            }
        });

        // The bar tile passes the newly chosen city on, proving the choice reaches the club lists
        // and not only the home tab.
        click(main, R.id.rl_bar);
        Activity list = next(main);
        assertEquals("500100", new ClubListIntent().getCitySelectBean(list).getCityCode());
    }

    @Test
    public void choosingACityFromTheLetteredListKeepsIt() throws Exception {
        Activity main = mainScreen();
        ListView cities = openCityPicker(main);
        // Header (hot cities), then B 北京, C 成都, C 重庆, K 昆明, S 上海.
        cities.performItemClick(null, 5, 5);
        idle();

        assertEquals("上海", App.getCityName());
        assertEquals("310100", App.getCityCode());
        // The code is also expected in SpUtils under "cityCode", so the choice is stored beyond
        // App's fields. 上海 has no ads, hence the wait for 0.
        assertEquals("310100", SpUtils.getString(main, "cityCode"));
        waitForAds(main, 0);
    }

    @Test
    public void aLocationInAnotherCityOffersThatCity() throws Exception {
        // The test location is set with the city name and code the app compares against the
        // default 成都.
        BDLocation chongqing = new BDLocation();
        chongqing.setLatitude(29.56);
        chongqing.setLongitude(106.57);
        chongqing.setCity("重庆");
        chongqing.setCityCode("500100");
        LocationClient.setTestLocation(chongqing);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity main = mainScreen();
        waitForAds(main, 3);
        // Advancing 30000 lets the next location fix arrive after the first ads have shown.
        advance(30000);   // the next fix, once the city list is there

        // getLatestDialog is the dialog most recently shown in this test. Its text names the
        // located city, and OK switches to it.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("定位到您在重庆,是否切换?", ((TextView) offer.findViewById(R.id.tv_text)).getText().toString());
        offer.findViewById(R.id.btn_ok).performClick();
        idle();

        assertEquals("重庆", App.getCityName());
        // After switching, the banner holds 重庆's single ad, the same count the hot-city test
        // expects.
        waitForAds(main, 1);
    }

    @Test
    public void withoutALocationNothingIsOfferedAndTheDefaultCityStays() throws Exception {
        // Permissions are granted but no test location is set, so the fix after 30000 has no city
        // to offer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity main = mainScreen();
        waitForAds(main, 3);
        advance(30000);

        // No location is stored, no dialog was shown, and the city stays the default.
        assertNull(App.getBdLocation());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("成都", App.getCityName());
    }

    @Test
    public void aHigherVersionOnTheServerIsOfferedAndDownloaded() throws Exception {
        // The server reports a version code one above the build's. The release notes use "-"
        // between items, and the dialog below expects them on separate lines: "修复已知问题-新增消息中心"
        // becomes "修复已知问题\n新增消息中心" after "发现新版本".
        server.setAppVersion(BuildConfig.VERSION_CODE + 1, "2.4.0", "修复已知问题-新增消息中心");
        // A phone with its storage mounted, which lets the app write there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final Activity main = mainScreen();
        waitFor("the update offer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本\n修复已知问题\n新增消息中心", ((TextView) offer.findViewById(R.id.tv_text)).getText().toString());
        offer.findViewById(R.id.btn_ok).performClick();
        idle();

        // OK should start DownloadService. The file path is read from that intent through
        // DownFileIntent.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        final File apk = new File(new DownFileIntent().getFilePath(download));
        // Robolectric only records a started service, so the test builds DownloadService itself
        // with the captured intent and runs startCommand with flags 0 and start id 1.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        waitFor("the downloaded file", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peekNextStartedActivity leaves the intent queued. The wait ends once an
                // ACTION_VIEW activity, the installer, has been asked for.
                Intent installer = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                return installer != null && Intent.ACTION_VIEW.equals(installer.getAction());
            }
        });
        // The file read as UTF-8 must equal "GoPlay 2.4.0 (" plus the server's version code plus
        // ")", so the file is checked as well as the dialog.
        assertEquals("GoPlay 2.4.0 (" + (BuildConfig.VERSION_CODE + 1) + ")",
                new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void theSameVersionOnTheServerShowsNothing() throws Exception {
        // Matching code and name give no update offer.
        server.setAppVersion(BuildConfig.VERSION_CODE, BuildConfig.VERSION_NAME, "");
        Activity main = mainScreen();
        waitForAds(main, 3);
        // With nothing expected to appear there is no condition to wait on. A fixed half second
        // plus idle gives the version check time before the dialog is checked to be absent.
        Thread.sleep(500);
        idle();

        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The member books a table at 夜色酒吧. */
    private String bookATable(String memberId) throws Exception {
        // The reservation is posted straight to the server for nightclub 1, room 101, and the
        // "orderid" from the JSON reply is returned so the message's target can be checked.
        return new JSONObject(post("/api9/Home/Temp/reserveorder", "memberid", memberId, "nightclubid", "1",
                "roomid", "101", "prename", "小明", "telephone", "13800000001", "arrivetime", "21:00")).getString("orderid");
    }

    /** The rows of a message list, once it has loaded (count rows, or its empty view). */
    private ListView messageList(final Activity messages, final int count) throws Exception {
        // The ListView inside the pull-to-refresh wrapper holds the message rows.
        final ListView list = ((PullToRefreshListView) view(messages, R.id.pull_refresh_list)).getRefreshableView();
        waitFor(count + " messages", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // With count 0 there are no rows to count, so the visible empty view marks the
                // load as done instead.
                return count == 0 ? view(messages, R.id.ll_empty_list).getVisibility() == View.VISIBLE
                        : list.getChildCount() == count;
            }
        });
        return list;
    }

    @Test
    public void aNewOrderMessageIsCountedReadAndNoLongerCounted() throws Exception {
        // A booking made before the screen opens should give one unread order message, shown as
        // dots on the main screen and the Mine tab.
        loggedIn("1001");
        String orderId = bookATable("1001");
        final Activity main = mainScreen();
        waitFor("the unread dot", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view(main, R.id.v_news_dot).getVisibility() == View.VISIBLE;
            }
        });

        click(main, R.id.rb_mine);
        assertEquals(View.VISIBLE, view(main, R.id.iv_has_new).getVisibility());
        click(main, R.id.rl_news);
        Activity news = next(main);
        assertEquals(NewsActivity.class, news.getClass());
        click(news, R.id.rl_order_msg);
        final Activity messages = next(news);
        assertEquals(OrderMsgActivity.class, messages.getClass());
        final ListView list = messageList(messages, 1);
        View row = list.getChildAt(0);
        assertEquals("预订成功", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // The unread flag is visible on the new row before it is opened.
        assertEquals(View.VISIBLE, row.findViewById(R.id.view_noread_falg).getVisibility());

        list.performItemClick(row, 0, 0);
        waitFor("the order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // (under it waits the location permission prompt of the main screen)
                Intent next = shadowOf(messages).peekNextStartedActivity();
                // The wait asks for an intent with a component, so the check below reads a real
                // screen start.
                return next != null && next.getComponent() != null;
            }
        });
        Intent order = shadowOf(messages).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        // The message carries the order id the booking returned, and the details screen gets it as
        // "orderId".
        assertEquals(orderId, order.getStringExtra("orderId"));

        // Back on the list, the same single row must now show its unread flag as GONE. The main
        // screen's dots must clear once it is shown again.
        backTo(messages);
        waitFor("the message read", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 1
                        && list.getChildAt(0).findViewById(R.id.view_noread_falg).getVisibility() == View.GONE;
            }
        });
        backTo(main);
        waitFor("no unread dot", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view(main, R.id.v_news_dot).getVisibility() == View.GONE
                        && view(main, R.id.iv_has_new).getVisibility() == View.GONE;
            }
        });
    }

    @Test
    public void aBookingMessageIsListedWithTheBookingMessages() throws Exception {
        loggedIn("1001");
        // This booking lands among the baby messages with the title 邀约已提交 and opens
        // BookBabyOrderInfoActivity.
        String orderId = bookOnServer("1001", "1");
        Activity main = mainScreen();
        click(main, R.id.rb_mine);
        click(main, R.id.rl_news);
        Activity news = next(main);
        click(news, R.id.rl_baby_msg);
        final Activity messages = next(news);
        assertEquals(BabyMsgActivity.class, messages.getClass());
        View row = messageList(messages, 1).getChildAt(0);
        assertEquals("邀约已提交", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        ((ListView) row.getParent()).performItemClick(row, 0, 0);
        // The row's intent is read at once, with no wait like the order test's.
        Intent booking = shadowOf(messages).getNextStartedActivity();
        assertEquals(BookBabyOrderInfoActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals(orderId, booking.getStringExtra("orderId"));
        waitFor("the message read", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Read state is checked on the server's stored message at index 1, so opening the
                // row must have reached the server.
                return server.state().messages.get(1).messagestatus == State.MSG_READ;
            }
        });
    }

    @Test
    public void withoutMessagesThereIsNoDotAndTheListsAreEmpty() throws Exception {
        loggedIn("1001");
        final Activity main = mainScreen();
        waitForAds(main, 3);
        click(main, R.id.rb_mine);
        // The news dot is expected GONE as soon as the ads are in, while the Mine tab's mark is
        // waited for.
        assertEquals(View.GONE, view(main, R.id.v_news_dot).getVisibility());
        // the Mine tab's count arrives on another thread, maybe after the ads
        waitFor("no dot on the Mine tab", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view(main, R.id.iv_has_new).getVisibility() == View.GONE;
            }
        });

        click(main, R.id.rl_news);
        Activity news = next(main);
        click(news, R.id.rl_order_msg);
        messageList(next(news), 0);
        // The news screen is clicked again after the order list was opened from it; next(news)
        // then gives the booking list, which must also show its empty view.
        click(news, R.id.rl_baby_msg);
        messageList(next(news), 0);
    }

    @After
    public void noLocation() {
        // The test location is cleared after every test, so a later test such as the no-location
        // one starts without a fix.
        LocationClient.setTestLocation(null);
    }
}
