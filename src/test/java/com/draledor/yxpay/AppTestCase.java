package com.draledor.yxpay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.DataServer;

/**
 * Starts a fresh data server stand-in (seeded) before each test, on the port the app was pointed
 * at through yxpay.server, and offers the waits and the sign-in the screen tests share.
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

    /** Signs in through LoginActivity as the seeded member, as a person would. */
    protected static void signIn(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.loginAccountET, account);
        type(login, R.id.loginPasswordET, password);
        click(login, R.id.loginBnt);
        waitUntil(login::isFinishing);
    }

    protected static void signIn() {
        signIn("13800000000", "123456");
    }
}
