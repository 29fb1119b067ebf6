/*
 * Runs the club detail screens end to end under Robolectric against the in-process test server.
 * Each test opens a club from a city list with clubList and open, then acts on it in one of three
 * ways: calling the page's script bridge with page, tapping buttons, or answering dialogs. It then
 * checks the next started screen and what the server now holds, such as favourites and comments.
 * Tests that call login() first see member 1001 in the page URL; the test that skips it checks the
 * logged-out paths. The share result is a static hook, so the sharing test puts it back to CANCEL
 * in a finally block.
 */
package com.ralvedex.goplay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvedex.goplay.activity.ClubDetailsWebViewActivity;
import com.ralvedex.goplay.activity.CommentsActivity;
import com.ralvedex.goplay.activity.EvaluateActivity;
import com.ralvedex.goplay.activity.FavoritesActivity;
import com.ralvedex.goplay.activity.PreferentialToPayActivity;
import com.ralvedex.goplay.activity.WBShareActivity;
import com.ralvedex.goplay.bean2.others.RoomIntentBean;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshListView;
import com.ralvedex.goplay.enums.ClubType;
import com.ralvedex.goplay.intent2.CommentsIntent;
import com.ralvedex.goplay.intent2.EvaluateIntent;
import com.ralvedex.goplay.view2.BookOnlineActivity;
import com.ralvedex.goplay.view2.DrinksActivity;
import com.ralvedex.goplay.view2.KtvActivity;
import com.ralvedex.goplay.view2.LoginActivity;
import com.ralvedex.goplay.view2.MapActivity;
import com.ralvedex.goplay.view2.PhotoBrowserActivity;
import com.ralvedex.goplay.wxapi.WXEntryActivity;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import server.OrderApi;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** [club-detail]: a club's page and its links, the KTV page, comments, favourites, sharing, reviews. */
public class ClubDetailTest extends ClubTestCase {

    @Test
    public void clubPageOpensFromTheListAndItsLinksWork() throws Exception {
        // Logging in first is what puts memberid=1001 into the club page's URL checked below;
        // without it the parameter is missing.
        login();
        Activity club = open(clubList(ClubType.BAR9), "夜色酒吧");

        assertEquals(ClubDetailsWebViewActivity.class, club.getClass());
        String url = shadowOf((WebView) view(club, R.id.wb_webview)).getLastLoadedUrl();
        // The URL is passed as the assertion message, so a failure prints the whole loaded address
        // instead of a bare false.
        assertTrue(url, url.startsWith(server.baseUrl() + "/api9/Home/Webview/nightclub?nightclubid=1&"));
        assertTrue(url, url.contains("memberid=1001"));
        assertEquals("夜色酒吧", ((TextView) view(club, R.id.tv_title)).getText().toString());

        // the phone link asks before dialling
        page(club, "tel_and", "telcode", "028-86660001");
        // idle lets the work the bridge posted run, so the confirmation dialog exists before
        // getLatestDialog reads it.
        idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) ask.findViewById(R.id.message)).getText().toString().contains("028-86660001"));
        // Pressing button2 of the confirmation is what starts the intent checked next; ACTION_DIAL
        // opens the dialler with the number filled in rather than placing the call.
        ask.findViewById(R.id.button2).performClick();
        Intent dial = shadowOf(club).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:028-86660001", dial.getDataString());

        // the address opens the map at the club
        page(club, "map_and", "location", "{\"nightclubid\":\"1\",\"nightclubname\":\"夜色酒吧\","
                + "\"latitude\":30.657,\"longitude\":104.081}");
        idle();
        Activity map = next(club);
        assertEquals(MapActivity.class, map.getClass());
        // Doubles are compared with a 1e-9 tolerance, so 30.657 read back from the extra matches
        // despite rounding.
        assertEquals(30.657, map.getIntent().getDoubleExtra("latitude", 0), 1e-9);
        click(map, R.id.iv_way); // no location fix on this phone
        assertEquals("未获取到您的位置", ShadowToast.getTextOfLatestToast());

        // the discount link opens the discount payment, the book button the booking
        page(club, "prefer_and", "location");
        idle();
        assertEquals(PreferentialToPayActivity.class, next(club).getClass());
        // When logged in, the book button opens booking directly; the logged-out test expects the
        // same button to lead to login instead.
        click(club, R.id.btn_book);
        assertEquals(BookOnlineActivity.class, next(club).getClass());
    }

    @Test
    public void loggedOutUserIsSentToLogInFirst() throws Exception {
        Activity club = open(clubList(ClubType.BAR9), "夜色酒吧");
        String url = shadowOf((WebView) view(club, R.id.wb_webview)).getLastLoadedUrl();
        // Without login() the page URL carries no memberid at all.
        assertFalse(url, url.contains("memberid"));

        page(club, "unlogin_and", "toLogin");
        idle();
        assertEquals(LoginActivity.class, next(club).getClass());
        page(club, "prefer_and", "location");
        idle();
        assertEquals(LoginActivity.class, next(club).getClass());
        // Each tap is checked right after it is made, so every one of these buttons must lead to
        // login on its own.
        for (int button : new int[]{R.id.iv_favorite, R.id.btn_book, R.id.btn_book_drink, R.id.iv_share}) {
            click(club, button);
            assertEquals(LoginActivity.class, next(club).getClass());
        }
        // None of the taps above may have stored a favourite for member 1001 on the server.
        assertTrue(server.state().favoritesOf("1001").isEmpty());
    }

    @Test
    public void favouriteClubShowsInMyFavouritesAndCanBeRemoved() throws Exception {
        login();
        Activity club = open(clubList(ClubType.BAR9), "夜色酒吧");
        page(club, "iscollection_and", "favorite", "1"); // the page reports: not a favourite yet
        idle();
        assertEquals(View.VISIBLE, view(club, R.id.iv_favorite).getVisibility());

        click(club, R.id.iv_favorite);
        // The favourite request is asynchronous, so the test polls the server state rather than
        // checking once after the click.
        waitFor("favourite kept", () -> server.state().favoritesOf("1001").contains("1"));
        waitForToast("收藏成功"); // the page has the answer: the next tap removes

        // A fresh FavoritesActivity is started, so its list comes from the server and shows the
        // favourite just stored.
        Activity favourites = start(new Intent(RuntimeEnvironment.getApplication(), FavoritesActivity.class));
        // the screen takes the list's id away
        final ListView list = find(favourites.getWindow().getDecorView(), PullToRefreshListView.class).getRefreshableView();
        waitFor("my favourites", () -> list.getAdapter().getCount() == 1);
        assertTrue(shows(list.getAdapter().getView(0, null, list), "夜色酒吧"));

        // The button toggles. After the success toast, the page knows the club is a favourite, so
        // this tap removes it.
        click(club, R.id.iv_favorite); // tapped again: removed
        waitFor("favourite removed", () -> server.state().favoritesOf("1001").isEmpty());
        // A new instance is started again, because the earlier one would still show the list it
        // already loaded.
        favourites = start(new Intent(RuntimeEnvironment.getApplication(), FavoritesActivity.class));
        final View empty = view(favourites, R.id.ll_empty_list);
        waitFor("empty list", () -> empty.getVisibility() == View.VISIBLE);
        ListView none = find(favourites.getWindow().getDecorView(), PullToRefreshListView.class).getRefreshableView();
        assertEquals(0, none.getAdapter().getCount());
    }

    @Test
    public void clubCommentsAreListedPageByPage() throws Exception {
        // Seeds ten comments by member 1002 on club 1. A higher i gets a later evaluatedate, so
        // 第10次来 is the newest and is expected on the first page.
        for (int i = 1; i <= 10; i++) {
            State.Comment c = new State.Comment();
            c.commentid = server.state().nextId("comment");
            c.memberid = "1002";
            c.nightclubid = "1";
            c.service = c.environment = c.facilities = c.health = 4;
            c.evaluatecontent = "第" + i + "次来";
            c.evaluatedate = "2017-06-" + (10 + i) + " 22:00:00";
            server.state().comments.add(c);
        }
        // The comments screen's title is the club name followed by 点评, as the assertion below
        // shows.
        Intent intent = new CommentsIntent().setClubInfo("夜色酒吧",
                "http://mapi.app.example/api9/Home/Webview/comment?nightclubid=1")
                .setClass(RuntimeEnvironment.getApplication(), CommentsActivity.class);
        Activity comments = start(intent);
        assertEquals("夜色酒吧点评", ((TextView) view(comments, R.id.tv_title)).getText().toString());

        WebView web = view(comments, R.id.wb_webView);
        String first = shadowOf(web).getLastLoadedUrl();
        assertTrue(first, first.startsWith(server.baseUrl() + "/api9/Home/Webview/comment?nightclubid=1"));
        // fetch reads the HTML the server returns for that URL, so the check is on what the page
        // would render.
        String page1 = fetch(first);
        assertTrue(page1.contains("第10次来"));
        // 驻唱很棒 is not among the seeded comments. It comes from the server's own data and is
        // expected only past the first page.
        assertFalse(page1.contains("驻唱很棒"));

        // following the page's own "next" link loads the second page
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(page1, "next")));
        String second = shadowOf(web).getLastLoadedUrl();
        assertTrue(second, second.contains("page=2") && second.contains("memberid="));
        String page2 = fetch(second);
        assertTrue(page2.contains("驻唱很棒"));
        assertFalse(page2.contains("第10次来"));
    }

    @Test
    public void reviewAfterAnOrderShowsInTheClubCommentsAndIsTakenOnce() throws Exception {
        login();
        // bookTonight goes through the list, the club page, the booking and the order form, and
        // returns the new order's id.
        String orderId = bookTonight("静夜清吧", ClubType.BAR);
        // The order is moved through confirm and then finish on the server side, as the club would
        // do, before the review is written.
        assertTrue(OrderApi.of(server).confirm(orderId)); // the club confirms, the evening is over
        assertTrue(OrderApi.of(server).finish(orderId));

        // the finished order opens the review, as the order screens do
        Intent intent = new EvaluateIntent().setEvaluateInfo(orderId, "4", "静夜清吧")
                .setClass(RuntimeEnvironment.getApplication(), EvaluateActivity.class);
        Activity evaluate = start(intent);
        assertEquals("静夜清吧", ((TextView) view(evaluate, R.id.tv_bar_name)).getText().toString());
        // Each star bar is tapped at the centre of the chosen star, so service 5, environment 4,
        // facilities 3 and health 5 are set.
        stars(evaluate, R.id.rbv_service, 5);
        stars(evaluate, R.id.rbv_environment, 4);
        stars(evaluate, R.id.rbv_facilities, 3);
        stars(evaluate, R.id.rbv_health, 5);
        // After this single tap on ll_recommend, the stored recommend value is "0", as asserted
        // below.
        click(evaluate, R.id.ll_recommend);
        type(evaluate, R.id.et_evaluatecontent, "安静舒服,下次再来");
        click(evaluate, R.id.btn_submit);
        // The screen finishing is taken as the sign that the review was accepted.
        waitFor("review sent", () -> evaluate.isFinishing());
        State.Comment c = server.state().commentForOrder(orderId);
        assertEquals(5, c.service);
        assertEquals(4, c.environment);
        assertEquals(3, c.facilities);
        assertEquals("0", c.recommend);

        // the club's comments now show it
        Intent comments = new CommentsIntent().setClubInfo("静夜清吧",
                "http://mapi.app.example/api9/Home/Webview/comment?nightclubid=4")
                .setClass(RuntimeEnvironment.getApplication(), CommentsActivity.class);
        WebView web = view(start(comments), R.id.wb_webView);
        assertTrue(fetch(shadowOf(web).getLastLoadedUrl()).contains("安静舒服,下次再来"));

        // the same order is reviewed once: a second review is refused with the server's word
        final Activity again = start(intent);
        click(again, R.id.btn_submit);
        waitFor("refused", () -> "该订单已评价".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    /** The KTV room row that shows the name, once the rooms are listed. */
    private View roomRow(ListView rooms, String name) {
        for (int i = rooms.getHeaderViewsCount(); i < rooms.getAdapter().getCount(); i++) {
            View row = rooms.getAdapter().getView(i, null, rooms);
            if (shows(row, name)) {
                return row;
            }
        }
        throw new AssertionError("no room " + name);
    }

    @Test
    public void ktvRoomsAndSetMealsFollowTheChosenDayAndTime() throws Exception {
        login();
        Activity ktv = open(clubList(ClubType.KTV), "麦霸量贩KTV");
        assertEquals(KtvActivity.class, ktv.getClass());
        final ListView rooms = view(ktv, R.id.ptzlv_ktv);
        // The rooms load asynchronously; the wait ends once at least one row beyond the headers
        // exists.
        waitFor("rooms", () -> rooms.getAdapter() != null && rooms.getAdapter().getCount() > rooms.getHeaderViewsCount());
        // Header rows are subtracted, so 3 counts only room rows.
        assertEquals(3, rooms.getAdapter().getCount() - rooms.getHeaderViewsCount()); // one of each type per slot

        // the next three days, each with the day's price: Friday and Saturday cost more
        int[] days = {R.id.rb_today, R.id.rb_tomorrow, R.id.rb_after_tomorrow};
        // Calendar.DAY_OF_WEEK runs from SUNDAY = 1, hence the weekday - 1 index; for example,
        // Friday is 6 and maps to week[5], 周五.
        String[] week = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        for (int d = 0; d < 3; d++) {
            // Expected labels and prices come from the clock of the machine running the test, so
            // the weekday and weekend branches taken depend on the run day.
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, d);
            int weekday = day.get(Calendar.DAY_OF_WEEK);
            assertEquals(week[weekday - 1], ((TextView) view(ktv, days[d])).getText().toString());
            click(ktv, days[d]);
            // Friday and Saturday expect ¥128 and ¥198; every other day expects ¥98 and ¥158.
            boolean weekend = weekday == Calendar.FRIDAY || weekday == Calendar.SATURDAY;
            assertTrue(shows(roomRow(rooms, "小包"), weekend ? "¥128" : "¥98"));
            assertTrue(shows(roomRow(rooms, "中包"), weekend ? "¥198" : "¥158"));
        }

        // the evening slot of the last day; its set meals; booking it goes on with that slot
        LinearLayout slots = view(ktv, R.id.ll_time);
        // The last day picked in the loop stays selected. Its time bar holds three slots, and the
        // one at index 1 is the evening slot.
        assertEquals(3, slots.getChildCount());
        assertEquals("18:00-23:59", ((TextView) slots.getChildAt(1)).getText().toString());
        slots.getChildAt(1).performClick();
        idle();
        View middle = roomRow(rooms, "中包");
        // The loop has no break, so it keeps the last index whose row shows 中包. This equals
        // roomRow's row as long as a single row matches.
        int position = -1;
        for (int i = 0; i < rooms.getAdapter().getCount(); i++) {
            if (shows(rooms.getAdapter().getView(i, null, rooms), "中包")) {
                position = i;
            }
        }
        rooms.performItemClick(middle, position, position);
        // The wait is for a showing dialog that contains ll_meals, so an earlier dialog does not
        // end it.
        waitFor("set meals", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_meals) != null);
        Dialog room = ShadowDialog.getLatestDialog();
        assertTrue(shows(room.findViewById(R.id.ll_meals), "欢唱套餐B"));
        assertTrue(shows(room.findViewById(R.id.ll_meals), "398"));

        // The room picture starts PhotoBrowserActivity. That intent is started on its own to check
        // that its pager has pages.
        room.findViewById(R.id.iv_room_pic).performClick();
        Intent photos = shadowOf(ktv).getNextStartedActivity();
        assertEquals(PhotoBrowserActivity.class.getName(), photos.getComponent().getClassName());
        Activity browser = start(photos);
        assertTrue(((ViewPager) view(browser, R.id.vp_photo)).getAdapter().getCount() > 0);

        // Reserving carries the chosen room and the slot's start time on to the drinks screen as
        // the roomIntentBean and start extras.
        room.findViewById(R.id.btn_reserve).performClick();
        idle();
        Intent drinks = shadowOf(ktv).getNextStartedActivity();
        assertEquals(DrinksActivity.class.getName(), drinks.getComponent().getClassName());
        assertEquals("602", drinks.<RoomIntentBean>getParcelableExtra("roomIntentBean").getRoomId());
        assertEquals("18:00:00", drinks.getStringExtra("start"));
    }

    @Test
    public void sharingAClubGoesThroughTheShareBoardAndTheShareService() throws Exception {
        login();
        Activity club = open(clubList(ClubType.BAR9), "夜色酒吧");
        assertEquals(View.VISIBLE, view(club, R.id.iv_share).getVisibility());

        click(club, R.id.iv_share);
        Dialog board = ShadowDialog.getLatestDialog();
        assertTrue(board.isShowing());
        // With no QQ client on the phone, the board closes and a toast says so instead of sharing.
        board.findViewById(R.id.tv_qq).performClick(); // no QQ on this phone
        idle();
        assertFalse(board.isShowing());
        assertEquals("您没有安装QQ客户端", ShadowToast.getTextOfLatestToast());

        // The share result is static, so it is put back to CANCEL in finally, even if an assertion
        // fails.
        try {
            ShareAction.setResult(ShareAction.Result.SUCCESS);
            click(club, R.id.iv_share);
            board.findViewById(R.id.tv_weibo).performClick();
            idle();
            assertFalse(board.isShowing());
            assertFalse(Config.dialog.isShowing()); // the share's progress closes when it reports
        } finally {
            ShareAction.setResult(ShareAction.Result.CANCEL);
        }

        // WeChat and Weibo come back to their screens, which hand on and close
        assertTrue(start(new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)).isFinishing());
        assertTrue(start(new Intent(RuntimeEnvironment.getApplication(), WBShareActivity.class)).isFinishing());
    }

    @Test
    public void ktvPageShowsTheFavouriteTheServerKeepsAndOneTapRemovesIt() throws Exception {
        // Club 6 is already a favourite on the server before the page opens, so the page must show
        // the favourite icon.
        server.state().favoritesOf("1001").add("6"); // favourited on an earlier visit
        login();
        Activity ktv = open(clubList(ClubType.KTV), "麦霸量贩KTV");
        // The favourite icon is the first child of ll_menu.
        final ImageView favourite = (ImageView) ((ViewGroup) view(ktv, R.id.ll_menu)).getChildAt(0);
        // The icon being built from icon_favorite is the sign that the club's details have arrived
        // from the server.
        waitFor("details", () -> shadowOf(favourite.getDrawable()).getCreatedFromResId() == R.drawable.icon_favorite);

        favourite.performClick();
        waitFor("removed", () -> server.state().favoritesOf("1001").isEmpty());
        // After the tap, the server list is empty and the icon switches to icon_unfavorite.
        waitFor("shown", () -> shadowOf(favourite.getDrawable()).getCreatedFromResId() == R.drawable.icon_unfavorite);

        click(ktv, R.id.tv_score); // the score opens the club's comments
        assertTrue(fetch(loadedUrl(next(ktv))).contains("音响效果好，曲库全。"));
    }
}
