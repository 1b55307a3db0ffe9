/*
 * Shows a share image over the whole screen; tapping anywhere on the layout closes it, while the
 * button decodes the bundled drawable and inserts it into the device gallery through MediaStore.
 */
package com.draledor.yxpay;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.draledor.yxpay.utils.StatusBarUtils;

public class ShareQRCodeActivity extends Activity implements View.OnClickListener{

    RelativeLayout shareQRLayout;//整体布局单击事件
    Button shareQRBnt;//分享保存button

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_share_qrcode);
        //更改顶部通知栏背景颜色
        StatusBarUtils.setWindowStatusBarColor(this, R.drawable.bgbule);
        shareQRLayout = (RelativeLayout)findViewById(R.id.shareQRLayout);
        shareQRLayout.setOnClickListener(this);
        shareQRBnt = (Button)findViewById(R.id.shareQRBnt);
        shareQRBnt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.equals(shareQRLayout)){
            finish();
        }else if(v.equals(shareQRBnt)){
            //获取资源图片
            Bitmap bitmap = BitmapFactory.decodeStream(getResources().openRawResource(R.drawable.fenxiang_bg));
            // The title and description are fixed strings, and the toast that follows is shown
            // without checking the value insertImage returns.
            MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "title", "description");
            Toast.makeText(ShareQRCodeActivity.this,"已保存到相册了",Toast.LENGTH_SHORT).show();
        }
    }
}
