/*
 * One Robolectric test of the about screen. After signing in it waits until the sign-in screen's
 * version request has stored "app_url", then checks the version label and the enabled update
 * button, confirms the download dialog and expects the 下载失败 toast while a non-empty apk file
 * exists on external storage and the progress dialog shows full size and is closed. It then stores
 * "1.0" as the server's version and opens the screen again, expecting the up-to-date label and a
 * disabled button.
 */
package com.draledor.yxpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Button;

import com.draledor.yxpay.utils.PrefUtils;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Job 21: about and update. */
public class AboutYXActivityTest extends AppTestCase {

    @Test
    public void updateDownloadsThePackageAndRefusesAForeignSignature() {
        // External storage is marked mounted so the download can be written under its root.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        signIn();
        // LoginActivity fetches the version on creation; opening the about screen earlier could
        // miss the stored download URL.
        waitUntil(() -> PrefUtils.getString(RuntimeEnvironment.getApplication(), "app_url", null) != null);
        AboutYXActivity about = open(AboutYXActivity.class);
        assertEquals("v: 1.0", text(about, R.id.aboutVersionTV));
        Button update = (Button) about.findViewById(R.id.AboutUpdateBnt);
        assertEquals("更新到最新版", update.getText().toString().trim());
        assertTrue(update.isEnabled());

        click(about, R.id.AboutUpdateBnt);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Confirms the dialog the update tap opens, which starts the download.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("下载失败");
        // The file name checked here is where the downloaded package is expected under the storage
        // root.
        File apk = new File(Environment.getExternalStorageDirectory(), "YiXianPay3.apk");
        assertTrue(apk.isFile() && apk.length() > 0);
        // the progress showed the bytes fetched, then closed
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The message is fetched/total bytes, equal once complete: a 2048-byte file gives
        // "2048/2048".
        assertEquals(apk.length() + "/" + apk.length(), shadowOf(progress).getMessage().toString());
        assertFalse(progress.isShowing());

        // when the server has no newer version the button is disabled
        PrefUtils.setString(about, "version_num", "1.0");
        // A new screen is opened after the stored server version is changed to "1.0", and its
        // button state is checked.
        AboutYXActivity current = open(AboutYXActivity.class);
        Button none = (Button) current.findViewById(R.id.AboutUpdateBnt);
        assertEquals("已是最新版本", none.getText().toString().trim());
        assertFalse(none.isEnabled());
    }
}
