/*
 * Drives the orders tab of MainActivity through one signed-in session. The tab starts empty,
 * orders are added by posting Add_pw_pwlist directly, and the list must pick them up through
 * pull-to-refresh and the footer. Each step relies on the state the step before left: the first
 * order is cancelled so the list is empty again before the second order is added, paid for and
 * checked after the tab is shown anew.
 */
package com.draledor.yxpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class OrderPagerTest extends AppTestCase {

    /** Test setup: a new unpaid order of the seeded member (Add_pw_pwlist). */
    private static void order(String productId, String count) {
        // The product id and count go as product_id and app_amount, and setup stops the test
        // unless the action answers exactly "1".
        assertEquals("1", post("Add_pw_pwlist", "us_account", "13800000000", "product_id", productId, "app_amount", count));
    }

    @Test
    public void ordersTabListsPaysCancelsAndReloads() {
        signIn();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_mall);
        // The tab loads before any order exists, so it shows the empty toast and no rows.
        waitForToast("无数据显示");
        ListView list = (ListView) main.findViewById(R.id.orderListView);
        assertEquals(0, count(list));

        // pulling the header down refreshes: the new order is listed
        order("1", "1");
        // The order was made after the tab loaded, so only a refresh can bring it into the list.
        pullHeader(list, 200, 300);
        waitUntil(() -> count(list) == 1);
        View first = row(list, 0);
        // The order number must be exactly 18 digits.
        assertTrue(text(first, R.id.RecommendOrderNumberTV).matches("\\d{18}"));
        assertEquals("未付款", text(first, R.id.RecommendIsPayTV));
        // The line shows the product name, five spaces, then an amount rather than the count: the
        // later order of product 2 with count 2 shows 6000.
        assertEquals("红宝石     1000", text(first, R.id.RecommendOrderItemCountTV));
        assertEquals("未委托", text(first, R.id.RecommendOrderItemStateTV));
        assertTrue(text(first, R.id.RecommendOrderItemTimeTV).startsWith(today()));
        // Advances the main looper two seconds so delayed work can set the header's last-refresh
        // text before it is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ArrayList<View> refreshed = new ArrayList<View>();
        // Collects every view under the header whose text contains 刚刚; exactly one must match.
        header(list).findViewsWithText(refreshed, "刚刚", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, refreshed.size());

        // details open the order by its pk_id
        first.findViewById(R.id.RecommendOrderItemInfoBnt).performClick();
        // Details are started for a result, with a "bundle" extra whose pk_id is "1", the id of
        // this first order.
        ShadowActivity.IntentForResult info = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(OrderInfoActivity.class.getName(), info.intent.getComponent().getClassName());
        assertEquals("1", info.intent.getBundleExtra("bundle").getString("pk_id"));

        // cancelling the only order leaves the list empty
        first.findViewById(R.id.RecommendOrderItemCancelBnt).performClick();
        waitUntil(() -> ShadowToast.showedToast("取消成功")); // the reload's 无数据显示 may follow in the same turn
        waitForToast("无数据显示");
        assertEquals(0, count(list));

        // the footer loads more; confirming payment marks the order paid
        order("2", "2");
        footer(list).performClick();
        waitUntil(() -> count(list) == 1);
        assertEquals("蓝宝石     6000", text(row(list, 0), R.id.RecommendOrderItemCountTV));
        row(list, 0).findViewById(R.id.RecommendOrderItemEnterBnt).performClick();
        waitForToast("提交成功");
        // The row is fetched again on every check, since the payment reloads the list.
        waitUntil(() -> "已付款".equals(text(row(list, 0), R.id.RecommendIsPayTV)));
        assertEquals("委托中", text(row(list, 0), R.id.RecommendOrderItemStateTV));
        // Once the order is paid, its confirm button is disabled.
        assertFalse(row(list, 0).findViewById(R.id.RecommendOrderItemEnterBnt).isEnabled());

        // shown again, the tab reloads into its one page
        click(main, R.id.rb_home);
        click(main, R.id.rb_mall);
        ListView again = (ListView) main.findViewById(R.id.orderListView);
        waitUntil(() -> count(again) == 1);
        // If showing the tab again stacked another copy of the page, the list's grandparent would
        // hold more than one child.
        assertEquals(1, ((ViewGroup) again.getParent().getParent()).getChildCount());
    }
}
