/*
 * Switches an activity's window to a translucent status bar, printing and swallowing any failure.
 */
package com.draledor.yxpay.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public class StatusBarUtils {
    // Only makes the status bar translucent; colorResId is not applied
    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        try {
            // The flag exists only from API 19, so older devices are left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
