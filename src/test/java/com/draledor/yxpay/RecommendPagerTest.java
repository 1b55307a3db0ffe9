/*
 * Checks that the recommend tab of MainActivity starts empty. It then lists a member recommended
 * through direct posts once the tab is shown again, with the state and today's date.
 */
package com.draledor.yxpay;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;

public class RecommendPagerTest extends AppTestCase {

    @Test
    public void recommendTabListsTheMembersHeRecommended() {
        signIn();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_repayment);
        waitForToast("无数据显示");
        ListView list = (ListView) main.findViewById(R.id.recommendMainLV);
        // The adapter's count is read directly; it holds no row before the recommendation exists.
        assertEquals(0, list.getAdapter().getCount());

        // test setup: he recommends 13900000001 with one of his pins
        String pin = post("Get_ot_pin_One", "us_account", "13800000000");
        assertEquals("1", post("Add_pw_users", "us_account", "13900000001", "us_pwd", "111111",
                "fk_us_account", "13800000000", "us_user_name", "李四", "us_weixin", "", "us_zhifubao", "",
                "us_bank_name", "", "Pin", pin));

        // Leaving the tab and coming back makes it load again, which picks up the new member.
        click(main, R.id.rb_home);
        click(main, R.id.rb_repayment);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        View row = row(list, 0);
        assertEquals("13900000001", text(row, R.id.myTeamItemUserNumberTV));
        assertEquals("正常", text(row, R.id.myTeamItemStateTV));
        assertEquals(today(), text(row, R.id.myTeamItemTiemTV));
    }
}
