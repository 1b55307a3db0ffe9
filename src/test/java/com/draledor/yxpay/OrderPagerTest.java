package com.draledor.yxpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class OrderPagerTest extends AppTestCase {

    /** Test setup: posts a form to the stand-in and returns its answer. */
    static String post(String action, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("yxpay.server")
                + "/Interface/BankBoston-app-DataCenter.ashx?Action=" + action).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Test setup: a new unpaid order of the seeded member (Add_pw_pwlist). */
    private static void order(String productId, String count) throws Exception {
        assertEquals("1", post("Add_pw_pwlist", "us_account=13800000000&product_id=" + productId + "&app_amount=" + count));
    }

    private static void pull(ListView list) {
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 300, 0));
    }

    /** The order rows (the header is position 0, the footer the last). */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - 2;
    }

    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i + 1, null, list);
    }

    @Test
    public void ordersTabListsPaysCancelsAndReloads() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mall);
        waitForToast("无数据显示");
        ListView list = (ListView) main.findViewById(R.id.orderListView);
        assertEquals(0, rows(list));

        // pulling the header down refreshes: the new order is listed
        order("1", "1");
        pull(list);
        waitUntil(() -> rows(list) == 1);
        View first = row(list, 0);
        assertTrue(text(first, R.id.RecommendOrderNumberTV).matches("\\d{18}"));
        assertEquals("未付款", text(first, R.id.RecommendIsPayTV));
        assertEquals("红宝石     1000", text(first, R.id.RecommendOrderItemCountTV));
        assertEquals("未委托", text(first, R.id.RecommendOrderItemStateTV));
        assertTrue(text(first, R.id.RecommendOrderItemTimeTV)
                .startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ArrayList<View> refreshed = new ArrayList<View>();
        list.getAdapter().getView(0, null, list).findViewsWithText(refreshed, "刚刚", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, refreshed.size());

        // details open the order by its pk_id
        first.findViewById(R.id.RecommendOrderItemInfoBnt).performClick();
        ShadowActivity.IntentForResult info = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(OrderInfoActivity.class.getName(), info.intent.getComponent().getClassName());
        assertEquals("1", info.intent.getBundleExtra("bundle").getString("pk_id"));

        // cancelling the only order leaves the list empty
        first.findViewById(R.id.RecommendOrderItemCancelBnt).performClick();
        waitForToast("取消成功");
        waitForToast("无数据显示");
        assertEquals(0, rows(list));

        // the footer loads more; confirming payment marks the order paid
        order("2", "2");
        ListAdapter adapter = list.getAdapter();
        adapter.getView(adapter.getCount() - 1, null, list).performClick();
        waitUntil(() -> rows(list) == 1);
        assertEquals("蓝宝石     6000", text(row(list, 0), R.id.RecommendOrderItemCountTV));
        row(list, 0).findViewById(R.id.RecommendOrderItemEnterBnt).performClick();
        waitForToast("提交成功");
        waitUntil(() -> "已付款".equals(text(row(list, 0), R.id.RecommendIsPayTV)));
        assertEquals("委托中", text(row(list, 0), R.id.RecommendOrderItemStateTV));
        assertFalse(row(list, 0).findViewById(R.id.RecommendOrderItemEnterBnt).isEnabled());
    }
}
