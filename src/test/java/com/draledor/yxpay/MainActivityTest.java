package com.draledor.yxpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.draledor.yxpay.utils.PrefUtils;
import com.draledor.yxpay.view.NoScrollViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class MainActivityTest extends AppTestCase {

    @Test
    public void mainScreenShowsFourTabsWithTheirPages() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NoScrollViewPager pager = (NoScrollViewPager) main.findViewById(R.id.vp_content);
        assertEquals(4, pager.getAdapter().getCount());
        assertNotNull(main.findViewById(R.id.HomeRecommendNewMemberBnt));

        int[] tabs = {R.id.rb_home, R.id.rb_mall, R.id.rb_repayment, R.id.rb_me};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            assertEquals(i, pager.getCurrentItem());
        }
        waitUntil(() -> main.findViewById(R.id.phoneNumberUserTV) != null
                && "13800000000".equals(text(main, R.id.phoneNumberUserTV)));
    }

    @Test
    public void upgradeFromMeTabReloadsAndSavesTheMember() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_me);
        ListView menu = (ListView) main.findViewById(R.id.me_listview);
        menu.performItemClick(null, 5, 0); // 会员升级
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MemberUpdageActivity.class.getName(), started.intent.getComponent().getClassName());

        MemberUpdageActivity upgrade = Robolectric.buildActivity(MemberUpdageActivity.class, started.intent).setup().get();
        RadioGroup grades = (RadioGroup) upgrade.findViewById(R.id.updateMemberRadioGroup);
        waitUntil(() -> grades.findViewById(0) != null);
        grades.findViewById(0).performClick(); // 蓝宝石会员
        click(upgrade, R.id.MemberUpdateSubmitBnt);
        waitForToast("升级成功");
        assertEquals(3, shadowOf(upgrade).getResultCode());
        assertEquals("红宝石会员", PrefUtils.getString(main, "ug_name", null));

        shadowOf(main).receiveResult(started.intent, 3, shadowOf(upgrade).getResultIntent());
        waitForToast("更新个人资料");
        assertEquals("2", PrefUtils.getString(main, "ug_keyid", null));
        assertEquals("蓝宝石会员", PrefUtils.getString(main, "ug_name", null));
        Intent broadcast = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.draledor.yxpay.BroadCast", broadcast.getAction());
    }
}
