/*
 * Checks the Me tab inside MainActivity. Its header shows the account, grade name and grade icon.
 * Menu rows 0, 1, 3, 4, 5, 7, 8 and 10 each start their own screen, and the button on row 4 opens
 * the pin orders. A member whose state is changed gets a toast instead of the upgrade screen, and
 * row 11 returns to LoginActivity.
 */
package com.draledor.yxpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.draledor.yxpay.me.MeChangepasswordActivity;
import com.draledor.yxpay.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MePagerTest extends AppTestCase {

    @Test
    public void meTabShowsTheMemberAndOpensItsMenu() {
        signIn();
        MainActivity main = mainScreen();
        // Clearing the queued started activities left by opening the main screen means the checks
        // below see only what the Me tab starts.
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.rb_me);
        assertEquals("13800000000", text(main, R.id.phoneNumberUserTV));
        assertEquals("红宝石会员", text(main, R.id.MeMemberTypeTextView));
        ImageView mark = (ImageView) main.findViewById(R.id.MeMemberTypeImageView);
        assertEquals(R.drawable.red_gem, shadowOf(mark.getDrawable()).getCreatedFromResId());

        ListView menu = (ListView) main.findViewById(R.id.me_listview);
        assertEquals("    已认证", text(row(menu, 7), R.id.me_item_otherBnt));
        // items and screens are parallel arrays; rows 2, 6 and 9 are not tapped here.
        int[] items = {0, 1, 3, 4, 5, 7, 8, 10};
        Class<?>[] screens = {MyIntegrationActivity.class, RecommendNumberOrderListActivity.class,
                MyTeamListActivity.class, RecommendManageListActivity.class, MemberUpdageActivity.class,
                PerfectMeDataActivity.class, MeChangepasswordActivity.class, AboutYXActivity.class};
        for (int i = 0; i < items.length; i++) {
            menu.performItemClick(null, items[i], 0);
            Intent started = started(main, screens[i]);
            // Row 1 opens the order list with p_sort "0", while the button on row 4 opens it with
            // "2".
            if (items[i] == 1) {
                assertEquals("0", started.getBundleExtra("bundle").getString("p_sort"));
            }
        }
        // 购买 on the pins row opens the pin orders
        row(menu, 4).findViewById(R.id.me_item_otherBnt).performClick();
        assertEquals("2", shadowOf(main).getNextStartedActivity().getBundleExtra("bundle").getString("p_sort"));

        // a member whose state is not 正常 gets no upgrade screen
        PrefUtils.setString(main, "us_state", "1");
        // The tabs are switched away and back after us_state changes, so the Me page is shown
        // again before row 5 is tapped.
        click(main, R.id.rb_home);
        click(main, R.id.rb_me);
        menu.performItemClick(null, 5, 0);
        assertEquals("这里是会员升级渠道", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // the last item logs out
        menu.performItemClick(null, 11, 0);
        started(main, LoginActivity.class);
        assertTrue(main.isFinishing());
    }
}
