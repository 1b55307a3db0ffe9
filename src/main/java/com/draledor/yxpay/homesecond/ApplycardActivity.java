/*
 * Shows the apply-card screen and reads a string from the launching Intent. When the back button
 * is tapped, it returns that string with a prefix as its result and closes.
 */
package com.draledor.yxpay.homesecond;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.draledor.yxpay.R;

public class ApplycardActivity extends Activity {

    public String worldString;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, otherwise requesting the window feature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_applycard);

        //接收跳转过来的时候带的内容
		Intent intent= getIntent();
		// The launcher must put a Bundle under "bundle" holding "recodekey"; if that Bundle is
		// absent, the getString call on the next line throws.
		Bundle bundle=intent.getBundleExtra("bundle");
		worldString=bundle.getString("recodekey");

		Log.i("aa",worldString);

        Button backHomeBnt=(Button)findViewById(R.id.backHomeBnt);
        backHomeBnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("recodekey","收到你的信息是"+worldString);
                intent.putExtra("bundle", bundle);
                // Result code 2 lets the caller's onActivityResult recognise this reply, and the
                // reply Bundle reuses the same "bundle" and "recodekey" keys.
                ApplycardActivity.this.setResult(2, intent);
                ApplycardActivity.this.finish();
            }
        });
    }
}
