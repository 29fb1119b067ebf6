/*
 * Covers finding a club. Home screen tiles open ClubOnRefreshActivity lists; area and sort filters
 * reload them, and pulls load the next page or refresh. The search screen looks clubs up by
 * keyword and keeps a member's history, banner ads open ad and event web pages, and MapActivity
 * shows a club and offers navigation. Club lists are read from BarListAdapter's items and compared
 * inside waitFor, because every load is asynchronous. LocationClient's test location and
 * ShareAction's result are static hooks that some tests set; the @After method clears both.
 */
package com.ralvedex.goplay;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;
import com.ralvedex.goplay.adapter.BarListAdapter;
import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.customer.Banner;
import com.ralvedex.goplay.customer.BarListFilterView;
import com.ralvedex.goplay.customer.SearchTextView;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshListView;
import com.ralvedex.goplay.customer.wvjb.WVJBWebView;
import com.ralvedex.goplay.intent2.MapIntent;
import com.ralvedex.goplay.view2.ADDetailsActivity;
import com.ralvedex.goplay.view2.ADEventActivity;
import com.ralvedex.goplay.view2.ClubOnRefreshActivity;
import com.ralvedex.goplay.view2.KtvActivity;
import com.ralvedex.goplay.view2.MapActivity;
import com.ralvedex.goplay.view2.SearchActivity;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding a club: the club list of a category, search, ad and event pages, the map. */
public class ClubsTest extends AppTestCase {

    /** The main screen, once the default city is chosen. */
    private Activity home() throws Exception {
        // Club lists depend on the city, so home returns only once App holds a non-empty city
        // code.
        Activity main = mainScreen();
        waitFor("the city", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return App.getCityCode().length() > 0;
            }
        });
        return main;
    }

    /** The club names the list shows, in order. */
    private static List<String> names(Activity list) {
        ListAdapter adapter = listView(list).getAdapter();
        // The list view wraps its adapter when it has header views, so the wrapper is removed to
        // reach BarListAdapter and its items.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        List<String> names = new ArrayList<>();
        List<NightclubInfo> clubs = ((BarListAdapter) adapter).getItems();
        // A null item list counts as empty, so a list that has not loaded yet yields no names
        // instead of throwing.
        for (int i = 0; clubs != null && i < clubs.size(); i++) {
            names.add(clubs.get(i).getNightclubname());
        }
        return names;
    }

    private static ListView listView(Activity list) {
        return ((PullToRefreshListView) view(list, R.id.pull_refresh_list)).getRefreshableView();
    }

    /**
     * The whole ordered list must match, so a correct set of clubs in the wrong order keeps the
     * wait going.
     */
    private void waitForNames(final Activity list, final List<String> expected) throws Exception {
        waitFor("the clubs " + expected, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return names(list).equals(expected);
            }
        });
    }

    /** Opens a filter tab and taps the entry at the position. */
    private void filter(Activity list, int tab, int position) {
        click(list, tab);
        ListView choices = ((BarListFilterView) view(list, R.id.blfv_filter)).getListView();
        // The choice row is built with getView and clicked at its position; in these tests
        // position 0 is the "all" entry of a tab.
        choices.performItemClick(choices.getAdapter().getView(position, null, choices), position, position);
        idle();
    }

    @Test
    public void aTileListsTheClubsOfItsTypeInTheCity() throws Exception {
        Activity main = home();
        click(main, R.id.rl_lf_ktv);
        Activity list = next(main);
        assertEquals(ClubOnRefreshActivity.class, list.getClass());
        // Without a location the list starts sorted by rating.
        assertEquals("评分最高", ((TextView) view(list, R.id.cb_sort)).getText().toString());
        // Without a location, the three KTVs of the city come in rating order.
        waitForNames(list, Arrays.asList("麦霸量贩KTV", "好声音量贩KTV", "欢乐颂KTV"));

        ListView rows = listView(list);
        // The row at index 1 is the second club, 好声音量贩KTV, which the started intent must carry as
        // nightclubInfo.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Intent club = shadowOf(list).getNextStartedActivity();
        assertEquals(KtvActivity.class.getName(), club.getComponent().getClassName());
        assertEquals("好声音量贩KTV", ((NightclubInfo) club.getParcelableExtra("nightclubInfo")).getNightclubname());
    }

    @Test
    public void anAreaFilterKeepsTheClubsOfThatAreaAndAnEmptyAreaShowsNone() throws Exception {
        Activity main = home();
        click(main, R.id.rl_lf_ktv);
        Activity list = next(main);
        waitForNames(list, Arrays.asList("麦霸量贩KTV", "好声音量贩KTV", "欢乐颂KTV"));

        filter(list, R.id.rl_location, 1);   // 锦江区
        waitForNames(list, Arrays.asList("麦霸量贩KTV"));
        assertEquals("锦江区", ((TextView) view(list, R.id.cb_location)).getText().toString());

        // Choosing an area with no KTV must leave the list empty and show the empty view. Choosing
        // 全部商圈 brings back all three and hides it.
        filter(list, R.id.rl_location, 2);   // 武侯区: no KTV there
        waitForNames(list, new ArrayList<String>());
        assertEquals(View.VISIBLE, view(list, R.id.ll_empty_list).getVisibility());

        filter(list, R.id.rl_location, 0);   // 全部商圈
        waitForNames(list, Arrays.asList("麦霸量贩KTV", "好声音量贩KTV", "欢乐颂KTV"));
        assertEquals(View.GONE, view(list, R.id.ll_empty_list).getVisibility());
    }

    @Test
    public void aSortChangeReordersTheListAsTheDataSays() throws Exception {
        // The user is at 欢乐颂KTV and lets the app use the location.
        LocationClient.setTestLocation(at(30.672, 104.062));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity main = home();
        // The list's default sort depends on whether App already has a usable location, so the
        // wait comes before the tile is tapped.
        waitFor("a location", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return App.latLngIsEnable();
            }
        });
        click(main, R.id.rl_lf_ktv);
        Activity list = next(main);
        assertEquals("智能排序", ((TextView) view(list, R.id.cb_sort)).getText().toString());
        // The user is placed at 欢乐颂KTV, so in the default 智能排序 and in 离我最近 it comes first. Sorting
        // by rating puts it last.
        waitForNames(list, Arrays.asList("欢乐颂KTV", "麦霸量贩KTV", "好声音量贩KTV"));

        filter(list, R.id.rl_sort, 2);   // 评分最高
        waitForNames(list, Arrays.asList("麦霸量贩KTV", "好声音量贩KTV", "欢乐颂KTV"));

        filter(list, R.id.rl_sort, 1);   // 离我最近
        waitForNames(list, Arrays.asList("欢乐颂KTV", "麦霸量贩KTV", "好声音量贩KTV"));
        // Only the distance sort shows the distance on the rows.
        assertEquals(View.VISIBLE, listView(list).getChildAt(0).findViewById(R.id.tv_distance).getVisibility());
    }

    @Test
    public void theListIsPagedByPullingUpAndRefreshedByPullingDown() throws Exception {
        // The operators open eleven more KTVs in the city: fourteen in all, ten to a page.
        synchronized (server.state()) {
            JsonObject ktv = server.state().club("7");
            for (int i = 1; i <= 11; i++) {
                // Each copy of club 7 is a deep copy, so changing its id and name leaves the
                // template and the other copies untouched. The new ids run from 101 to 111.
                JsonObject club = ktv.deepCopy();
                club.addProperty("nightclubid", String.valueOf(100 + i));
                club.addProperty("nightclubname", "新开KTV" + i);
                server.state().clubs.add(club);
            }
        }
        Activity main = home();
        click(main, R.id.rl_lf_ktv);
        final Activity list = next(main);
        waitFor("the first page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // With ten clubs to a page, the first load shows ten of the fourteen.
                return names(list).size() == 10;
            }
        });

        // A negative dy is an upward pull at the end of the list, which loads the next page: 10 +
        // 4 = 14.
        pull(list, -200);
        waitFor("the second page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return names(list).size() == 14;
            }
        });
        // The last of the fourteen names is the last club added, 新开KTV11.
        assertEquals("新开KTV11", names(list).get(13));

        synchronized (server.state()) {
            // Removes 新开KTV1 (id 101) on the server, so a real refresh can be told apart from the
            // stale list.
            server.state().clubs.remove(server.state().club("101"));
        }
        // Scrolling to the top first makes the downward pull a refresh.
        listView(list).setSelection(0);
        idle();
        pull(list, 200);
        waitFor("the list from the first page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The refresh must replace the list rather than add to it: ten names again,
                // without the removed club.
                return names(list).size() == 10 && !names(list).contains("新开KTV1");
            }
        });
    }

    /** The texts of a tag group (hot keywords or history). */
    private static List<String> tags(Activity search, int id) {
        // Every child of the tag group is taken to be a TextView.
        ViewGroup group = view(search, id);
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            tags.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return tags;
    }

    private static List<String> results(Activity search) {
        // The search results list is cast straight to BarListAdapter, with no header wrapper
        // removed, unlike names().
        List<NightclubInfo> clubs = ((BarListAdapter) ((ListView) view(search, R.id.list_view)).getAdapter()).getItems();
        List<String> names = new ArrayList<>();
        for (int i = 0; clubs != null && i < clubs.size(); i++) {
            names.add(clubs.get(i).getNightclubname());
        }
        return names;
    }

    @Test
    public void aSearchForPartOfANameFindsTheClubAndKeepsTheKeyword() throws Exception {
        // Logged in as member 1001, so the search history is kept for that member.
        loggedIn("1001");
        Activity main = home();
        click(main, R.id.rl_search);
        final Activity search = next(main);
        assertEquals(SearchActivity.class, search.getClass());
        waitFor("the hot keywords", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tags(search, R.id.recommend_keys).equals(Arrays.asList("KTV", "酒吧", "清吧", "春熙路"));
            }
        });

        ((SearchTextView) view(search, R.id.stv_search)).getSearchView().setText("麦霸");
        waitFor("the result", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results(search).equals(Arrays.asList("麦霸量贩KTV"));
            }
        });
        assertEquals(View.VISIBLE, view(search, R.id.fl_search_result).getVisibility());
        assertEquals(View.GONE, view(search, R.id.ll_empty_list).getVisibility());

        ListView rows = view(search, R.id.list_view);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent club = shadowOf(search).getNextStartedActivity();
        assertEquals(KtvActivity.class.getName(), club.getComponent().getClassName());
        // The result row opens club 6 in KtvActivity.
        assertEquals("6", ((NightclubInfo) club.getParcelableExtra("nightclubInfo")).getNightclubid());

        // The next search starts from the member's history.
        final Activity again = start(new Intent(search, SearchActivity.class));
        waitFor("the history", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tags(again, R.id.histroy_keys).equals(Arrays.asList("麦霸量贩KTV"));
            }
        });
    }

    @Test
    public void anEmptyKeywordIsRefusedAndANonsenseWordFindsNothing() throws Exception {
        Activity main = home();
        click(main, R.id.rl_search);
        final Activity search = next(main);

        // Searching with the box empty only shows a toast; the result area stays hidden.
        click(search, R.id.tv_search);
        assertEquals("请输入夜店名称", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(search, R.id.fl_search_result).getVisibility());

        ((SearchTextView) view(search, R.id.stv_search)).getSearchView().setText("酒吧");
        waitFor("the bars", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results(search).equals(Arrays.asList("夜色酒吧", "星光酒吧", "蓝调酒吧"));
            }
        });
        ((SearchTextView) view(search, R.id.stv_search)).getSearchView().setText("xyzzy");
        // A keyword that matches nothing shows the empty view and leaves the adapter with no
        // items.
        waitFor("no result", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view(search, R.id.ll_empty_list).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(new ArrayList<String>(), results(search));
    }

    @Test
    public void aHotKeywordSearchesForIt() throws Exception {
        Activity main = home();
        click(main, R.id.rl_search);
        final Activity search = next(main);
        waitFor("the hot keywords", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tags(search, R.id.recommend_keys).size() == 4;
            }
        });
        ((ViewGroup) view(search, R.id.recommend_keys)).getChildAt(2).performClick();   // 清吧
        waitFor("the quiet bars", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results(search).equals(Arrays.asList("静夜清吧", "树影清吧"));
            }
        });
        // Tapping a hot keyword also writes it into the search box.
        assertEquals("清吧", ((SearchTextView) view(search, R.id.stv_search)).getText());
    }

    /** Taps the banner's page of the index, once the city's ads are shown. */
    private void tapAd(final Activity main, int index) throws Exception {
        // The banner's first child is its ViewPager; the wait ends once the city's three ads are
        // in it.
        Banner banner = view(main, R.id.banner);
        final ViewPager pages = (ViewPager) banner.getChildAt(0);
        waitFor("the ads", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pages.getAdapter().getCount() == 3;
            }
        });
        // The page is changed without smooth scrolling, so idle() is enough to settle it.
        pages.setCurrentItem(index, false);
        idle();
        // ViewPager children are not kept in page order, so the page is found by its left edge:
        // page index starts at index × the pager width.
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if (page.getLeft() == index * pages.getWidth()) {
                page.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no banner page " + index);
    }

    /**
     * A depth-first search that returns the first view of the type in pre-order. With a non-null
     * text, it also needs the exact text, which it reads by casting to TextView, so only TextView
     * types can be matched by text.
     */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aBannerOpensItsAdPageWhichCanBeShared() throws Exception {
        Activity main = home();
        tapAd(main, 0);
        Activity ad = next(main);
        assertEquals(ADDetailsActivity.class, ad.getClass());

        // With a null text, the first WVJBWebView in the window is taken.
        WebView page = find(ad.getWindow().getDecorView(), WVJBWebView.class, null);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "/api9/Home/Webview/advert?advertid=1"));
        assertEquals("夜色酒吧新店开业 酒水8.8折", ad.getTitle().toString());

        // Sharing to Weibo: the share service answers with a cancel, which the page ignores.
        find(ad.getWindow().getDecorView(), TextView.class, "分享").performClick();
        Dialog board = ShadowDialog.getLatestDialog();
        assertTrue(board.isShowing());
        board.findViewById(R.id.tv_weibo).performClick();
        idle();
        // The share result is the CANCEL set by default in @After, and no toast at all is
        // expected.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEventPageOpensTheClubThePageAsksFor() throws Exception {
        Activity main = home();
        tapAd(main, 2);
        final Activity event = next(main);
        assertEquals(ADEventActivity.class, event.getClass());
        WVJBWebView page = find(event.getWindow().getDecorView(), WVJBWebView.class, null);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(server.baseUrl() + "/api9/Home/Webview/advert?advertid=3"));

        // The page's "麦霸量贩KTV" link, as its script sends it through the bridge.
        page.notice("{\"handlerName\":\"clickNightClubAction\",\"data\":{\"nightclubid\":\"6\"}}");
        waitFor("the club", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the intent in place, so getNextStartedActivity below still returns
                // it.
                Intent next = shadowOf(event).peekNextStartedActivity();
                return next != null && next.getComponent() != null;
            }
        });
        Intent club = shadowOf(event).getNextStartedActivity();
        assertEquals(KtvActivity.class.getName(), club.getComponent().getClassName());
        assertEquals("麦霸量贩KTV", ((NightclubInfo) club.getParcelableExtra("nightclubInfo")).getNightclubname());

        // A share the share service reports done is confirmed.
        ShareAction.setResult(ShareAction.Result.SUCCESS);
        find(event.getWindow().getDecorView(), TextView.class, "分享").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_weibo).performClick();
        idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** A private field of a map stand-in object: what the map holds for the app. */
    private static Object held(Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class, not on its
        // superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The map of 夜色酒吧 as its club page opens it (the page's "查看地址"), the user at 欢乐颂KTV. */
    private Activity mapOfTheBar() throws Exception {
        // The location is set before the map starts, so the map's own-location data comes from
        // this fix.
        LocationClient.setTestLocation(at(30.672, 104.062));
        MapIntent fromTheClubPage = new MapIntent().setLocation("夜色酒吧", 30.657, 104.081);
        fromTheClubPage.setClass(RuntimeEnvironment.getApplication(), MapActivity.class);
        Activity map = start(fromTheClubPage);
        assertEquals(MapActivity.class, map.getClass());
        return map;
    }

    @Test
    public void aClubsMapOpensOnItsPositionWithTheUsersToo() throws Exception {
        Activity map = mapOfTheBar();
        assertEquals("夜色酒吧", map.getTitle().toString());
        BaiduMap baiduMap = ((MapView) view(map, R.id.mv_baidu_map)).getMap();
        LatLng center = baiduMap.getMapStatus().target;
        assertEquals(30.657, center.latitude, 1e-9);
        assertEquals(104.081, center.longitude, 1e-9);

        // The only overlay is the club's marker; the user's position is held apart in
        // myLocationData, not as a marker.
        List<?> overlays = (List<?>) held(baiduMap, "overlays");
        assertEquals(1, overlays.size());
        LatLng pin = ((Marker) overlays.get(0)).getPosition();
        assertEquals(30.657, pin.latitude, 1e-9);
        assertEquals(104.081, pin.longitude, 1e-9);
        MyLocationData me = (MyLocationData) held(baiduMap, "myLocationData");
        assertEquals(30.672, me.latitude, 1e-9);
        assertEquals(104.062, me.longitude, 1e-9);
    }

    @Test
    public void withoutARouteOrAMapAppTheMapSaysSo() throws Exception {
        Activity map = mapOfTheBar();
        click(map, R.id.iv_way);
        // The route search from the user to the club finds nothing, and the map says so in a
        // toast.
        assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());

        click(map, R.id.iv_navigation);
        Dialog chooser = ShadowDialog.getLatestDialog();
        // The chooser reuses the gallery and camera buttons for the two map apps. The camera one
        // stays hidden when no Amap is installed.
        Button baidu = (Button) chooser.findViewById(R.id.btn_gallery);
        assertEquals("百度地图", baidu.getText().toString());
        assertEquals(View.GONE, chooser.findViewById(R.id.btn_camera).getVisibility());
        baidu.performClick();
        idle();
        // Choosing Baidu Map with no such app installed opens a dialog offering to install it. It
        // is cast to AlertDialog to read its message.
        Dialog install = ShadowDialog.getLatestDialog();
        assertTrue(install.isShowing());
        assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？",
                shadowOf((android.app.AlertDialog) install).getMessage().toString());
    }

    @Test
    public void withAmapInstalledNavigationOpensIt() throws Exception {
        // Amap on the phone, with its navigation screen for androidamap:// links.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        packages.installPackage(amap);
        ComponentName navigation = new ComponentName("com.autonavi.minimap", "com.autonavi.minimap.NaviActivity");
        packages.addActivityIfNotPresent(navigation);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("androidamap");
        packages.addIntentFilterForActivity(navigation, links);
        Activity map = mapOfTheBar();
        click(map, R.id.iv_navigation);
        Button amapButton = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera);
        assertEquals("高德地图", amapButton.getText().toString());
        amapButton.performClick();
        idle();
        Intent navi = shadowOf(map).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navi.getPackage());
        assertTrue(navi.getDataString(), navi.getDataString().startsWith("androidamap://navi?"));
    }

    /** Pulls the list: down at its top refreshes, up at its end loads the next page. */
    private void pull(Activity list, int dy) {
        // An upward pull needs the list at its end, so the last row is selected first. A downward
        // pull is dragged wherever the list is.
        if (dy < 0) {
            listView(list).setSelection(listView(list).getCount() - 1);
            idle();
        }
        drag(view(list, R.id.pull_refresh_list), dy);
    }

    /**
     * Clears the static test location and share result after every test, so one test's settings
     * never leak into the next.
     */
    @After
    public void noLocationNorShare() {
        LocationClient.setTestLocation(null);
        ShareAction.setResult(ShareAction.Result.CANCEL);
    }

    /**
     * Builds a fix at the given coordinates in Chengdu, the city the app must recognise for its
     * lists.
     */
    private static BDLocation at(double latitude, double longitude) {
        BDLocation location = new BDLocation();
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setLocType(61); // a GPS fix
        location.setCity("成都市");
        location.setCityCode("510100");
        return location;
    }
}
