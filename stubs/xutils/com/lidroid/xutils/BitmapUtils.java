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
import java.util.Map;
import java.util.WeakHashMap;

/** Loads images from URLs into ImageViews: fetch and decode off the main thread, set on it. */
public class BitmapUtils {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The latest URL asked for each view, so that an older, slower load does not overwrite it. */
    private final Map<ImageView, String> pending = new WeakHashMap<ImageView, String>();

    public BitmapUtils(Context context) {
    }

    public void display(final ImageView view, final String url) {
        synchronized (pending) {
            pending.put(view, url);
        }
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
                        synchronized (pending) {
                            if (!url.equals(pending.get(view))) {
                                return;
                            }
                            pending.remove(view);
                        }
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
