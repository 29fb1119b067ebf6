package com.ralvedex.goplay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvedex.goplay.bean.CitySelectBean;
import com.ralvedex.goplay.customer.RatingBarView;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshListView;
import com.ralvedex.goplay.enums.ClubType;
import com.ralvedex.goplay.intent2.ClubListIntent;
import com.ralvedex.goplay.view2.ClubOnRefreshActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the club and booking tests: log in, open a club from the list, the page's bridge. */
public abstract class ClubTestCase extends AppTestCase {

    /** The user has allowed what the app asks for (phone state, location, storage). */
    @Before
    public void allowPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CALL_PHONE", "android.permission.CAMERA");
    }

    protected void login() throws Exception {
        login("13800000001", "123456");
    }

    /** The club list of Chengdu for a type, as the home screen's tile opens it, once loaded. */
    protected Activity clubList(ClubType type) throws Exception {
        CitySelectBean city = new CitySelectBean();
        city.cityid = "1";
        city.setCityCode("1");
        Intent intent = new ClubListIntent().setCitySelectAndType(city, type)
                .setClass(RuntimeEnvironment.getApplication(), ClubOnRefreshActivity.class);
        Activity list = start(intent);
        final ListView clubs = ((PullToRefreshListView) view(list, R.id.pull_refresh_list)).getRefreshableView();
        waitFor("clubs", () -> clubs.getAdapter() != null && clubs.getAdapter().getCount() > 0);
        return list;
    }

    /** Taps the row that shows the text and returns the screen it opens. */
    protected Activity open(Activity list, String name) throws Exception {
        ListView clubs = ((PullToRefreshListView) view(list, R.id.pull_refresh_list)).getRefreshableView();
        ListAdapter adapter = clubs.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, clubs);
            if (shows(row, name)) {
                clubs.performItemClick(row, i, adapter.getItemId(i));
                idle();
                return next(list);
            }
        }
        fail("no row shows " + name);
        return null;
    }

    /** Calls the page's bridge object as the page's script does, e.g. tel_and.telcode('...'). */
    static void page(Activity club, String object, String method, String... args) throws Exception {
        WebView web = view(club, R.id.wb_webview);
        Object bridge = shadowOf(web).getJavascriptInterface(object);
        assertNotNull("no bridge " + object, bridge);
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(method, types);
        m.setAccessible(true);
        m.invoke(bridge, (Object[]) args);
    }

    /** The href of the page's link with the id, made absolute as the WebView resolves it. */
    static String link(String html, String id) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("id=\"" + id + "\" href=\"([^\"]*)\"").matcher(html);
        assertTrue("no link " + id, m.find());
        return m.group(1).replace("&amp;", "&");
    }

    /** Taps the star bar at the given star (1 to 5), as a finger would. */
    static void stars(Activity activity, int id, int count) {
        RatingBarView bar = view(activity, id);
        float x = bar.getMeasuredWidth() * (count - 0.5f) / 5;
        long now = android.os.SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, 5, 0));
    }


    /** Taps the plus (or minus) of the good's row in the drinks list. */
    protected void tapGood(Activity drinks, String good, int button) {
        ListView goods = view(drinks, R.id.phlv_good_lists);
        for (int i = 0; i < goods.getChildCount(); i++) {
            View row = goods.getChildAt(i);
            if (row.findViewById(button) != null && shows(row, good)) {
                row.findViewById(button).performClick();
                idle();
                return;
            }
        }
        fail("no row shows " + good);
    }

    /** Opens the club's booking from its page, once the room types have come. */
    protected Activity bookOnline(Activity club) throws Exception {
        click(club, R.id.btn_book);
        Activity book = next(club);
        final RadioGroup types = view(book, R.id.rg_room_type);
        waitFor("room types", () -> types.getChildCount() > 0);
        return book;
    }

    /** Picks the first arrival time the order form's time picker offers; returns it. */
    protected String pickArrivalTime(Activity order) {
        view(order, R.id.cb_arrival_time).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        return ((TextView) view(order, R.id.cb_arrival_time)).getText().toString();
    }

    /**
     * Books the club's first table for tonight without drinks (zero deposit) through its page,
     * the booking and the order form; returns the order's id, from the order details it opens.
     */
    protected String bookTonight(String clubName, ClubType type) throws Exception {
        Activity book = bookOnline(open(clubList(type), clubName));
        click(book, R.id.btn_book);
        waitFor("reserved", () -> shadowOf(book).peekNextStartedActivity() != null);
        Activity order = next(book);
        pickArrivalTime(order);
        return submitOrder(order).getStringExtra("orderId");
    }

    /** Fills in the order form's guest (小明, 13800000001), submits it and returns what it opens. */
    protected Intent submitOrder(final Activity order) throws Exception {
        type(order, R.id.et_name, "小明");
        type(order, R.id.et_telphone, "13800000001");
        click(order, R.id.btn_pay);
        waitFor("order placed", () -> shadowOf(order).peekNextStartedActivity() != null);
        return shadowOf(order).getNextStartedActivity();
    }
}
