/*
 * Runs one refresh-and-load-more check on each of four lists. Each list is compared through the
 * joined text of its rows: a full pull must add one row at the top after one to two seconds, and
 * the footer must add one at the end after two. Texts are compared rather than contents, so only
 * the order and the newness of rows are checked.
 */
package com.draledor.yxpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draledor.yxpay.me.MeRecommendActivity;
import com.draledor.yxpay.me.MyOrderActivity;
import com.draledor.yxpay.me.PaymentReturnListActivity;
import com.draledor.yxpay.me.RebateInfoActivity;
import com.draledor.yxpay.view.xlist.XListView;

import java.time.Duration;

import org.junit.Test;

/** Job 26: the sample lists, pulled down to refresh and loaded more through their footer. */
public class SampleListsTest extends AppTestCase {

    /** Every text shown under the view, joined. */
    private static String texts(View v) {
        // A TextView ends the recursion, and its text is followed by "|" so neighbouring texts
        // stay apart and can be matched as "最后更新：|刚刚|".
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        // Views that neither show text nor hold children add nothing.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static void refreshAndLoadMore(Activity a, int listId) {
        XListView lv = (XListView) a.findViewById(listId);
        int rows = count(lv);
        String top = texts(row(lv, 0));
        // at rest the header takes no room
        assertEquals(0, lv.getChildAt(0).getHeight());

        // a short pull (less than the header) does not refresh
        pullHeader(lv, 10, 40);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(rows, count(lv));

        pullHeader(lv, 10, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second in, the refresh has not yet changed the rows; by two seconds it has added
        // one.
        assertEquals(rows, count(lv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(rows + 1, count(lv));
        // The new row goes on top, pushing the old top row to index 1.
        assertNotEquals(top, texts(row(lv, 0)));
        assertEquals(top, texts(row(lv, 1)));
        assertTrue(texts(header(lv)).contains("最后更新：|刚刚|"));
        assertEquals(0, lv.getChildAt(0).getHeight());

        View footer = footer(lv);
        assertTrue(texts(footer).contains("查看更多"));
        // After the refresh there are rows + 1 rows, so index rows is the last: with 5 rows at
        // first, index 5 of 6.
        String last = texts(row(lv, rows));
        footer.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(rows + 2, count(lv));
        // The old last row keeps its place and the new one follows it, while the top is untouched.
        assertEquals(last, texts(row(lv, rows)));
        assertNotEquals(last, texts(row(lv, rows + 1)));
        assertEquals(top, texts(row(lv, 1)));
    }

    @Test
    public void sampleListsRefreshOnTopAndLoadMoreAtTheEnd() {
        refreshAndLoadMore(open(MeRecommendActivity.class), R.id.recommendInfoActLV);
        refreshAndLoadMore(open(RebateInfoActivity.class), R.id.rebateInfoActLV);
        MyOrderActivity orders = open(MyOrderActivity.class);
        refreshAndLoadMore(orders, R.id.OrderInfoActLV);
        click(orders, R.id.orderReturnPaymentJumpBtn);
        // The payment-return list is reached only through MyOrderActivity's button, so it is
        // opened from the started intent.
        refreshAndLoadMore(openStarted(orders, PaymentReturnListActivity.class), R.id.paymentReturnXLV);
    }
}
