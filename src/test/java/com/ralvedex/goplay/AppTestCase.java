package com.ralvedex.goplay;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import com.ralvedex.goplay.network.RetrofitManager;
import com.ralvedex.goplay.utils2.SpUtils;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.view2.LoginActivity;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the server stand-in, started on a free port for each
 * test and named by the "goplay.server" setting. Helpers drive the screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected LocalServer server;
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        // App caches the member, city and location, ToastUtils its last toast, in static fields: a
        // test starts as a fresh install.
        for (Class<?> type : new Class<?>[] {App.class, ToastUtils.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                        && !field.getType().isPrimitive() && !Context.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // the user has allowed what the app asks for (a test that needs a refusal revokes it)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        server = new LocalServer();
        System.setProperty("goplay.server", server.start(0));
    }

    @After
    public void stopServer() throws Exception {
        // answers still on their way land in this test, not in the next one
        Field field = RetrofitManager.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        Retrofit retrofit = (Retrofit) field.get(RetrofitManager.getInstance());
        Dispatcher calls = retrofit == null ? null : ((OkHttpClient) retrofit.callFactory()).dispatcher();
        for (int i = 0; i < 250 && calls != null && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
        System.clearProperty("goplay.server");
        server.stop();
    }

    /** Starts the manifest's launcher activity, as the home screen does. */
    protected Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity", intent);
        return start(intent);
    }

    /** A later run (the guide seen before): launcher, splash, then the main screen. */
    protected Activity mainScreen() throws Exception {
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "versionCode", BuildConfig.VERSION_CODE);
        Activity splash = launch();
        advance(3000);
        return next(splash);
    }

    /** The saved state of a member who logged in on an earlier run. */
    protected void loggedIn(String memberId) {
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "isLogined", true);
        SpUtils.putString(RuntimeEnvironment.getApplication(), "memberid", memberId);
    }

    /** Creates and shows the activity the intent names. */
    @SuppressWarnings("unchecked")
    protected Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** Comes back to an activity that started others, as the back key does: it is stopped, then shown again. */
    protected void backTo(Activity activity) {
        controllers.get(activity).pause().stop().restart().start().resume();
        idle();
    }

    /** The activity that {@code from} started last, created and shown. */
    protected Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // the queue is the app's: screens of other apps (no component here) are passed over
        while (intent != null && intent.getComponent() == null) {
            System.out.println("Started outside the app: " + intent);
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        return start(intent);
    }

    /** Runs what is due on the main looper (posted work and answers from the server). */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main looper's clock. */
    protected void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds: network answers arrive on other threads. */
    protected void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    protected static <T extends View> T view(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        @SuppressWarnings("unchecked") T t = (T) view;
        return t;
    }

    protected void click(Activity activity, int id) {
        view(activity, id).performClick();
        idle();
    }

    /** Drags a finger down (dy &gt; 0) or up (dy &lt; 0) across the middle of the view, then lifts it. */
    protected void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    protected void type(Activity activity, int id, String text) {
        TextView field = view(activity, id);
        field.setText(text);
    }

    /** What the text view with the id shows. */
    protected static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /** The first view of the type under the root (for views a screen makes without an id). */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether some TextView under the view shows the text. */
    protected static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The address the screen's WebView loaded last. */
    protected static String loadedUrl(Activity web) {
        return shadowOf(find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    /** The page at the address, fetched as the WebView would fetch it. */
    protected static String fetch(String url) throws Exception {
        return read(new URL(url).openStream());
    }

    /** Posts the fields (name, value, ...) as a form to the server's path, as another device or a page would; the answer. */
    protected String post(String path, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append("=").append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = c.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        return read(c.getInputStream());
    }

    private static String read(InputStream in) throws Exception {
        try {
            return new String(in.readAllBytes(), "UTF-8");
        } finally {
            in.close();
        }
    }

    /** Member memberid books the baby from another device: tomorrow 20:00 for 2 hours; the order id. */
    protected String bookOnServer(String memberid, String babyid) throws Exception {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        JSONObject answer = new JSONObject(post("/api9/Home/Baby/addorder", "memberid", memberid, "babyid", babyid,
                "skill", "1", "invitedate", String.format("%tF", tomorrow), "starttime", "20:00", "endtime", "22:00",
                "length", "2", "telephone", "13800000001", "address", "成都市锦江区红星路1号", "longitude", "104.08",
                "latitude", "30.66", "message", "", "orderprice", "400"));
        assertEquals(answer.toString(), 1, answer.getInt("rescode"));
        return answer.getString("orderid");
    }

    /** Logs in with the password on the log-in screen; waits until the app holds the member. */
    protected void login(String phone, String password) throws Exception {
        Activity login = start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, R.id.et_member, phone);
        type(login, R.id.et_psw, password);
        click(login, R.id.btn_login);
        waitFor("login", new Callable<Boolean>() {
            public Boolean call() {
                return App.isLogined() && App.getMemberId().length() > 0;
            }
        });
    }

    /** The code the server texted to the phone, once it has. */
    protected String smsCode(final String phone) throws Exception {
        waitFor("the SMS code", new Callable<Boolean>() {
            public Boolean call() {
                return server.lastCode(phone) != null;
            }
        });
        return server.lastCode(phone);
    }

    protected void waitForText(final Activity activity, final int id, final String text) throws Exception {
        waitFor("\"" + text + "\"", new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(text(activity, id));
            }
        });
    }

    protected void waitForToast(final String text) throws Exception {
        waitFor("toast \"" + text + "\"", new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected void waitUntilFinished(final Activity activity) throws Exception {
        waitFor(activity.getClass().getSimpleName() + " to close", new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }
}
