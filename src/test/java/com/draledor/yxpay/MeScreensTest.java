/*
 * Checks Me screens opened without a sign-in. The basic-info name changes only when the change
 * screen returns result 1001. The pay-password screen raises one toast per submit for the first
 * missing or wrong field. The register checkbox, the announcement list and the about-us and
 * exchange-detail screens show their fixed content.
 */
package com.draledor.yxpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.draledor.yxpay.me.AboutUsActivity;
import com.draledor.yxpay.me.AnnouncementActivity;
import com.draledor.yxpay.me.BasicInfoActivity;
import com.draledor.yxpay.me.MeChangeBasicInfoActivity;
import com.draledor.yxpay.me.MePayPasswordActivity;
import com.draledor.yxpay.me.RegisterActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 27, 28 and 29: basic info, pay password checks, and the screens that only show content. */
public class MeScreensTest extends AppTestCase {

    /**
     * Collects every view in the window whose text contains the string (ignoring case) and counts
     * it as shown only if the first match is visible; later matches are not examined.
     */
    private static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty() && found.get(0).isShown();
    }

    @Test
    public void basicInfoNameChangesOnResult1001() {
        BasicInfoActivity info = open(BasicInfoActivity.class);
        assertEquals("", text(info, R.id.basicInfoName));
        click(info, R.id.basicInfoChangeBnt);
        // This one captured intent serves both to deliver results back to the info screen and to
        // open the change screen.
        Intent intent = shadowOf(info).getNextStartedActivity();
        // leaving without saving keeps the name
        shadowOf(info).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertEquals("", text(info, R.id.basicInfoName));

        MeChangeBasicInfoActivity change = open(MeChangeBasicInfoActivity.class, intent);
        assertEquals("张三", text(change, R.id.changebaisicID));
        type(change, R.id.basicInfoNameET, "李四");
        click(change, R.id.buttonID);
        assertEquals(1001, shadowOf(change).getResultCode());
        // The change screen's own result intent is handed back as the data, so the new name
        // reaches the info screen through it.
        shadowOf(info).receiveResult(intent, 1001, shadowOf(change).getResultIntent());
        assertEquals("李四", text(info, R.id.basicInfoName));
    }

    @Test
    public void payPasswordChecksEachField() {
        MePayPasswordActivity pay = open(MePayPasswordActivity.class);
        click(pay, R.id.mePayPasswordSubmin);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        // This eleven-digit number fails the screen's phone check, so the code button refuses it;
        // the following submit still stops at the empty password.
        type(pay, R.id.mePaywordPhoneNumET, "12812345678");
        click(pay, R.id.mePayPasswordGetNumberBnt);
        assertEquals("错误手机号", ShadowToast.getTextOfLatestToast());
        click(pay, R.id.mePayPasswordSubmin);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.mePayPasswordPasswordET, "654321");
        click(pay, R.id.mePayPasswordSubmin);
        assertEquals("确认密码不能为空", ShadowToast.getTextOfLatestToast());
        // The confirmation differs from 654321 only in its last digit, which gives the mismatch
        // toast.
        type(pay, R.id.mePayPasswordAgain, "654320");
        click(pay, R.id.mePayPasswordSubmin);
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerToggleAndContentScreens() {
        RegisterActivity register = open(RegisterActivity.class);
        View toggle = register.findViewById(R.id.registerSelcetBtn);
        // Each click swaps the background between the pressed and unpressed drawables, so two
        // clicks bring it back.
        toggle.performClick();
        assertEquals(R.drawable.xuanze_press, shadowOf(toggle.getBackground()).getCreatedFromResId());
        toggle.performClick();
        assertEquals(R.drawable.xuanze_onpress, shadowOf(toggle.getBackground()).getCreatedFromResId());

        AnnouncementActivity news = open(AnnouncementActivity.class);
        ListView lv = (ListView) news.findViewById(R.id.AnnnountcementListView);
        // The two announcement rows are checked at once, without waiting.
        assertEquals(2, lv.getAdapter().getCount());
        View row = row(lv, 0);
        assertEquals("盛世嘉元花园交房盛典圆满落幕", text(row, R.id.AnnouncementListItemTitle));
        assertTrue(text(row, R.id.AnnouncementListItemContent).startsWith("2017年4月25日"));

        AboutUsActivity about = open(AboutUsActivity.class);
        assertTrue(shows(about, "关于我们") && shows(about, "示例应用"));
        click(about, R.id.aboutUsBackBnt);
        assertTrue(about.isFinishing());

        // OrderInfoBuyActivity is only opened and checked for its title text.
        assertTrue(shows(open(OrderInfoBuyActivity.class), "兑换详情"));
    }
}
