package com.draledor.yxpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9 (points mall) and 10 (buy pins); also holds the helpers the order and points tests share. */
public class MallTest extends AppTestCase {

    /** Posts one Action to the stand-in, as test setup. */
    static String post(String action, String... keysAndValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                form.append('&').append(keysAndValues[i]).append('=').append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("yxpay.server")
                    + "/Interface/BankBoston-app-DataCenter.ashx?Action=" + action).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(form.substring(1).getBytes("UTF-8"));
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                return in.useDelimiter("\\A").hasNext() ? in.next() : "";
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Registers a new member (password 123456, profile incomplete) recommended by the seeded one. */
    static void newMember(String account) {
        String pin = post("Get_ot_pin_One", "us_account", "13800000000");
        assertEquals("1", post("Add_pw_users", "us_account", account, "us_pwd", "123456",
                "fk_us_account", "13800000000", "us_user_name", "李四", "Pin", pin));
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    static Intent bundled(Class<?> type, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("bundle", bundle);
    }

    static Intent started(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    static int count(ListView lv) {
        return lv.getAdapter() == null ? 0
                : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** Row i as the list's adapter draws it. */
    static View row(ListView lv, int i) {
        return lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv);
    }

    /** Buys a mall product through MallJiFenBuyActivity, as a tap in the mall opens it. */
    static void buy(String productId) {
        MallJiFenBuyActivity buy = open(MallJiFenBuyActivity.class,
                bundled(MallJiFenBuyActivity.class, "pk_id", productId));
        waitUntil(() -> buy.mallListModel != null);
        click(buy, R.id.MallBuyPaySubmitBnt);
        waitUntil(buy::isFinishing);
        ShadowToast.reset(); // its 提交成功 is not the caller's
    }

    @Test
    public void mallListsProductsAndAnOrderOpensTheOrderList() {
        signIn();
        MallJiFenActivity mall = open(MallJiFenActivity.class);
        ListView lv = (ListView) mall.findViewById(R.id.MallMainLV);
        waitUntil(() -> count(lv) == 6);
        View first = row(lv, 0);
        assertEquals("红宝石", text(first, R.id.MallMainItemNameTV));
        assertEquals("1000", text(first, R.id.MallJiFenCount));
        assertEquals(R.drawable.mallhongbaoshi, shadowOf(((ImageView) first.findViewById(R.id.MallImageview))
                .getDrawable()).getCreatedFromResId());
        // three banners from the server: the pager keeps three pages, the spare dots hide
        ViewPager banners = (ViewPager) mall.findViewById(R.id.vp2);
        waitUntil(() -> banners.getAdapter().getCount() == 3);
        assertEquals(View.INVISIBLE, mall.findViewById(R.id.dot2_4).getVisibility());

        lv.performItemClick(row(lv, 1), 1, 0);
        MallJiFenBuyActivity buy = open(MallJiFenBuyActivity.class, started(mall, MallJiFenBuyActivity.class));
        waitUntil(() -> "示例公司".equals(text(buy, R.id.MallPayBankUseNameTV)));
        assertEquals("蓝宝石", text(buy, R.id.MallBuyOrderNameTV));
        assertEquals("3000", text(buy, R.id.MallBuyPayCoutTV));
        assertEquals("6222000000000000", text(buy, R.id.MallPayBankCardNumberTV));
        click(buy, R.id.MallBuyPaySubmitBnt);
        waitForToast("提交成功");

        Intent list = started(buy, RecommendNumberOrderListActivity.class);
        assertEquals("0", list.getBundleExtra("bundle").getString("p_sort"));
        RecommendNumberOrderListActivity orders = open(RecommendNumberOrderListActivity.class, list);
        ListView olv = (ListView) orders.findViewById(R.id.RecommendOrderInfoListLV);
        waitUntil(() -> count(olv) == 1);
        assertEquals("蓝宝石     3000", text(row(olv, 0), R.id.RecommendOrderItemCountTV));
        assertEquals("未付款", text(row(olv, 0), R.id.RecommendIsPayTV));

        // a member whose profile is incomplete may not order
        newMember("13900000001");
        signIn("13900000001", "123456");
        MallJiFenBuyActivity other = open(MallJiFenBuyActivity.class, bundled(MallJiFenBuyActivity.class, "pk_id", "1"));
        waitUntil(() -> other.mallListModel != null);
        click(other, R.id.MallBuyPaySubmitBnt);
        waitForToast("请完善资料再下单");
        assertFalse(other.isFinishing());
    }

    @Test
    public void pinOrderTakesOneToThreeAndOpensThePinOrderList() {
        signIn();
        RecommendOrderBuyInfoActivity pins = open(RecommendOrderBuyInfoActivity.class);
        waitUntil(() -> "推荐码".equals(text(pins, R.id.RecommendOrderGoodNameTV)));
        assertEquals("示例公司", text(pins, R.id.RecommendOrderPayBankUseNameTV));

        click(pins, R.id.RecommendOrderPaySubmitBnt);
        waitForToast("请输入购买的数量");
        type(pins, R.id.RecommendOrderPayCoutED, "4");
        click(pins, R.id.RecommendOrderPaySubmitBnt);
        waitForToast("请购买的数量应在1-3范围内");
        type(pins, R.id.RecommendOrderPayCoutED, "2");
        click(pins, R.id.RecommendOrderPaySubmitBnt);
        waitForToast("提交成功");

        Intent list = started(pins, RecommendNumberOrderListActivity.class);
        assertEquals("2", list.getBundleExtra("bundle").getString("p_sort"));
        RecommendNumberOrderListActivity orders = open(RecommendNumberOrderListActivity.class, list);
        ListView olv = (ListView) orders.findViewById(R.id.RecommendOrderInfoListLV);
        waitUntil(() -> count(olv) == 1);
        assertEquals("推荐码     200", text(row(olv, 0), R.id.RecommendOrderItemCountTV));
    }
}
