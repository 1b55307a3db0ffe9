/*
 * Two Robolectric tests for delivery addresses. The first drives the address list: an incomplete
 * entry is refused, two complete ones are saved and listed in that order, deleting the first
 * leaves the second in both the open list and a newly opened one, and tapping a row returns code
 * 1008 with the address in a "bundle" extra. The second opens checkout from a product screen,
 * stores an address straight into the database, backs out of the picker once with no change, then
 * picks a row and checks the shown recipient, including on a second checkout built from the same
 * intent. Results between screens are handed over by hand.
 */
package com.draledor.yxpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.draledor.yxpay.mall.MallEnterBuyActivity;
import com.draledor.yxpay.mall.MallproductInfoActivity;
import com.draledor.yxpay.me.MeCreateAddrActivity;
import com.draledor.yxpay.me.MeReceiveAddressListActivity;
import com.draledor.yxpay.model.AddressModel;
import com.lidroid.xutils.DbUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 23 and 24: delivery addresses kept on the phone, and the mall checkout picking one. */
public class AddressesTest extends AppTestCase {

    /** Fills the create screen the list opens (postcode left empty with the phone) and saves. */
    private static MeCreateAddrActivity create(MeReceiveAddressListActivity list, String name, String phone, String addr) {
        click(list, R.id.MeCreateAddrBnt);
        // The create screen is started by the list, so its intent is taken from the list's started
        // activities.
        Intent intent = shadowOf(list).getNextStartedActivity();
        MeCreateAddrActivity create = open(MeCreateAddrActivity.class, intent);
        type(create, R.id.createAddrNameET, name);
        type(create, R.id.createAddrPhoneET, phone);
        // An empty phone also empties the postcode, so the refused case misses two fields;
        // otherwise a fixed postcode is used.
        type(create, R.id.createAddrPostcodeET, phone.isEmpty() ? "" : "100000");
        type(create, R.id.createAddrAddrET, addr);
        click(create, R.id.createAddrSaveBnt);
        // Robolectric does not deliver results between screens, so create's code and intent are
        // passed to the list as onActivityResult would get them; for a refused save the create
        // screen has set no result.
        shadowOf(list).receiveResult(intent, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        return create;
    }

    /** Name, phone and address of the row, joined. */
    private static String addressRow(ListView lv, int position) {
        // Draws the row through the list's adapter, skipping the header as the row helper does.
        View v = row(lv, position);
        return text(v, R.id.addrItemName) + text(v, R.id.addrItemPhoneNum) + text(v, R.id.addrStringTV);
    }

    @Test
    public void addressesAreCreatedListedDeletedAndPicked() {
        MeReceiveAddressListActivity list = open(MeReceiveAddressListActivity.class);
        ListView lv = (ListView) list.findViewById(R.id.MeReceiveAddrList);

        // Empty phone and postcode make the save refuse with a toast, so no row is written.
        MeCreateAddrActivity create = create(list, "张三", "", "示例路1号");
        assertEquals("请填写完整的地址信息", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        assertEquals("未设置", addressRow(lv, 0).substring(0, 3));  // the unsaved placeholder of an empty table

        // 1010 is the code the create screen sets only after a successful database write.
        assertEquals(1010, shadowOf(create(list, "张三", "13900000001", "示例路1号")).getResultCode());
        create(list, "李四", "13900000002", "示例路2号");
        // Counts data rows only; the list's header and footer views are left out.
        assertEquals(2, count(lv));
        assertEquals("张三13900000001示例路1号", addressRow(lv, 0));
        assertEquals("李四13900000002示例路2号", addressRow(lv, 1));

        // Deleting through the row's button updates the open list at once, shifting the second
        // address to position 0.
        row(lv, 0).findViewById(R.id.addrDeleteBnt).performClick();
        assertEquals(1, count(lv));
        assertEquals("李四13900000002示例路2号", addressRow(lv, 0));
        // A newly opened list reads the database again, showing the delete was stored and not only
        // applied on screen.
        MeReceiveAddressListActivity again = open(MeReceiveAddressListActivity.class);
        ListView lv2 = (ListView) again.findViewById(R.id.MeReceiveAddrList);
        assertEquals("李四13900000002示例路2号", addressRow(lv2, 0));

        // Taps position 0 with no view; the pick itself does not depend on the row view.
        lv2.performItemClick(null, 0, 0);
        assertTrue(again.isFinishing());
        // 1008 is the code a pick returns, distinct from the create screen's 1010.
        assertEquals(1008, shadowOf(again).getResultCode());
        Bundle b = shadowOf(again).getResultIntent().getBundleExtra("bundle");
        assertEquals("李四13900000002示例路2号", b.getString("nameString") + b.getString("phoneNum") + b.getString("addrString"));
    }

    @Test
    public void checkoutKeepsThePickedAddress() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Position 3 and rowid 4 are passed as long extras; the product screen echoes them in the
        // toast checked next.
        Intent start = new Intent(app, MallproductInfoActivity.class).putExtra("position", 3L).putExtra("rowid", 4L);
        MallproductInfoActivity info = open(MallproductInfoActivity.class, start);
        assertEquals("3==4", ShadowToast.getTextOfLatestToast());
        click(info, R.id.jumpToEnterBuy);
        Intent toBuy = shadowOf(info).getNextStartedActivity();
        MallEnterBuyActivity buy = open(MallEnterBuyActivity.class, toBuy);
        assertEquals("收件人未设置 电话号码未设置", text(buy, R.id.MallAddrNameAndPhone));
        // Stored after checkout has opened, so it can only reach checkout through the picker.
        DbUtils.create(app).save(new AddressModel(0, "王五", "13900000003", "100000", "示例路3号", true));

        for (int i = 0; i < 2; i++) {  // backing out of the list picks nothing; then a row is tapped
            click(buy, R.id.MallGetAddr);
            Intent pick = shadowOf(buy).getNextStartedActivity();
            Activity list = open(MeReceiveAddressListActivity.class, pick);
            if (i == 0) {
                click(list, R.id.meReceiveAddressListBackBnt);
            } else {
                ((ListView) list.findViewById(R.id.MeReceiveAddrList)).performItemClick(null, 0, 0);
            }
            // The list's result, whether from backing out or from the row tap, is handed to
            // checkout by hand.
            shadowOf(buy).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
            assertEquals(i == 0 ? "收件人未设置 电话号码未设置" : "王五13900000003", text(buy, R.id.MallAddrNameAndPhone));
        }
        assertEquals("示例路3号", text(buy, R.id.MallAddrStrTV));

        // A new checkout built from the same intent still shows the picked address, so the pick
        // outlives the first checkout instance.
        MallEnterBuyActivity next = open(MallEnterBuyActivity.class, toBuy);
        assertEquals("王五13900000003", text(next, R.id.MallAddrNameAndPhone));
        assertEquals("示例路3号", text(next, R.id.MallAddrStrTV));
    }
}
