/*
 * Checks the points screens, with the seeded member signed in for each test. The points screen
 * must show amounts by grade and open three other screens. A withdrawal must pass through the
 * form's checks in order, then return code 1001 with the new balance. That withdrawal must then
 * appear in the records and their detail, and the white-points records list what the member
 * received. A member made with newMember and signed in is used for each empty or refused case.
 */
package com.draledor.yxpay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.draledor.yxpay.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 14 (my points), 15 and 16 (withdraw white points, its records and detail) and 17 (white-points records). */
public class PointsTest extends AppTestCase {

    @Test
    public void myPointsShowsAmountsByGradeAndOpensItsScreens() {
        signIn();
        MyIntegrationActivity points = open(MyIntegrationActivity.class);
        // The amounts arrive after the screen opens, so the test waits for the white amount before
        // reading anything else.
        waitUntil(() -> "1000".equals(text(points, R.id.whiteJiFenNumberTV)));
        assertEquals("100", text(points, R.id.redJiFenNumberTV));
        // a 红宝石 member sees only the red row
        assertEquals(View.VISIBLE, points.findViewById(R.id.redRL).getVisibility());
        assertEquals(View.GONE, points.findViewById(R.id.bluedRL).getVisibility());
        assertEquals(View.GONE, points.findViewById(R.id.greenRL).getVisibility());

        // Each click must start the named screen before the next click, so the three buttons are
        // checked one at a time.
        click(points, R.id.meExchangeBnt);
        started(points, MeExchangetActivity.class);
        click(points, R.id.merechargeInfoBnt);
        started(points, MeExchangetListActivity.class);
        click(points, R.id.merechargeBnt);
        started(points, RechargeInfoListActivity.class);

        // a new member (普通会员) has no white points: no withdrawal, and no coloured rows
        newMember("13900000003");
        signIn("13900000003", "123456");
        MyIntegrationActivity poor = open(MyIntegrationActivity.class);
        // the layout shows 0 before the amounts arrive: wait for the rows the grade hides
        waitUntil(() -> poor.findViewById(R.id.redRL).getVisibility() == View.GONE);
        assertEquals("0", text(poor, R.id.whiteJiFenNumberTV));
        click(poor, R.id.meExchangeBnt);
        // A member with 0 white points is refused by a toast instead of being sent to the
        // withdrawal screen.
        waitForToast("积分过少，不符合提现要求");
    }

    @Test
    public void withdrawalChecksTheAmountReturnsToMyPointsAndIsRecorded() {
        signIn();
        open(MeExchangetListActivity.class);
        // No application has been made yet, so the records screen starts empty.
        waitForToast("无数据显示");
        MyIntegrationActivity points = open(MyIntegrationActivity.class);
        waitUntil(() -> "1000".equals(text(points, R.id.whiteJiFenNumberTV)));
        click(points, R.id.meExchangeBnt);
        // The starting intent is kept so that the result can later be delivered against it.
        Intent opened = started(points, MeExchangetActivity.class);
        MeExchangetActivity ex = open(MeExchangetActivity.class, opened);
        assertEquals("1000", text(ex, R.id.meExchangejifenNowTV));
        // The single amount and the minimum arrive after the screen opens; min_by is 100, shown in
        // the later refusal as 100.0.
        waitUntil(() -> "5000.0".equals(text(ex, R.id.meExchangetSingleMoneyET)) && ex.min_by == 100);

        click(ex, R.id.meExchangetSubmin);
        // An empty form is refused before any amount check.
        waitForToast("必须填满每一填");
        type(ex, R.id.meExchangetNameET, "张三");
        type(ex, R.id.meExchangeCardNumberET, "6222000000000001");
        type(ex, R.id.meExchangetJiFenET, "200");
        clickForToast(ex, R.id.meExchangetSubmin, "必须填满每一填"); // the bank name is sent, so it is asked for
        type(ex, R.id.meExchangetBankNameET, "示例银行");
        type(ex, R.id.meExchangetJiFenET, "50");
        click(ex, R.id.meExchangetSubmin);
        // 50 is below the minimum of 100, so the amount check refuses it.
        waitForToast("兑换积分不能少于100.0");
        type(ex, R.id.meExchangetJiFenET, "2000"); // typing already warns; the click must too
        // Typing 2000 has already raised a warning, so toasts are cleared to prove the click
        // raises 当前积分不足 again.
        ShadowToast.reset();
        click(ex, R.id.meExchangetSubmin);
        waitForToast("当前积分不足");

        type(ex, R.id.meExchangetJiFenET, "200");
        // The fee is computed as the amount is typed: 200 gives 20.0, and the detail later shows
        // 200 − 20 = 180 received.
        assertEquals("20.0", text(ex, R.id.meExchangetPoundageMoneyET));
        click(ex, R.id.meExchangetSubmin);
        waitForToast("提交成功");
        waitUntil(ex::isFinishing);
        assertEquals(1001, shadowOf(ex).getResultCode());
        // The stored white amount is 1000 − 200 = 800.
        assertEquals("800", PrefUtils.getString(ex, "white_amount", null));

        // Delivers code 1001 and the withdrawal's result intent to the points screen, which must
        // then show 800.
        shadowOf(points).receiveResult(opened, 1001, shadowOf(ex).getResultIntent());
        waitUntil(() -> "800".equals(text(points, R.id.whiteJiFenNumberTV)));

        // job 16: the application in his records, and its detail
        click(points, R.id.merechargeInfoBnt);
        MeExchangetListActivity list = openStarted(points, MeExchangetListActivity.class);
        ListView lv = (ListView) list.findViewById(R.id.meExchangetListLV);
        waitUntil(() -> count(lv) == 1);
        View r = row(lv, 0);
        assertEquals("13800000000", text(r, R.id.exchangetItemNameTV));
        assertEquals("200", text(r, R.id.exchangetItemJifenTV));
        assertEquals(today(), text(r, R.id.exchangetItemTimeTV));
        r.findViewById(R.id.exchangetItemInfoBnt).performClick();

        WhiteJiFenExchangeInfoActivity info = openStarted(list, WhiteJiFenExchangeInfoActivity.class);
        waitUntil(() -> "200".equals(text(info, R.id.ExchangeInfoJiFenCountTV)));
        assertEquals("张三", text(info, R.id.ExchangeInfoJiFenBankUserTV));
        assertEquals("6222000000000001", text(info, R.id.ExchangeInfoJiFenBankCardTV));
        assertEquals("20", text(info, R.id.ExchangeInfoJiFenAppHandOneFeeTV));
        assertEquals("180", text(info, R.id.ExchangeInfoJiFenRead_amountTV));
        assertEquals("审核中", text(info, R.id.ExchangeInfoJiFenApp_state_nameTV));
        // Only the first ten characters, the date, are compared with today.
        assertEquals(today(), text(info, R.id.ExchangeInfoJiFenTimeTV).substring(0, 10));
    }

    @Test
    public void whitePointsRecordsListWhatHeReceived() {
        signIn();
        RechargeInfoListActivity records = open(RechargeInfoListActivity.class);
        ListView lv = (ListView) records.findViewById(R.id.meRechargeInfoListLV);
        // The seeded member has exactly one record, 1000 points from "system".
        waitUntil(() -> count(lv) == 1);
        assertEquals("system", text(row(lv, 0), R.id.RechargeInfoItemNameTV));
        assertEquals("1000", text(row(lv, 0), R.id.RechargeInfoItemJifenTV));
        assertEquals(today(), text(row(lv, 0), R.id.RechargeInfoItemTimeTV));

        newMember("13900000004");
        signIn("13900000004", "123456");
        open(RechargeInfoListActivity.class);
        waitForToast("无数据显示");
    }
}
