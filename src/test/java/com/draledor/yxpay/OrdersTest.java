package com.draledor.yxpay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 12 (order state and speed-ups) and 13 (order list and order detail). */
public class OrdersTest extends AppTestCase {

    private static RecommendNumberOrderListActivity orderList() {
        return open(RecommendNumberOrderListActivity.class,
                bundled(RecommendNumberOrderListActivity.class, "p_sort", "0"));
    }

    private static ListView list(RecommendNumberOrderListActivity a) {
        return (ListView) a.findViewById(R.id.RecommendOrderInfoListLV);
    }

    /** Buys a mall product through MallJiFenBuyActivity, as a tap in the mall opens it. */
    private static void buy(String productId) {
        MallJiFenBuyActivity buy = open(MallJiFenBuyActivity.class,
                bundled(MallJiFenBuyActivity.class, "pk_id", productId));
        waitUntil(() -> buy.mallOrderInfoBuyModel != null);
        click(buy, R.id.MallBuyPaySubmitBnt);
        waitUntil(buy::isFinishing);
        ShadowToast.reset(); // its 提交成功 is not the caller's
    }

    /** The header's last-refresh text (the header is made in code: a box holding the state line, then 最后更新：time). */
    private static String refreshTime(ListView lv) {
        ViewGroup content = (ViewGroup) ((ViewGroup) ((ViewGroup) header(lv)).getChildAt(0)).getChildAt(0);
        return ((TextView) ((ViewGroup) content.getChildAt(1)).getChildAt(1)).getText().toString();
    }

    @Test
    public void orderListConfirmsCancelsShowsDetailAndReloads() {
        signIn();
        // cancelling the only order empties the list on screen; its detail then finds nothing
        buy("2");
        RecommendNumberOrderListActivity first = orderList();
        ListView only = list(first);
        waitUntil(() -> count(only) == 1);
        row(only, 0).findViewById(R.id.RecommendOrderItemInfoBnt).performClick();
        Intent detail = started(first, OrderInfoActivity.class);
        row(only, 0).findViewById(R.id.RecommendOrderItemCancelBnt).performClick();
        waitUntil(() -> ShadowToast.showedToast("取消成功")); // the reload's 无数据显示 may follow in the same turn
        waitForToast("无数据显示");
        assertEquals(only.getHeaderViewsCount() + only.getFooterViewsCount(), only.getCount());
        ShadowToast.reset();
        open(OrderInfoActivity.class, detail);
        waitForToast("无数据显示");

        buy("1");
        buy("2");
        RecommendNumberOrderListActivity orders = orderList();
        ListView lv = list(orders);
        waitUntil(() -> count(lv) == 2);
        assertEquals("蓝宝石     3000", text(row(lv, 0), R.id.RecommendOrderItemCountTV));

        // confirm payment of the older order (红宝石), then once more: refused
        View ruby = row(lv, 1);
        ruby.findViewById(R.id.RecommendOrderItemEnterBnt).performClick();
        waitForToast("提交成功");
        waitUntil(() -> count(lv) == 2 && "已付款".equals(text(row(lv, 1), R.id.RecommendIsPayTV)));
        assertEquals("委托中", text(row(lv, 1), R.id.RecommendOrderItemStateTV));
        ruby.findViewById(R.id.RecommendOrderItemEnterBnt).performClick();
        waitForToast("已提交过，无需二次提交");

        // cancel the unpaid one
        row(lv, 0).findViewById(R.id.RecommendOrderItemCancelBnt).performClick();
        waitForToast("取消成功");
        waitUntil(() -> count(lv) == 1);

        // the detail of the paid order
        row(lv, 0).findViewById(R.id.RecommendOrderItemInfoBnt).performClick();
        OrderInfoActivity info = openStarted(orders, OrderInfoActivity.class);
        waitUntil(() -> "红宝石".equals(text(info, R.id.OrderGoodNameTV)));
        assertEquals(text(row(lv, 0), R.id.RecommendOrderNumberTV), text(info, R.id.OrderInfoNumberTV));
        assertEquals("1000", text(info, R.id.OrderGoodJiFenTV));
        assertEquals("示例公司", text(info, R.id.OrderBankUseNameTV));
        assertEquals("红宝石会员积分，付款确认后委托30天。", text(info, R.id.OrderIllustrate));
        assertEquals(text(row(lv, 0), R.id.RecommendOrderItemTimeTV), text(info, R.id.OrderTimeTV));

        // pull down to refresh shows an order made meanwhile; the header then says 刚刚
        buy("3");
        pullHeader(lv, 10, 400);
        assertEquals(1, count(lv)); // the rows stay until the answer replaces them
        waitUntil(() -> count(lv) == 2);
        assertEquals("绿宝石(小)     5000", text(row(lv, 0), R.id.RecommendOrderItemCountTV));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("刚刚", refreshTime(lv));
        // the footer loads again
        ViewGroup footer = (ViewGroup) footer(lv);
        footer.performClick();
        assertEquals("正在加载...", ((TextView) footer.getChildAt(0)).getText().toString());
        waitUntil(() -> count(lv) == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("查看更多", ((TextView) footer.getChildAt(0)).getText().toString());
    }

    @Test
    public void delegatedOrderShowsItsDaysAndSpeedUps() {
        signIn();
        OrderStateListActivity none = open(OrderStateListActivity.class);
        waitForToast("无数据显示");

        buy("1");
        RecommendNumberOrderListActivity orders = orderList();
        waitUntil(() -> count(list(orders)) == 1);
        row(list(orders), 0).findViewById(R.id.RecommendOrderItemEnterBnt).performClick();
        waitUntil(() -> count(list(orders)) == 1 && "已付款".equals(text(row(list(orders), 0), R.id.RecommendIsPayTV)));
        newMember("13900000002"); // a recommendation speeds his delegated order up by one day

        OrderStateListActivity state = open(OrderStateListActivity.class);
        ListView lv = (ListView) state.findViewById(R.id.OrderStateListtLV);
        waitUntil(() -> count(lv) == 1);
        View r = row(lv, 0);
        assertEquals("1000", text(r, R.id.orderStatePw_amount));
        assertEquals("29", text(r, R.id.orderStatePw_pw_days));
        r.findViewById(R.id.orderStateIfoBnt).performClick();

        OrderStateAddSpeedActivity speed = openStarted(state, OrderStateAddSpeedActivity.class);
        ListView slv = (ListView) speed.findViewById(R.id.OrderStateAddSpeedList);
        waitUntil(() -> count(slv) == 1 && "30".equals(text(speed, R.id.OrderOriginallyDays)));
        assertEquals("29", text(speed, R.id.OrderExpectDays));
        assertEquals("29", text(speed, R.id.OrderAddSpeedAftersDays));
        assertEquals("1", text(row(slv, 0), R.id.AddSpeedDaysTV));
        assertEquals("推荐加速", text(row(slv, 0), R.id.AddSpeedTypeTV));
    }
}
