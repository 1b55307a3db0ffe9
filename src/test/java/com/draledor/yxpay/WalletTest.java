/*
 * Checks the wallet screen: its three buttons move the pager between pages, and it starts the
 * cash-out and recharge screens. Those screens report their input by toast, and the recharge
 * records list is filled as soon as it is built. No sign-in or waiting is done, so everything is
 * checked right after each click.
 */
package com.draledor.yxpay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.draledor.yxpay.me.MeRechargeActivity;
import com.draledor.yxpay.me.MeRechargeListActivity;
import com.draledor.yxpay.me.MyHandbagActivity;
import com.draledor.yxpay.me.TakeCarshActivity;
import com.draledor.yxpay.view.NoScrollViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 25: the wallet's pages, cash-out and recharge. */
public class WalletTest extends AppTestCase {

    @Test
    public void walletSwitchesPagesAndOpensCashOutAndRecharge() {
        MyHandbagActivity bag = open(MyHandbagActivity.class);
        NoScrollViewPager pager = (NoScrollViewPager) bag.findViewById(R.id.scor_detail);
        // The buttons pick pages 1, 2 and 0 in turn, so each check proves a page change.
        click(bag, R.id.handRechargeinfoBnt);
        assertEquals(1, pager.getCurrentItem());
        click(bag, R.id.handPoundageinfoBnt);
        assertEquals(2, pager.getCurrentItem());
        click(bag, R.id.handRebateinfoBnt);
        assertEquals(0, pager.getCurrentItem());

        click(bag, R.id.me_takecashBnt);
        // Takes the intent the click started, so the cash-out screen is built as the wallet would
        // open it.
        Intent intent = shadowOf(bag).getNextStartedActivity();
        TakeCarshActivity cash = open(TakeCarshActivity.class, intent);
        type(cash, R.id.takemoneyET, "250");
        click(cash, R.id.tackcash_submin);
        // Submitting shows the typed amount as the toast.
        assertEquals("250", ShadowToast.getTextOfLatestToast());

        click(bag, R.id.me_rechargeBnt);
        intent = shadowOf(bag).getNextStartedActivity();
        MeRechargeActivity recharge = open(MeRechargeActivity.class, intent);
        RadioGroup group = (RadioGroup) recharge.findViewById(R.id.recharge_RG);
        group.getChildAt(1).performClick();
        // Choosing the second payment option shows its name at once.
        assertEquals("支付宝", ShadowToast.getTextOfLatestToast());
        group.getChildAt(2).performClick();
        // Clears the toast of the third option's click, so the next toast must come from
        // submitting, which names the chosen method.
        ShadowToast.reset();
        click(recharge, R.id.recharge_submitBtn);
        assertEquals("银行卡", ShadowToast.getTextOfLatestToast());

        click(recharge, R.id.meRechargeListBnt);
        intent = shadowOf(recharge).getNextStartedActivity();
        MeRechargeListActivity records = open(MeRechargeListActivity.class, intent);
        ListView lv = (ListView) records.findViewById(R.id.MeRechargeLV);
        // The records list holds five rows at once, with no sign-in or wait.
        assertEquals(5, lv.getAdapter().getCount());
        android.view.View row = row(lv, 0);
        // The first row shows the amount with 元 and the method 支付宝.
        assertEquals("100元", text(row, R.id.rechargeMoney));
        assertEquals("支付宝", text(row, R.id.rechargestype));
    }
}
