// Stands in for xUtils 2, which no reachable registry serves.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;

/** Loads images from URLs into ImageViews: fetch and decode off the main thread, set on it. */
public class BitmapUtils {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BitmapUtils(Context context) {
    }

    public void display(final ImageView view, final String url) {
        HttpUtils.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(url);
                if (bitmap == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    /** The decoded image, or null on any network or decoding failure. */
    private static Bitmap fetch(String url) {
        HttpURLConnection conn = null;
        try {
            conn = HttpUtils.open(url, "GET");
            if (conn.getResponseCode() / 100 != 2) {
                return null;
            }
            InputStream in = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Log.w("BitmapUtils", "cannot load " + url, e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
