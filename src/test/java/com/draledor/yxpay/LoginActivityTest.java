/*
 * Checks LoginActivity as the launcher entry. A good sign-in starts MainActivity and stores the
 * account, grade name, app version and update details, and a second launch refills both fields. An
 * empty password and a wrong password each raise a toast while nothing starts and no account is
 * saved.
 */
package com.draledor.yxpay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.draledor.yxpay.global.GlobalConstants;
import com.draledor.yxpay.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginActivityTest extends AppTestCase {

    private LoginActivity startFromLauncher() {
        // Resolving the launcher intent through the package manager makes the test fail if
        // LoginActivity stops being the MAIN/LAUNCHER entry.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        assertEquals(LoginActivity.class.getName(), info.activityInfo.name);
        return open(LoginActivity.class, launcher);
    }

    @Test
    public void signInOpensMainScreenAndSavesMemberAndVersion() {
        LoginActivity login = startFromLauncher();
        signInThrough(login, "13800000000", "123456");

        started(login, MainActivity.class);
        assertEquals("13800000000", PrefUtils.getString(login, "us_account", null));
        assertEquals("红宝石会员", PrefUtils.getString(login, "ug_name", null));
        assertEquals(GlobalConstants.version, PrefUtils.getString(login, "versioncode", null));
        // The update details are stored later than the sign-in itself, so the test waits for
        // app_url before checking it and version_num.
        waitUntil(() -> PrefUtils.getString(login, "app_url", null) != null);
        assertEquals("1.1", PrefUtils.getString(login, "version_num", null));
        assertEquals(System.getProperty("yxpay.server").substring(7) + "/Upload/YiXianPay3.apk",
                PrefUtils.getString(login, "app_url", null));

        // the next start prefills the saved account and password
        LoginActivity again = startFromLauncher();
        assertEquals("13800000000", text(again, R.id.loginAccountET));
        assertEquals("123456", text(again, R.id.loginPasswordET));
    }

    @Test
    public void emptyFieldAndWrongPasswordAreRefused() {
        LoginActivity login = startFromLauncher();
        // Only the account is typed, so the first click reaches the empty-field check; the
        // password typed next is a wrong one.
        type(login, R.id.loginAccountET, "13800000000");
        click(login, R.id.loginBnt);
        waitForToast("账号和密码不能为空");

        type(login, R.id.loginPasswordET, "654321");
        click(login, R.id.loginBnt);
        waitForToast("账号或密码错误");
        // A refused login must neither start an activity nor leave an account in the preferences.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        assertEquals(null, PrefUtils.getString(login, "us_account", null));
    }
}
