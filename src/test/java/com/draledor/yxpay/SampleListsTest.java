package com.draledor.yxpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.draledor.yxpay.me.MeRecommendActivity;
import com.draledor.yxpay.me.MyOrderActivity;
import com.draledor.yxpay.me.PaymentReturnListActivity;
import com.draledor.yxpay.me.RebateInfoActivity;
import com.draledor.yxpay.view.xlist.XListView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 26: the sample lists, pulled down to refresh and loaded more through their footer. */
public class SampleListsTest extends AppTestCase {

    /** Every text shown under the view, joined. */
    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static void touch(XListView lv, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, 10, y, 0);
        lv.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void refreshAndLoadMore(Activity a, int listId) {
        XListView lv = (XListView) a.findViewById(listId);
        ListAdapter ad = lv.getAdapter();  // header at 0, rows, footer last
        int rows = ad.getCount() - 2;
        String top = texts(ad.getView(1, null, lv));

        // a short pull (less than the header) does not refresh
        touch(lv, MotionEvent.ACTION_DOWN, 10);
        touch(lv, MotionEvent.ACTION_MOVE, 40);
        touch(lv, MotionEvent.ACTION_UP, 40);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(rows, lv.getAdapter().getCount() - 2);

        touch(lv, MotionEvent.ACTION_DOWN, 10);
        touch(lv, MotionEvent.ACTION_MOVE, 200);
        touch(lv, MotionEvent.ACTION_UP, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(rows, lv.getAdapter().getCount() - 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ad = lv.getAdapter();
        assertEquals(rows + 1, ad.getCount() - 2);
        assertNotEquals(top, texts(ad.getView(1, null, lv)));
        assertEquals(top, texts(ad.getView(2, null, lv)));
        assertTrue(texts(ad.getView(0, null, lv)).contains("最后更新：|刚刚|"));

        View footer = ad.getView(ad.getCount() - 1, null, lv);
        assertTrue(texts(footer).contains("查看更多"));
        String last = texts(ad.getView(rows + 1, null, lv));
        footer.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ad = lv.getAdapter();
        assertEquals(rows + 2, ad.getCount() - 2);
        assertEquals(last, texts(ad.getView(rows + 1, null, lv)));
        assertNotEquals(last, texts(ad.getView(rows + 2, null, lv)));
        assertEquals(top, texts(ad.getView(2, null, lv)));
    }

    @Test
    public void sampleListsRefreshOnTopAndLoadMoreAtTheEnd() {
        refreshAndLoadMore(Robolectric.buildActivity(MeRecommendActivity.class).setup().get(), R.id.recommendInfoActLV);
        refreshAndLoadMore(Robolectric.buildActivity(RebateInfoActivity.class).setup().get(), R.id.rebateInfoActLV);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        refreshAndLoadMore(orders, R.id.OrderInfoActLV);
        click(orders, R.id.orderReturnPaymentJumpBtn);
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(PaymentReturnListActivity.class.getName(), intent.getComponent().getClassName());
        refreshAndLoadMore(Robolectric.buildActivity(PaymentReturnListActivity.class, intent).setup().get(), R.id.paymentReturnXLV);
    }
}
