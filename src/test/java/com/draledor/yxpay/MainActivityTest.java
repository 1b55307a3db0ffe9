/*
 * Checks that MainActivity's content pager holds four pages and that tapping each bottom tab moves
 * the pager to the page of the same index, ending on the Me page.
 */
package com.draledor.yxpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.draledor.yxpay.view.NoScrollViewPager;

import org.junit.Test;

public class MainActivityTest extends AppTestCase {

    @Test
    public void mainScreenShowsFourTabsWithTheirPages() {
        signIn();
        MainActivity main = open(MainActivity.class);
        NoScrollViewPager pager = (NoScrollViewPager) main.findViewById(R.id.vp_content);
        assertEquals(4, pager.getAdapter().getCount());
        assertNotNull(main.findViewById(R.id.HomeRecommendNewMemberBnt));

        int[] tabs = {R.id.rb_home, R.id.rb_mall, R.id.rb_repayment, R.id.rb_me};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            assertEquals(i, pager.getCurrentItem());
        }
        // The Me page's views may be filled after the tab click, so the wait covers a missing view
        // as well as an unfilled number.
        waitUntil(() -> main.findViewById(R.id.phoneNumberUserTV) != null
                && "13800000000".equals(text(main, R.id.phoneNumberUserTV)));
    }
}
