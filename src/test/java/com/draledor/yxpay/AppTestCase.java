package com.draledor.yxpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.DataServer;

/**
 * Starts a fresh data server stand-in (seeded) before each test, on the port the app was pointed
 * at through yxpay.server, and offers the waits, the sign-in, the screens, the lists and the
 * test setup through the stand-in that the screen tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    private static DataServer server;
    private static int port;

    @Before
    public void startServer() {
        if (server != null) {
            server.stop();
        }
        server = DataServer.start(port);
        port = server.port();
        System.setProperty("yxpay.server", "http://127.0.0.1:" + port);
    }

    /** Stops the stand-in, so the app's requests fail until startServer() brings a fresh one up. */
    protected static void stopServer() {
        server.stop();
        server = null;
    }

    /**
     * Brings the stand-in back, shows the fifth banner page and has the screen reload its banners:
     * the server's three must keep the pager on its pages, and a later page change must work.
     */
    protected void reloadBannersOnTheFifthPage(ViewPager banners, Runnable reload) {
        startServer();
        banners.setCurrentItem(4, false);
        reload.run();
        waitUntil(() -> banners.getAdapter().getCount() == 3);
        assertEquals(2, banners.getCurrentItem());
        banners.setCurrentItem(0, false);
        assertEquals(0, banners.getCurrentItem());
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), 10 s at most. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks and waits for a new toast with that text. */
    protected static void clickForToast(Activity activity, int id, String toast) {
        int before = ShadowToast.shownToastCount();
        boolean seenBefore = ShadowToast.showedToast(toast);
        click(activity, id);
        // a reload that follows may show its own toast in the same turn of the looper
        waitUntil(() -> ShadowToast.shownToastCount() > before && (toast.equals(ShadowToast.getTextOfLatestToast())
                || !seenBefore && ShadowToast.showedToast(toast)));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Today as the app and the stand-in write dates (yyyy-MM-dd). */
    protected static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Signs in through LoginActivity as the seeded member, as a person would. */
    protected static void signIn(String account, String password) {
        signInThrough(open(LoginActivity.class), account, password);
    }

    protected static void signIn() {
        signIn("13800000000", "123456");
    }

    /** Types the account and the password into that sign-in screen, taps sign-in and waits for it to close. */
    protected static void signInThrough(LoginActivity login, String account, String password) {
        type(login, R.id.loginAccountET, account);
        type(login, R.id.loginPasswordET, password);
        click(login, R.id.loginBnt);
        waitUntil(login::isFinishing);
    }

    /** The main screen of the member signed in last, once its home tab has reloaded him. */
    protected static MainActivity mainScreen() {
        int before = ShadowToast.shownToastCount();
        MainActivity main = open(MainActivity.class);
        waitUntil(() -> ShadowToast.shownToastCount() > before);
        waitForToast("初始化完成");
        return main;
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** An intent for the screen carrying one string in its "bundle" extra, as the app passes them. */
    protected static Intent bundled(Class<?> type, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("bundle", bundle);
    }

    /** The intent the screen started last, which must be for that type. */
    protected static Intent started(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts the screen the caller just asked for, with the intent it used. */
    protected static <T extends Activity> T openStarted(Activity caller, Class<T> type) {
        return open(type, started(caller, type));
    }

    /** The rows of the list, its header and footer views left out (none while it has no adapter). */
    protected static int count(ListView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Row i as the list's adapter draws it. */
    protected static View row(ListView list, int i) {
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    /** The pull-down header of an XListView as its adapter draws it (position 0). */
    protected static View header(ListView list) {
        return list.getAdapter().getView(0, null, list);
    }

    /** The 查看更多 footer of an XListView as its adapter draws it (the last position). */
    protected static View footer(ListView list) {
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    /** A finger on the list at fromY, moved down to toY and lifted: an XListView's header follows it. */
    protected static void pullHeader(ListView list, float fromY, float toY) {
        touch(list, MotionEvent.ACTION_DOWN, fromY);
        touch(list, MotionEvent.ACTION_MOVE, toY);
        touch(list, MotionEvent.ACTION_UP, toY);
    }

    private static void touch(ListView list, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Posts one Action to the stand-in, as test setup, and returns its answer. */
    protected static String post(String action, String... keysAndValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                form.append('&').append(keysAndValues[i]).append('=').append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("yxpay.server")
                    + "/Interface/BankBoston-app-DataCenter.ashx?Action=" + action).openConnection();
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.substring(1).getBytes("UTF-8"));
            try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
                return in.useDelimiter("\\A").hasNext() ? in.next() : "";
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Registers a new member (password 123456, profile incomplete) recommended by the seeded one. */
    protected static void newMember(String account) {
        String pin = post("Get_ot_pin_One", "us_account", "13800000000");
        assertEquals("1", post("Add_pw_users", "us_account", account, "us_pwd", "123456",
                "fk_us_account", "13800000000", "us_user_name", "李四", "Pin", pin));
    }
}
