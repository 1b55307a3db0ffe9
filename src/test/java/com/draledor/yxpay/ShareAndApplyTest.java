/*
 * Checks that the share screen writes its picture into the gallery through the content resolver
 * and publishes it, with its size intact. Also checks that the apply-card screen answers with
 * result code 2 and its own text built from the key it was given.
 */
package com.draledor.yxpay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.draledor.yxpay.homesecond.ApplycardActivity;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** Jobs 30 and 31: saving the share picture, and the apply-card screen's answer. */
public class ShareAndApplyTest extends AppTestCase {

    @Test
    public void shareSavesThePictureToTheGallery() {
        ShareQRCodeActivity share = open(ShareQRCodeActivity.class);
        // The shadow resolver records every insert, update and delete, and gives the bytes to any
        // registered stream.
        ShadowContentResolver gallery = shadowOf(share.getContentResolver());
        // the gallery's first new picture gets id 1; its bytes go to this stream
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        gallery.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), out);
        click(share, R.id.shareQRBnt);
        assertEquals("已保存到相册了", ShadowToast.getTextOfLatestToast());
        // The first insert must target the external images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getInsertStatements().get(0).getUri());
        // published (no longer pending), not deleted as a failed write
        assertEquals(0, (int) gallery.getUpdateStatements().get(0).getContentValues().getAsInteger(MediaStore.MediaColumns.IS_PENDING));
        assertEquals(0, gallery.getDeleteStatements().size());
        // The written bytes must decode to a bitmap as large as the drawable; width and height are
        // joined so a failure shows both.
        Bitmap saved = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
        Bitmap picture = BitmapFactory.decodeResource(share.getResources(), R.drawable.fenxiang_bg);
        assertEquals(picture.getWidth() + "x" + picture.getHeight(), saved.getWidth() + "x" + saved.getHeight());
    }

    @Test
    public void applyCardAnswersWithResult2() {
        // The screen is opened with recodekey set to "world".
        ApplycardActivity apply = open(ApplycardActivity.class, bundled(ApplycardActivity.class, "recodekey", "world"));
        click(apply, R.id.backHomeBnt);
        assertEquals(2, shadowOf(apply).getResultCode());
        // The reply comes back under "bundle" with the received text wrapped in a fixed phrase.
        assertEquals("收到你的信息是world", shadowOf(apply).getResultIntent().getBundleExtra("bundle").getString("recodekey"));
    }
}
