/*
 * Checks the points mall and the pin purchase screen. The mall lists six products with server
 * banners, and a tapped product opens its buy screen filled with the server's payment details.
 * Submitting an order then opens the order list with sort "0". The pin screen checks its quantity
 * before submitting and opens that list with sort "2". A member with an incomplete profile is
 * refused, and a mall opened with the server stopped passes its banner reload to the shared
 * fifth-page check.
 */
package com.draledor.yxpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9 (points mall) and 10 (buy pins). */
public class MallTest extends AppTestCase {

    /** The order list the screen opened after an order, checked for its sort, once it lists the one order. */
    private static ListView orderListOpenedBy(Activity screen, String sort) {
        // started returns the intent that targeted the list, and reopening from that same intent
        // gives the list screen the "bundle" extra holding p_sort.
        Intent intent = started(screen, RecommendNumberOrderListActivity.class);
        assertEquals(sort, intent.getBundleExtra("bundle").getString("p_sort"));
        RecommendNumberOrderListActivity orders = open(RecommendNumberOrderListActivity.class, intent);
        ListView list = (ListView) orders.findViewById(R.id.RecommendOrderInfoListLV);
        // Waiting for exactly one row means the helper only passes when the calling test has
        // placed a single order.
        waitUntil(() -> count(list) == 1);
        return list;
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
        // getCreatedFromResId names the resource the drawable came from, so the first row must
        // show the mallhongbaoshi image.
        assertEquals(R.drawable.mallhongbaoshi, shadowOf(((ImageView) first.findViewById(R.id.MallImageview))
                .getDrawable()).getCreatedFromResId());
        // three banners from the server: the pager keeps three pages, the spare dots hide
        ViewPager banners = (ViewPager) mall.findViewById(R.id.vp2);
        waitUntil(() -> banners.getAdapter().getCount() == 3);
        assertEquals(View.INVISIBLE, mall.findViewById(R.id.dot2_4).getVisibility());

        // Position 1 picks the second product, whose name and price the buy screen must then show.
        lv.performItemClick(row(lv, 1), 1, 0);
        MallJiFenBuyActivity buy = openStarted(mall, MallJiFenBuyActivity.class);
        // The account holder's name marks the arrival of the payment details, and the remaining
        // fields are read right after without another wait.
        waitUntil(() -> "示例公司".equals(text(buy, R.id.MallPayBankUseNameTV)));
        assertEquals("蓝宝石", text(buy, R.id.MallBuyOrderNameTV));
        assertEquals("3000", text(buy, R.id.MallBuyPayCoutTV));
        assertEquals("6222000000000000", text(buy, R.id.MallPayBankCardNumberTV));
        click(buy, R.id.MallBuyPaySubmitBnt);
        waitForToast("提交成功");

        ListView olv = orderListOpenedBy(buy, "0");
        // The row text joins the product name and its amount with five spaces, e.g. "蓝宝石" and
        // 3000.
        assertEquals("蓝宝石     3000", text(row(olv, 0), R.id.RecommendOrderItemCountTV));
        assertEquals("未付款", text(row(olv, 0), R.id.RecommendIsPayTV));

        // a member whose profile is incomplete may not order
        newMember("13900000001");
        signIn("13900000001", "123456");
        // bundled builds an intent carrying pk_id "1"; waiting for mallOrderInfoBuyModel ensures
        // the submit is tried against a loaded product.
        MallJiFenBuyActivity other = open(MallJiFenBuyActivity.class, bundled(MallJiFenBuyActivity.class, "pk_id", "1"));
        waitUntil(() -> other.mallOrderInfoBuyModel != null);
        click(other, R.id.MallBuyPaySubmitBnt);
        waitForToast("请完善资料再下单");
        // The refusal leaves the buy screen open.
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
        // 4 is just above the allowed range of 1 to 3, and 2 lies inside it; the two pins then
        // appear in the order list as 200.
        type(pins, R.id.RecommendOrderPayCoutED, "4");
        click(pins, R.id.RecommendOrderPaySubmitBnt);
        waitForToast("请购买的数量应在1-3范围内");
        type(pins, R.id.RecommendOrderPayCoutED, "2");
        click(pins, R.id.RecommendOrderPaySubmitBnt);
        waitForToast("提交成功");

        ListView olv = orderListOpenedBy(pins, "2");
        assertEquals("推荐码     200", text(row(olv, 0), R.id.RecommendOrderItemCountTV));
    }

    @Test
    public void bannersArrivingWhileALaterPageShowsKeepThePagerOnItsPages() {
        stopServer();
        MallJiFenActivity mall = open(MallJiFenActivity.class);
        waitUntil(() -> ShadowToast.showedToast("登陆失败,请稍候再试"));
        reloadBannersOnTheFifthPage((ViewPager) mall.findViewById(R.id.vp2), mall::getNetImges);
    }
}
