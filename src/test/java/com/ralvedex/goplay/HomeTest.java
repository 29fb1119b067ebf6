package com.ralvedex.goplay;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ralvedex.goplay.customer.Banner;
import com.ralvedex.goplay.enums.ClubType;
import com.ralvedex.goplay.intent2.ClubListIntent;
import com.ralvedex.goplay.utils2.SpUtils;
import com.ralvedex.goplay.view2.ClubOnRefreshActivity;
import com.ralvedex.goplay.view2.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** The main screen: city, home tab, new version, messages. */
public class HomeTest extends AppTestCase {

    /** A later run: launcher, splash, main screen. */
    private Activity mainScreen() throws Exception {
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "versionCode", BuildConfig.VERSION_CODE);
        Activity splash = launch();
        advance(3000);
        Activity main = next(splash);
        assertEquals(MainActivity.class, main.getClass());
        return main;
    }

    private static ViewPager bannerPages(Activity main) {
        Banner banner = view(main, R.id.banner);
        return (ViewPager) banner.getChildAt(0);
    }

    @Test
    public void homeShowsTheDefaultCitysAdsAndTilesOpenTheirClubLists() throws Exception {
        final Activity main = mainScreen();
        waitFor("the ads", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bannerPages(main).getAdapter().getCount() == 3;
            }
        });
        assertEquals("成都", ((TextView) view(main, R.id.tv_city_name)).getText().toString());

        click(main, R.id.rl_lf_ktv);
        Activity list = next(main);
        assertEquals(ClubOnRefreshActivity.class, list.getClass());
        assertEquals(ClubType.KTV, new ClubListIntent().getClubType(list));
        assertEquals("510100", new ClubListIntent().getCitySelectBean(list).getCityCode());
    }
}
