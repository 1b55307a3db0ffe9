/*
 * Checks the member screens reached from the home and Me tabs: recommending a new member with a
 * phone, password and SMS code, completing a profile, applying as an agent, listing the team,
 * listing and handing on pins, upgrading the grade and changing the password. Several tests first
 * have 13800000000 recommend 13900000001 and then sign in as that new member. The private helpers
 * open each screen from MainActivity and wait until it has loaded before typing.
 */
package com.draledor.yxpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.draledor.yxpay.me.MeChangepasswordActivity;
import com.draledor.yxpay.utils.PrefUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6, 7, 8, 11, 18, 19, 20: recommending members, their profile, team, pins, grade and password. */
public class MembersTest extends AppTestCase {

    /**
     * Clicks a home-tab button, then opens the activity that click started as the type the caller
     * names.
     */
    private static <T extends Activity> T fromHome(MainActivity main, int button, Class<T> type) {
        click(main, button);
        return openStarted(main, type);
    }

    /** Taps a row of the Me tab's menu. */
    private static void tapMe(MainActivity main, int position) {
        // The wait on the account number keeps the tap from running before the Me page is filled;
        // passing the row view and its position reaches the menu's item listener as a real tap
        // would.
        click(main, R.id.rb_me);
        waitUntil(() -> main.findViewById(R.id.phoneNumberUserTV) != null
                && text(main, R.id.phoneNumberUserTV).length() > 0);
        ListView menu = (ListView) main.findViewById(R.id.me_listview);
        menu.performItemClick(row(menu, position), position, 0);
    }

    /**
     * Requests a code, then types the value the screen stored in ecodeCheckCode, so the submitted
     * code matches the one issued.
     */
    private static void getCheckCode(RecommendNewMemberActivity screen) {
        click(screen, R.id.RecommendUserGetCheckCodeBnt);
        // the stand-in of the SMS gateway hands the code to the screen, which is what the person reads
        waitUntil(() -> screen.ecodeCheckCode != null);
        type(screen, R.id.RecommendUserCheckCodeET, screen.ecodeCheckCode);
    }

    private static RecommendNewMemberActivity openRecommend(MainActivity main) {
        RecommendNewMemberActivity screen = fromHome(main, R.id.HomeRecommendNewMemberBnt, RecommendNewMemberActivity.class);
        // The recommend screen fills its pin field after it opens; waiting for it keeps a submit
        // from going out with no pin.
        waitUntil(() -> text(screen, R.id.RecommendNumberET).length() > 0);
        return screen;
    }

    /** The signed-in member recommends a new one through the home tab's screen. */
    private static void recommend(MainActivity main, String phone, String password) {
        RecommendNewMemberActivity screen = openRecommend(main);
        type(screen, R.id.RecommendUserPhoneNumberET, phone);
        type(screen, R.id.RecommendUserPasswordET, password);
        getCheckCode(screen);
        // Ending on the success toast lets callers sign in as the new member right away.
        clickForToast(screen, R.id.RecommendNewNemberSubmin, "推荐成功");
    }

    @Test
    public void recommendNewMember() {
        signIn();
        MainActivity main = mainScreen();
        RecommendNewMemberActivity screen = openRecommend(main);
        assertEquals("13800000000", text(screen, R.id.RecommendOldUserTV));
        // The prefilled pin is six digits, the same format the pin list shows in
        // pinsListedAndHandedOn.
        assertTrue(text(screen, R.id.RecommendNumberET).matches("\\d{6}"));

        // Seven digits fail the format check before any code is requested.
        type(screen, R.id.RecommendUserPhoneNumberET, "1390000");
        clickForToast(screen, R.id.RecommendUserGetCheckCodeBnt, "手机号码格式错误");
        type(screen, R.id.RecommendUserPhoneNumberET, "13900000001");
        type(screen, R.id.RecommendUserPasswordET, "abc123");
        type(screen, R.id.RecommendUserCheckCodeET, "0");
        clickForToast(screen, R.id.RecommendNewNemberSubmin, "验证码错误"); // no code asked for yet
        getCheckCode(screen);
        String code = screen.ecodeCheckCode;
        // Prefixing "x" makes a code that differs from the issued one.
        type(screen, R.id.RecommendUserCheckCodeET, "x" + code);
        clickForToast(screen, R.id.RecommendNewNemberSubmin, "验证码错误");
        type(screen, R.id.RecommendUserCheckCodeET, code);
        clickForToast(screen, R.id.RecommendNewNemberSubmin, "推荐成功");
        // A successful recommendation clears the phone field, so the next step retypes the same
        // phone to reach the duplicate check.
        assertEquals("", text(screen, R.id.RecommendUserPhoneNumberET));

        // the server's refusals: the account exists, a pin that is not his, an unknown recommender
        type(screen, R.id.RecommendUserPhoneNumberET, "13900000001");
        clickForToast(screen, R.id.RecommendNewNemberSubmin, "当前用户已存在");
        type(screen, R.id.RecommendUserPhoneNumberET, "13900000002");
        type(screen, R.id.RecommendNumberET, "12345");
        clickForToast(screen, R.id.RecommendNewNemberSubmin, "推荐码无效");
        // Swapping us_account in the preferences makes the screen send an account the server does
        // not know as recommender.
        PrefUtils.setString(screen, "us_account", "13899999999");
        clickForToast(screen, R.id.RecommendNewNemberSubmin, "推荐人不存在");

        // the new member signs in; he owns no pin, so the screen refuses him and closes
        signIn("13900000001", "abc123");
        // The new member is stored with ug_keyid "0"; owning no pin, he gets a progress dialog
        // with the refusal message when the recommend screen opens.
        assertEquals("0", PrefUtils.getString(screen, "ug_keyid", null));
        RecommendNewMemberActivity refused = fromHome(mainScreen(), R.id.HomeRecommendNewMemberBnt, RecommendNewMemberActivity.class);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && "没有推荐权限".equals(
                String.valueOf(shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage())));
        // Idling the main looper for a second lets delayed work posted by the screen run, after
        // which the screen must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(refused.isFinishing());
    }

    @Test
    public void completeProfile() {
        signIn();
        recommend(mainScreen(), "13900000001", "abc123");
        signIn("13900000001", "abc123");
        PerfectMeDataActivity screen = fromHome(mainScreen(), R.id.PerfectMeDataBnt, PerfectMeDataActivity.class);
        assertEquals("13900000001", text(screen, R.id.perfectDataUserPhoneNumberET));
        // The bank-holder field starts editable; after a successful submit it and the ID number
        // field become unfocusable.
        assertTrue(screen.findViewById(R.id.perfectDataBankUserET).isFocusable());

        type(screen, R.id.perfectDataBankUserET, "李四");
        type(screen, R.id.perfectDataManCardNumberET, "110101199202021234");
        type(screen, R.id.perfectDataBankNameET, "示例银行");
        type(screen, R.id.perfectDataBankCardNumberET, "6222000000000009");
        // Four of the five fields are filled and the address is left empty, which triggers the
        // all-fields check.
        clickForToast(screen, R.id.perfectMeDataSubmin, "所有项目不能为空");
        type(screen, R.id.perfectDataAddrET, "上海市示例路2号");
        clickForToast(screen, R.id.perfectMeDataSubmin, "完善用户资料成功");
        waitForToast("初始化完成"); // the member reloaded
        // us_is_userinfo_state "1" and the saved address show the reloaded member was written to
        // the preferences.
        assertEquals("1", PrefUtils.getString(screen, "us_is_userinfo_state", null));
        assertEquals("上海市示例路2号", PrefUtils.getString(screen, "us_address", null));
        assertEquals("李四", text(screen, R.id.perfectDataBankUserET));
        assertFalse(screen.findViewById(R.id.perfectDataBankUserET).isFocusable());
        assertFalse(screen.findViewById(R.id.perfectDataManCardNumberET).isFocusable());

        // the Me tab opens the same screen, now locked from the start
        MainActivity main = mainScreen();
        // Row 7 of the Me menu opens the same profile screen, which now loads with the ID number
        // already locked.
        tapMe(main, 7);
        PerfectMeDataActivity again = openStarted(main, PerfectMeDataActivity.class);
        assertEquals("110101199202021234", text(again, R.id.perfectDataManCardNumberET));
        assertFalse(again.findViewById(R.id.perfectDataManCardNumberET).isFocusable());
    }

    @Test
    public void becomeAgent() {
        signIn();
        BecomeProxyActivity screen = fromHome(mainScreen(), R.id.becomeProxyBnt, BecomeProxyActivity.class);
        type(screen, R.id.becomeProxyUserNumberET, "1390000");
        type(screen, R.id.becomeProxyUserNameET, "王五");
        type(screen, R.id.becomePoxyWechatNumberET, "wangwu");
        clickForToast(screen, R.id.becomeProxySubminBnt, "所有项目不能为空");
        type(screen, R.id.becomeProxyAddrET, "广州市示例路3号");

        // a bad phone sends nothing
        int toasts = ShadowToast.shownToastCount();
        click(screen, R.id.becomeProxySubminBnt);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // An unchanged toast count and no dialog show the bad phone stopped the submit before any
        // request.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());

        type(screen, R.id.becomeProxyUserNumberET, "13900000003");
        clickForToast(screen, R.id.becomeProxySubminBnt, "提交成功");
    }

    @Test
    public void myTeam() {
        signIn();
        MainActivity main = mainScreen();
        MyTeamListActivity empty = fromHome(main, R.id.MyTeamListBnt, MyTeamListActivity.class);
        // Before any recommendation the team list is empty, and the screen says so with a toast.
        waitForToast("无数据显示");
        assertEquals(0, ((ListView) empty.findViewById(R.id.myTeamListLV)).getAdapter().getCount());

        recommend(main, "13900000001", "abc123");
        tapMe(main, 3);
        MyTeamListActivity team = openStarted(main, MyTeamListActivity.class);
        ListView list = (ListView) team.findViewById(R.id.myTeamListLV);
        // After recommending 13900000001 the team has one row, dated with the same format today()
        // returns.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        View row = row(list, 0);
        assertEquals("13900000001", text(row, R.id.myTeamItemUserNumberTV));
        assertEquals("正常", text(row, R.id.myTeamItemStateTV));
        assertEquals(today(), text(row, R.id.myTeamItemTiemTV));
    }

    /**
     * Goes from Me row 4 to the pin list and then to the hand-on screen, and waits until the
     * displayed pin count equals count; for example, "1" for 13800000000 after handing on three of
     * four.
     */
    private static ShaFaRecommendActivity openShaFa(MainActivity main, String count) {
        tapMe(main, 4);
        RecommendManageListActivity pins = openStarted(main, RecommendManageListActivity.class);
        ShaFaRecommendActivity shaFa = fromManage(pins);
        waitUntil(() -> count.equals(text(shaFa, R.id.shafaHaveCoumtTV)));
        return shaFa;
    }

    private static ShaFaRecommendActivity fromManage(RecommendManageListActivity pins) {
        click(pins, R.id.RecommendManageListShaFaBnt);
        return openStarted(pins, ShaFaRecommendActivity.class);
    }

    @Test
    public void pinsListedAndHandedOn() {
        signIn();
        MainActivity main = mainScreen();
        recommend(main, "13900000001", "abc123");
        tapMe(main, 4);
        RecommendManageListActivity pins = openStarted(main, RecommendManageListActivity.class);
        ListView list = (ListView) pins.findViewById(R.id.RecommendManageListtLV);
        // Five pins are listed, and the recommendation used exactly one of them; that one carries
        // the new member's phone and today's date.
        waitUntil(() -> list.getAdapter().getCount() == 5);
        int used = 0;
        for (int i = 0; i < 5; i++) {
            View row = row(list, i);
            assertTrue(text(row, R.id.recommendManageItemPin).matches("\\d{6}"));
            if ("13900000001".equals(text(row, R.id.recommendManageItemSy_use))) {
                used++;
                assertEquals(today(), text(row, R.id.recommendManageItemSy_date));
            }
        }
        assertEquals(1, used);

        ShaFaRecommendActivity shaFa = fromManage(pins);
        // Four pins remain unused, so handing on 5 exceeds the stock while 3 fits.
        waitUntil(() -> "4".equals(text(shaFa, R.id.shafaHaveCoumtTV)));
        type(shaFa, R.id.shaFaNewUserET, "13900000001");
        // Zero, 1000 and a non-numeric value each get the range toast.
        for (String wrong : new String[] {"0", "1000", "两个"}) {
            type(shaFa, R.id.shaFaNumET, wrong);
            clickForToast(shaFa, R.id.shaFaSubmintBnt, "下拔数量只能在0~999");
        }
        type(shaFa, R.id.shaFaNumET, "5");
        clickForToast(shaFa, R.id.shaFaSubmintBnt, "推荐码数超出范围");
        type(shaFa, R.id.shaFaNumET, "3");
        type(shaFa, R.id.shaFaNewUserET, "13899999999");
        clickForToast(shaFa, R.id.shaFaSubmintBnt, "接收推荐码用户账号不存在");
        type(shaFa, R.id.shaFaNewUserET, "13900000001");
        clickForToast(shaFa, R.id.shaFaSubmintBnt, "下拔成功");
        assertTrue(shaFa.isFinishing());

        // After handing on three, 13800000000 shows one pin and 13900000001 shows three.
        openShaFa(main, "1");
        signIn("13900000001", "abc123");
        openShaFa(mainScreen(), "3");
    }

    @Test
    public void upgradeMember() {
        signIn();
        MainActivity main = mainScreen();
        tapMe(main, 5);
        // Row 5 starts the upgrade screen for a result with request code 1028, and that same
        // intent is used to open the screen.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1028, asked.requestCode);
        MemberUpdageActivity screen = open(MemberUpdageActivity.class, asked.intent);
        RadioGroup grades = (RadioGroup) screen.findViewById(R.id.updateMemberRadioGroup);
        // The two grades above the current one arrive after the screen opens, so the test waits
        // for both radio buttons.
        waitUntil(() -> grades.getChildCount() == 2);
        assertEquals("蓝宝石会员", ((android.widget.TextView) grades.getChildAt(0)).getText().toString());
        assertEquals("绿宝石会员", ((android.widget.TextView) grades.getChildAt(1)).getText().toString());

        clickForToast(screen, R.id.MemberUpdateSubmitBnt, "未选择要升级类型");
        grades.getChildAt(1).performClick();
        clickForToast(screen, R.id.MemberUpdateSubmitBnt, "升级成功");
        assertTrue(screen.isFinishing());
        // Result code 3 matches the ug_keyid that is stored once the result reaches the main
        // screen.
        assertEquals(3, shadowOf(screen).getResultCode());

        // Delivering the upgrade result to the main screen reloads the member, stores the new
        // grade and sends the broadcast checked below.
        shadowOf(main).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitForToast("更新个人资料");
        assertEquals("3", PrefUtils.getString(main, "ug_keyid", null));
        assertEquals("绿宝石会员", PrefUtils.getString(main, "ug_name", null));
        assertEquals("com.draledor.yxpay.BroadCast",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());

        // nothing above the highest grade: the notice shows and submit is disabled
        MemberUpdageActivity top = open(MemberUpdageActivity.class, asked.intent);
        waitUntil(() -> top.findViewById(R.id.MemberUPdateTV).getVisibility() == View.VISIBLE
                && !top.findViewById(R.id.MemberUpdateSubmitBnt).isEnabled());
        assertEquals(0, ((RadioGroup) top.findViewById(R.id.updateMemberRadioGroup)).getChildCount());
    }

    @Test
    public void changePassword() {
        signIn();
        MainActivity main = mainScreen();
        tapMe(main, 8);
        MeChangepasswordActivity screen = openStarted(main, MeChangepasswordActivity.class);
        type(screen, R.id.meOldPWET, "123456");
        type(screen, R.id.meNewPWET, "654321");
        clickForToast(screen, R.id.meChangePwSubmin, "必须填满所有项");
        type(screen, R.id.meRepeatPWET, "654320");
        clickForToast(screen, R.id.meChangePwSubmin, "新密码不一致");
        type(screen, R.id.meRepeatPWET, "654321");
        // Matching new passwords with a wrong old one are refused, and the correct old one then
        // succeeds.
        type(screen, R.id.meOldPWET, "111111");
        clickForToast(screen, R.id.meChangePwSubmin, "修改失败");
        type(screen, R.id.meOldPWET, "123456");
        clickForToast(screen, R.id.meChangePwSubmin, "修改成功");
        assertTrue(screen.isFinishing());

        // Clearing us_account first makes the assertion prove this sign-in with the new password
        // stored the account.
        PrefUtils.setString(screen, "us_account", null);
        signIn("13800000000", "654321");
        assertEquals("13800000000", PrefUtils.getString(screen, "us_account", null));
    }
}
