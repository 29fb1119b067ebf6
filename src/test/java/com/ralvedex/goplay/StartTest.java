/*
 * Runs the app's start under Robolectric in three cases: the launcher shows the splash, a first
 * run goes splash, guide, main screen, and a run with the build's version code stored under
 * "versionCode" skips the guide. The first-run case stores nothing, so it depends on each test
 * starting with empty preferences.
 */
package com.ralvedex.goplay;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralvedex.goplay.activity.SplashActivity;
import com.ralvedex.goplay.utils2.SpUtils;
import com.ralvedex.goplay.view2.GuideActivity;
import com.ralvedex.goplay.view2.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: launcher, splash, guide on a first run, main screen. */
public class StartTest extends AppTestCase {

    @Test
    public void launcherShowsTheSplash() throws Exception {
        Activity splash = launch();

        assertEquals(SplashActivity.class, splash.getClass());
        assertEquals(View.VISIBLE, view(splash, R.id.iv_bg).getVisibility());
        assertEquals(View.VISIBLE, view(splash, R.id.iv_logo).getVisibility());
    }

    @Test
    public void firstRunShowsTheGuideThenTheMainScreen() throws Exception {
        Activity splash = launch();
        // 3000 ms of clock time lets the splash's timer run before the test asks what it started.
        advance(3000);
        Activity guide = next(splash);
        assertEquals(GuideActivity.class, guide.getClass());
        assertTrue(splash.isFinishing());

        ViewPager pager = view(guide, R.id.vp_content);
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(4, false);
        idle();
        // Two 50 px drags to the left on the last page make the swipe past the end, which the
        // guide answers by opening the main screen.
        pager.beginFakeDrag();
        pager.fakeDragBy(-50);
        pager.fakeDragBy(-50); // the finger moves on
        pager.endFakeDrag();
        idle();

        Activity main = next(guide);
        assertEquals(MainActivity.class, main.getClass());
        // getNextStartedActivity removes what it returns, so a second start of the main screen
        // would show up here.
        assertNull(shadowOf(guide).getNextStartedActivity()); // opened once
        ViewPager tabs = view(main, R.id.vp_content);
        assertEquals(3, tabs.getAdapter().getCount());
    }

    @Test
    public void laterRunGoesStraightToTheMainScreen() throws Exception {
        // This is written before launch() so that the splash already finds a stored version code.
        SpUtils.putInt(org.robolectric.RuntimeEnvironment.getApplication(), "versionCode", BuildConfig.VERSION_CODE);
        Activity splash = launch();
        advance(3000);

        assertEquals(MainActivity.class, next(splash).getClass());
    }
}
