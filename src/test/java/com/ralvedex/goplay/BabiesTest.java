/*
 * Robolectric tests that drive the app's screens for finding and booking babies against a test
 * server: the Baby tab list and its filter, a baby's profile, favourite, report and blacklist,
 * booking and paying, the order pages, and chat. Each test starts activities, clicks views by id,
 * and then polls with waitFor on a Callable until the server's answer shows in the views. The
 * @Before grants permissions and the @After clears the static test hooks on PoiSearch and
 * LocationClient, so a location or search result set by one test does not reach the next. The
 * private helpers at the end find the tab, read the listed baby ids, open the filter and profile,
 * fill the booking form, and imitate finger taps and wheel turns.
 */
package com.ralvedex.goplay;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.ralvedex.goplay.bean2.response.BabyListBean;
import com.ralvedex.goplay.bean2.response.HeatCityBean;
import com.ralvedex.goplay.customer.SkillFilterView;
import com.ralvedex.goplay.customer.WheelView;
import com.ralvedex.goplay.customer.pulltorefresh.watterflow.MultiColumnListView;
import com.ralvedex.goplay.customer.wvjb.WVJBWebView;
import com.ralvedex.goplay.intent2.BookBabyOrderInfoIntent;
import com.ralvedex.goplay.view2.BabyBookActivity;
import com.ralvedex.goplay.view2.BabyFilterActivity;
import com.ralvedex.goplay.view2.BabyInfoActivity;
import com.ralvedex.goplay.view2.BabyPayActivity;
import com.ralvedex.goplay.view2.BookBabyOrderInfoActivity;
import com.ralvedex.goplay.view2.LoginActivity;
import com.ralvedex.goplay.view2.MainActivity;
import com.ralvedex.goplay.view2.MyInviteOrderActivity;
import com.ralvedex.goplay.view2.PoiSearchActivity;
import com.ralvedex.goplay.view2.ReportBabyActivity;
import com.ralvedex.goplay.view2.ReportBabyOtherActivity;
import com.ralvedex.goplay.view2.fragment.BabyFragment;
import com.yuntongxun.ecdemo.ui.chatting.ChattingActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The babies (companions) a member looks for: the Baby tab and its filter, a baby's profile,
 * favourite / report / blacklist, booking one, my bookings and chatting with the baby.
 */
public class BabiesTest extends AppTestCase {

    /** The member lets the app use the location and the phone state. */
    @Before
    public void device() {
        // Granted on the shadow application before each test starts an activity, so permission
        // checks for these three succeed without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void clearDevice() {
        // Both classes keep their test value statically. Resetting both to null stops a location
        // or POI result set by chooseAddress or bookingNeedsAnAddress from leaking into later
        // tests.
        PoiSearch.setTestResult(null);
        LocationClient.setTestLocation(null);
    }

    // ------------------------------------------------------------------ the Baby tab

    @Test
    public void babyTabListsTheCitysBabies() throws Exception {
        final Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        final BabyFragment tab = babyTab(main);
        // listed sorts both sides, so the two ids may appear in either order.
        waitFor("the babies of 成都", listed(tab, "1", "2"));

        click(main, R.id.rl_city);
        // The city chooser is a popup window, not an activity, so its content is taken from the
        // latest popup the shadow application recorded.
        View cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        GridView hot = find(cities, GridView.class);
        // Clicks the hot-city cell whose HeatCityBean city matches, passing its index as both
        // position and id. If no cell matches, nothing is clicked and the wait below times out.
        for (int i = 0; i < hot.getAdapter().getCount(); i++) {
            if ("重庆".equals(((HeatCityBean) hot.getAdapter().getItem(i)).getCity())) {
                hot.performItemClick(null, i, i);
            }
        }
        // Runs the work the click posted before polling starts.
        idle();
        // listed with no ids waits for an empty list.
        waitFor("no baby in 重庆", listed(tab));
    }

    @Test
    public void filterBySkillLeavesTheBabiesWithIt() throws Exception {
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        BabyFragment tab = babyTab(main);
        waitFor("babies", listed(tab, "1", "2"));

        Activity filter = openFilter(main);
        // clickSkill toggles one skill tag and idles so its checked state settles before OK.
        clickSkill(filter, "跳舞");
        click(filter, R.id.btn_ok);
        advance(200);

        waitFor("only the dancer", listed(tab, "1"));
    }

    /** Gender and skills combine; a logged-in member starts with the other gender; choices are kept. */
    @Test
    public void filterRules() throws Exception {
        // The filter's default gender depends on the logged-in member, so the test first waits
        // until the member's own profile has loaded on the main screen.
        login("13800000001", "123456");
        final Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitFor("the member's profile", new Callable<Boolean>() {
            public Boolean call() {
                return "小明".equals(text(main, R.id.rv_nick_name));
            }
        });
        BabyFragment tab = babyTab(main);
        waitFor("babies", listed(tab, "1", "2"));

        Activity filter = openFilter(main);
        // The member's profile makes the filter open with girls already selected.
        assertTrue("a man is shown women first", ((RadioButton) view(filter, R.id.rb_girl)).isChecked());
        click(filter, R.id.rb_boy);
        click(filter, R.id.btn_ok);
        advance(200);
        // Choosing boys leaves no baby at all.
        waitFor("no male baby", listed(tab));

        filter = openFilter(main);
        // Reopening the filter keeps the previous gender choice.
        assertTrue(((RadioButton) view(filter, R.id.rb_boy)).isChecked());
        click(filter, R.id.rb_all);
        clickSkill(filter, "跳舞");
        clickSkill(filter, "玩骰子");
        click(filter, R.id.btn_ok);
        advance(200);
        // With all genders and both skills ticked, both babies show, so ticked skills combine as
        // either-or.
        waitFor("babies with either skill", listed(tab, "1", "2"));

        filter = openFilter(main);
        // The ticked skills survive reopening. Unticking dancing leaves only the dice skill, so
        // only baby 2 matches.
        assertTrue(skill(filter, "跳舞").isChecked());
        clickSkill(filter, "跳舞");
        click(filter, R.id.btn_ok);
        advance(200);
        waitFor("only the dice player", listed(tab, "2"));
    }

    // ------------------------------------------------------------------ a baby's profile

    @Test
    public void profileShowsTheBaby() throws Exception {
        final Activity info = openProfile();

        // A fresh profile starts with no fans.
        assertEquals("关注度:0", text(info, R.id.tv_hot_num));
        LinearLayout skills = view(info, R.id.ll_skills);
        // One TextView child per skill, in the order the server lists them.
        assertEquals(2, skills.getChildCount());
        assertEquals("唱歌", ((TextView) skills.getChildAt(0)).getText().toString());
        assertEquals("跳舞", ((TextView) skills.getChildAt(1)).getText().toString());
        assertEquals("two photos", 2, ((ViewPager) view(info, R.id.view_pager)).getAdapter().getCount());
        assertEquals("立即预约", text(info, R.id.tv_book_lable));
    }

    // ------------------------------------------------------------------ favourite, report, blacklist

    @Test
    public void favouriteReportAndBlacklist() throws Exception {
        login("13800000001", "123456");
        final Activity info = openProfile();

        // The favourite click reaches the server asynchronously, so the fan count is polled rather
        // than read at once.
        click(info, R.id.iv_favorite);
        waitFor("a fan more", new Callable<Boolean>() {
            public Boolean call() {
                return "关注度:1".equals(text(info, R.id.tv_hot_num));
            }
        });

        click(info, R.id.iv_more);
        // The more menu is a Dialog. Its report button opens ReportBabyActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_report).performClick();
        idle();
        final Activity report = next(info);
        assertEquals(ReportBabyActivity.class, report.getClass());
        // rbv2 picks a reason. Without a reason, submit only toasts, as reportNeedsAReason shows.
        click(report, R.id.rbv2);
        click(report, R.id.tv_submit);
        // The report screen finishes once the server accepts the report, and the success toast is
        // then checked.
        waitFor("the report taken", new Callable<Boolean>() {
            public Boolean call() {
                return report.isFinishing();
            }
        });
        assertEquals("举报成功,我们会尽快处理", ShadowToast.getTextOfLatestToast());

        click(info, R.id.iv_more);
        final Dialog more = ShadowDialog.getLatestDialog();
        // The same dialog is kept open, and its button label flips to the cancel-blacklist text
        // once the server call returns.
        more.findViewById(R.id.btn_pull_black).performClick();
        idle();
        waitFor("blacklisted", new Callable<Boolean>() {
            public Boolean call() {
                return "取消拉黑".equals(((TextView) more.findViewById(R.id.btn_pull_black)).getText().toString());
            }
        });

        // The server kept both: the profile opened again shows the fan and the blacklisting.
        Activity again = openProfile();
        // A fresh profile is loaded from the server, so these checks show the server kept the
        // changes.
        assertEquals("关注度:1", text(again, R.id.tv_hot_num));
        click(again, R.id.iv_more);
        assertEquals("取消拉黑", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btn_pull_black)).getText().toString());
    }

    @Test
    public void reportNeedsAReason() throws Exception {
        login("13800000001", "123456");
        Activity info = openProfile();
        click(info, R.id.iv_more);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_report).performClick();
        idle();
        Activity report = next(info);

        // Submitting with no reason chosen only toasts, and the screen stays open.
        click(report, R.id.tv_submit);
        assertEquals("请选择举报内容", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());

        click(report, R.id.rl_report_others);
        Activity other = next(report);
        assertEquals(ReportBabyOtherActivity.class, other.getClass());
        // Text made only of spaces counts as empty.
        type(other, R.id.et_feedback, "   ");
        click(other, R.id.tv_submit);
        assertEquals("请输入举报内容", ShadowToast.getTextOfLatestToast());
        assertFalse(other.isFinishing());
    }

    @Test
    public void loggedOutGoesToLogInFirst() throws Exception {
        // Nobody is logged in, so each guarded action starts LoginActivity instead of acting.
        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // start caused by the action just before it.
        Activity info = openProfile();

        click(info, R.id.iv_favorite);
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        click(info, R.id.iv_more);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_report).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        click(info, R.id.iv_more);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pull_black).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        click(info, R.id.rl_book);
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ booking

    @Test
    public void bookABabyForTomorrow() throws Exception {
        login("13800000001", "123456");
        Activity info = openProfile();
        click(info, R.id.rl_book);
        final Activity book = next(info);
        assertEquals(BabyBookActivity.class, book.getClass());

        // The skill dialog holds one btn_skill per skill of the baby, and the first one is
        // labelled with the baby's first skill.
        click(book, R.id.tv_skill);
        Dialog skills = ShadowDialog.getLatestDialog();
        List<View> tags = new ArrayList<>();
        collect(skills.getWindow().getDecorView(), R.id.btn_skill, tags);
        tags.get(0).performClick();
        idle();
        assertEquals("唱歌", text(book, R.id.tv_skill));

        // Tomorrow keeps the date in the future on whatever day the test runs. Calendar months
        // count from zero, hence the +1 below.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        click(book, R.id.tv_date);
        Dialog date = ShadowDialog.getLatestDialog();
        // scrollTo notifies each wheel's listener, as a finger turn does.
        scrollTo((NumberPicker) date.findViewById(R.id.np_year), tomorrow.get(Calendar.YEAR));
        scrollTo((NumberPicker) date.findViewById(R.id.np_month), tomorrow.get(Calendar.MONTH) + 1);
        scrollTo((NumberPicker) date.findViewById(R.id.np_day), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.findViewById(R.id.btn_date_ok).performClick();
        idle();
        // The expected label has no zero padding, so month 3, day 5 ends in -3-5.
        String day = tomorrow.get(Calendar.YEAR) + "-" + (tomorrow.get(Calendar.MONTH) + 1) + "-"
                + tomorrow.get(Calendar.DAY_OF_MONTH);
        assertEquals(day, text(book, R.id.tv_date));

        click(book, R.id.tv_start_time);
        Dialog time = ShadowDialog.getLatestDialog();
        ((NumberPicker) time.findViewById(R.id.np_hour)).setValue(20);
        time.findViewById(R.id.btn_date_ok).performClick();
        idle();
        click(book, R.id.tv_length);
        Dialog length = ShadowDialog.getLatestDialog();
        ((WheelView) length.findViewById(R.id.wv_num)).setSeletion(1);
        idle();
        length.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("22:00", text(book, R.id.tv_end_time));
        assertEquals("200 a hour, 2 hours: 5% of 400", "预付:20元", text(book, R.id.btn_book));

        chooseAddress(book, "成都市锦江区红星路1号");
        type(book, R.id.et_phone, "13800000001");
        click(book, R.id.btn_book);
        // The pay screen is started only after the server stores the booking, so the test waits
        // for a queued start.
        waitFor("the booking kept", new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(book).peekNextStartedActivity() != null;
            }
        });

        Intent pay = shadowOf(book).getNextStartedActivity();
        assertEquals(BabyPayActivity.class.getName(), pay.getComponent().getClassName());
        // The price travels as a string extra.
        assertEquals("20.0", pay.getStringExtra("orderPrice"));
        String orderid = pay.getStringExtra("orderid");
        assertTrue(book.isFinishing());
        // memberid 1001 is the member id the app itself puts in its order URLs, as
        // myBookingsListTheBooking checks. The page must show the date, hours, address and unpaid
        // state of the new order.
        String page = fetch(server.baseUrl() + "/api9/Home/Mys/myinviteorderinfo?orderid=" + orderid + "&memberid=1001");
        assertTrue(page, page.contains(day + " 20:00-22:00 (2小时)") && page.contains("成都市锦江区红星路1号")
                && page.contains("待支付"));
    }

    /** The POI service finding nothing leaves the address empty, and the form says so. */
    @Test
    public void bookingNeedsAnAddress() throws Exception {
        login("13800000001", "123456");
        Activity info = openProfile();
        click(info, R.id.rl_book);
        Activity book = next(info);
        // Start time and length keep their defaults.
        pickDateTimeAndLength(book);
        type(book, R.id.et_phone, "13800000001");

        // Only a location is set. No POI result is set here, so the search finds nothing.
        LocationClient.setTestLocation(chengdu());
        click(book, R.id.tv_address);
        Activity search = next(book);
        advance(100);
        assertEquals(0, find(search.getWindow().getDecorView(), ListView.class).getAdapter().getCount());
        // Submitting with no place chosen leaves the search open.
        click(search, R.id.tv_submit);
        assertFalse("nothing chosen, the search stays", search.isFinishing());

        click(book, R.id.btn_book);
        // Back on the form, booking without an address only toasts.
        assertEquals("请选择邀约地点", ShadowToast.getTextOfLatestToast());
        assertFalse(book.isFinishing());
    }

    // ------------------------------------------------------------------ my bookings

    @Test
    public void myBookingsListTheBooking() throws Exception {
        login("13800000001", "123456");
        // bookOnServer creates the order directly on the server, skipping the booking screens. The
        // returned id is what the order pages must show.
        String orderid = bookOnServer("1001", "1");
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main, R.id.rb_mine);
        click(main, R.id.rl_appoint_order);
        Activity list = next(main);
        assertEquals(MyInviteOrderActivity.class, list.getClass());
        // loadedUrl reads the address the screen's web view was given, and fetch loads that same
        // page from the test server.
        String url = loadedUrl(list);
        assertTrue(url, url.startsWith(server.baseUrl() + "/api9/Home/Mys/myinviteorder?") && url.endsWith("&memberid=1001"));
        String page = fetch(url);
        // Each order on the list page carries an element id made of "order" and the order id.
        assertTrue(page, page.contains("id=\"order" + orderid + "\"") && page.contains("小红"));

        // The details screen is started directly, with the order id set through
        // BookBabyOrderInfoIntent.
        Activity details = start(new BookBabyOrderInfoIntent().setOrderId(orderid)
                .setClass(RuntimeEnvironment.getApplication(), BookBabyOrderInfoActivity.class));
        url = loadedUrl(details);
        assertTrue(url, url.startsWith(server.baseUrl() + "/api9/Home/Mys/myinviteorderinfo?orderid=" + orderid + "&"));
        page = fetch(url);
        assertTrue(page, page.contains("订单号 " + orderid) && page.contains("小红"));
    }

    // ------------------------------------------------------------------ chat

    @Test
    public void chatWithTheBookedBaby() throws Exception {
        login("13800000001", "123456");
        bookOnServer("1001", "1");
        Activity list = start(new Intent(RuntimeEnvironment.getApplication(), MyInviteOrderActivity.class));
        // Captures the word-character account inside chat('...') on the order list page. find()
        // below fails if the page has no chat link.
        Matcher chat = Pattern.compile("javascript:chat\\('(\\w+)'\\)").matcher(fetch(loadedUrl(list)));
        assertTrue(chat.find());

        // What the page's chat link does: it calls the app's IMChart handler with the account.
        WVJBWebView web = find(list.getWindow().getDecorView(), WVJBWebView.class);
        // Builds the message the bridge dispatches: handlerName selects the app's handler, and
        // data carries im_account.
        web.notice(new JSONObject().put("handlerName", "IMChart")
                .put("data", new JSONObject().put("im_account", chat.group(1))).toString());
        idle();
        final Activity chatting = next(list);
        assertEquals(ChattingActivity.class, chatting.getClass());
        // The title changes to the baby's name once the account is resolved, so it is polled.
        waitFor("the baby's chat name", new Callable<Boolean>() {
            public Boolean call() {
                return "小红".equals(chatting.getTitle().toString());
            }
        });
    }

    // ------------------------------------------------------------------ helpers

    private static BabyFragment babyTab(Activity main) {
        ((RadioButton) main.findViewById(R.id.rb_baby)).performClick();
        // The radio click comes first, and then the first BabyFragment among the activity's
        // support fragments is returned.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof BabyFragment) {
                return (BabyFragment) f;
            }
        }
        // Fails the test if no BabyFragment is attached after the click.
        throw new AssertionError("no baby tab");
    }

    /** The ids of the babies the tab shows, in order. */
    private static List<String> shown(BabyFragment tab) {
        // Takes the first MultiColumnListView under the tab's view. The null check returns an
        // empty list before the adapter is set.
        MultiColumnListView list = find(tab.getView(), MultiColumnListView.class);
        List<String> ids = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            ids.add(((BabyListBean) list.getAdapter().getItem(i)).getBabyid());
        }
        return ids;
    }

    /**
     * Returns a condition rather than a result, so waitFor can re-check it after each step.
     * Sorting both lists ignores order, while duplicates must still match in number. The varargs
     * are copied first, so sorting never reorders the caller's array.
     */
    private static Callable<Boolean> listed(final BabyFragment tab, final String... babyids) {
        return new Callable<Boolean>() {
            public Boolean call() {
                List<String> shown = shown(tab);
                List<String> wanted = new ArrayList<>(Arrays.asList(babyids));
                Collections.sort(shown);
                Collections.sort(wanted);
                return shown.equals(wanted);
            }
        };
    }

    /**
     * Polls until main has queued an activity start, takes it with next, and checks that it is the
     * filter screen.
     */
    private Activity openFilter(final Activity main) throws Exception {
        click(main, R.id.tv_baby_filter);
        waitFor("the filter", new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(main).peekNextStartedActivity() != null;
            }
        });
        Activity filter = next(main);
        assertEquals(BabyFilterActivity.class, filter.getClass());
        return filter;
    }

    /**
     * Gathers every btn_skill under ll_slills and matches on label text. It then climbs the
     * parents to the enclosing SkillFilterView so callers can read its checked state. An unknown
     * name throws AssertionError.
     */
    private static SkillFilterView skill(Activity filter, String name) {
        List<View> buttons = new ArrayList<>();
        collect(filter.findViewById(R.id.ll_slills), R.id.btn_skill, buttons);
        for (View button : buttons) {
            if (name.equals(((TextView) button).getText().toString())) {
                View tag = button;
                while (!(tag instanceof SkillFilterView)) {
                    tag = (View) tag.getParent();
                }
                return (SkillFilterView) tag;
            }
        }
        throw new AssertionError("no skill " + name);
    }

    private void clickSkill(Activity filter, String name) {
        // Clicks the button inside the tag, not the tag itself, since the button is what the
        // filter listens to, then idles.
        skill(filter, name).findViewById(R.id.btn_skill).performClick();
        idle();
    }

    /** Opens the first baby of the Baby tab (小红) as a finger tap on the list does. */
    private Activity openProfile() throws Exception {
        // The child index is the adapter position of id "1". tap sends real touch events, so the
        // list's own click handling opens the profile.
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        BabyFragment tab = babyTab(main);
        waitFor("babies", listed(tab, "1", "2"));
        MultiColumnListView list = find(tab.getView(), MultiColumnListView.class);
        int first = shown(tab).indexOf("1");
        tap(list, list.getChildAt(first));
        final Activity info = next(main);
        assertEquals(BabyInfoActivity.class, info.getClass());
        // The profile fills in after the server answers, so the baby's name is polled.
        waitFor("the profile", new Callable<Boolean>() {
            public Boolean call() {
                return "小红".equals(text(info, R.id.tv_baby_name));
            }
        });
        return info;
    }

    /**
     * The same date steps as bookABabyForTomorrow, but the start time and length are confirmed at
     * their defaults.
     */
    private void pickDateTimeAndLength(Activity book) throws Exception {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        click(book, R.id.tv_date);
        Dialog date = ShadowDialog.getLatestDialog();
        scrollTo((NumberPicker) date.findViewById(R.id.np_year), tomorrow.get(Calendar.YEAR));
        scrollTo((NumberPicker) date.findViewById(R.id.np_month), tomorrow.get(Calendar.MONTH) + 1);
        scrollTo((NumberPicker) date.findViewById(R.id.np_day), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.findViewById(R.id.btn_date_ok).performClick();
        idle();
        click(book, R.id.tv_start_time);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_date_ok).performClick();
        idle();
        click(book, R.id.tv_length);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    private static BDLocation chengdu() {
        // Coordinates in the same city as the place chooseAddress returns.
        BDLocation here = new BDLocation();
        here.setLatitude(30.65);
        here.setLongitude(104.07);
        here.setLocType(61); // a GPS fix
        return here;
    }

    /** Searches the meeting place; the POI service finds the one place, which the member picks. */
    private void chooseAddress(Activity book, String address) throws Exception {
        // Both test hooks are set before the search screen opens, so that screen sees them.
        // clearDevice resets them after the test.
        LocationClient.setTestLocation(chengdu());
        PoiInfo place = new PoiInfo();
        place.name = "星光KTV";
        place.address = address;
        place.location = new LatLng(30.66, 104.08);
        PoiSearch.setTestResult(Collections.singletonList(place));

        click(book, R.id.tv_address);
        Activity search = next(book);
        assertEquals(PoiSearchActivity.class, search.getClass());
        // The POI answer arrives asynchronously, so the test waits until the adapter holds exactly
        // the one place.
        final ListView places = find(search.getWindow().getDecorView(), ListView.class);
        waitFor("the places found", new Callable<Boolean>() {
            public Boolean call() {
                return places.getAdapter() != null && places.getAdapter().getCount() == 1;
            }
        });
        // A ListView creates child views only when laid out. Measuring and laying it out at 480 by
        // 800 gives it a row 0 to hand to performItemClick.
        places.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        places.layout(0, 0, 480, 800);
        places.performItemClick(places.getChildAt(0), 0, 0);
        idle();
        // With a place chosen, submit finishes the search and writes the place's address into the
        // form.
        click(search, R.id.tv_submit);
        assertTrue(search.isFinishing());
        assertEquals(address, text(book, R.id.tv_address));
    }

    /** Turns a wheel to the value as a finger does, telling its listener. */
    private static void scrollTo(NumberPicker picker, int value) throws Exception {
        // Private setValueInternal is called by reflection with notify set to true, because the
        // public setValue does not call the picker's OnValueChangeListener.
        java.lang.reflect.Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(picker, value, true);
    }

    /** Taps the list where the child is, as a finger does. */
    private void tap(View list, View child) {
        // Aims at the child's centre: left 0 and right 240 give x 120. scrollY is subtracted to
        // turn list content positions into touch coordinates.
        float x = (child.getLeft() + child.getRight()) / 2f;
        float y = (child.getTop() + child.getBottom()) / 2f - list.getScrollY();
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same point, 50 ms apart, well under the long-press timeout, so the
        // list treats them as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * Depth-first, checking each view before its children, so matches come in layout order and the
     * view passed in can match itself.
     */
    static void collect(View v, int id, List<View> into) {
        if (v.getId() == id) {
            into.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, into);
            }
        }
    }
}
