package com.ralvedex.goplay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralvedex.goplay.view2.GuideActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README), not part of the test run: starts the app from its launcher
 * against the server stand-in, lets the splash timer run, swipes through the guide as a user
 * would, then prints the activity on screen and writes its screenshot (-Dstart.png, default
 * target/start.png).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        for (int step = 0; step < 10; step++) {
            advance(3000);
            if (activity instanceof GuideActivity) {
                swipeToTheEnd((ViewPager) activity.findViewById(R.id.vp_content));
            }
            Intent started = shadowOf(activity).peekNextStartedActivity();
            if (started == null || started.getComponent() == null) {
                break;   // nothing more, or a screen of another app (e.g. the system's)
            }
            activity = next(activity);
        }
        advance(1000);
        System.out.println("On screen: " + activity.getClass().getName());
        File png = new File(System.getProperty("start.png", "target/start.png"));
        screenshot(activity.getWindow().getDecorView(), png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private void swipeToTheEnd(ViewPager pager) {
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idle();
        pager.beginFakeDrag();
        pager.fakeDragBy(-50);
        pager.endFakeDrag();
        idle();
    }

    private static void screenshot(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
