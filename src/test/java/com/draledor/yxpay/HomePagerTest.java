/*
 * Checks the home page shown inside MainActivity. The first test signs in and expects that opening
 * the main screen rewrites the stored grade name, fills the banner pager and lets each of seven
 * home buttons start its own screen. The second opens the home page for an account the server does
 * not know, then again with the server stopped, and passes the page's banner reload to the shared
 * fifth-page check.
 */
package com.draledor.yxpay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.draledor.yxpay.impl.HomePager;
import com.draledor.yxpay.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HomePagerTest extends AppTestCase {

    @Test
    public void homeShowsBannersReloadsMemberAndOpensItsSevenScreens() {
        signIn();
        // Seeding "ug_name" with another value before the screen opens makes the assertion below
        // prove the name was rewritten on load, not left over from sign-in.
        PrefUtils.setString(RuntimeEnvironment.getApplication(), "ug_name", "旧");
        MainActivity main = mainScreen();
        assertEquals("红宝石会员", PrefUtils.getString(main, "ug_name", null));

        // three banners from the server, shown through BitmapUtils; the two spare dots hidden
        ViewPager banners = (ViewPager) main.findViewById(R.id.vp);
        // The wait needs both a count of three and a BitmapDrawable in the first page, so it
        // passes only once an image is set, not merely when the adapter knows its size.
        waitUntil(() -> banners.getAdapter().getCount() == 3
                && ((ImageView) banners.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, main.findViewById(R.id.dot_2).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.dot_3).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.dot_4).getVisibility());

        // buttons and screens are parallel arrays: button i must start screens[i], so reordering
        // one array without the other breaks the loop.
        int[] buttons = {R.id.HomeRecommendNewMemberBnt, R.id.PerfectMeDataBnt, R.id.becomeProxyBnt,
                R.id.homeMallJiFenBnt, R.id.HomeRecommendOrderBuyInfoBnt, R.id.MyTeamListBnt, R.id.HomeOrderStateBnt};
        Class<?>[] screens = {RecommendNewMemberActivity.class, PerfectMeDataActivity.class, BecomeProxyActivity.class,
                MallJiFenActivity.class, RecommendOrderBuyInfoActivity.class, MyTeamListActivity.class,
                OrderStateListActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(main, buttons[i]);
            started(main, screens[i]);
        }
    }

    @Test
    public void homeBearsAnUnknownAccountAndLateBanners() {
        // an account the server does not know
        PrefUtils.setString(RuntimeEnvironment.getApplication(), "us_account", "13899999999");
        open(MainActivity.class);
        waitForToast("初始化失败");

        // the banners answer while a later page shows
        stopServer();
        MainActivity main = open(MainActivity.class);
        waitUntil(() -> ShadowToast.showedToast("登陆失败,请稍候再试"));
        // The cast shows the HomePager itself is the click listener of this home button, which is
        // how the test reaches it to pass getNetImges as the banner reload.
        HomePager home = (HomePager) shadowOf((View) main.findViewById(R.id.HomeRecommendNewMemberBnt)).getOnClickListener();
        reloadBannersOnTheFifthPage((ViewPager) main.findViewById(R.id.vp), home::getNetImges);
    }
}
