/*
 * Shows basic profile info and opens MeChangeBasicInfoActivity to edit the name. The change button
 * packs fixed sample values into a bundle under the extra key bundle and starts the editor with
 * request code 1000. When the editor replies with result code 1001, the returned basicInfoName is
 * placed in the name TextView. Both codes must match those used by MeChangeBasicInfoActivity.
 */
package com.draledor.yxpay.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.draledor.yxpay.R;

public class BasicInfoActivity extends Activity implements OnClickListener {

	Button baseInfoBackBnt; 
	Button basicInfoChangeBnt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_basic_info);
		
		basicInfoChangeBnt = (Button)findViewById(R.id.basicInfoChangeBnt);
		basicInfoChangeBnt.setOnClickListener(this);
		
		baseInfoBackBnt = (Button)findViewById(R.id.baseInfoBackBnt);
		baseInfoBackBnt.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		if(view.equals(basicInfoChangeBnt)){
			    // The editor reads these keys from the bundle; only basicInfoName is read back
			    // when it returns.
			    Bundle bundle = new Bundle();
			    bundle.putString("basicInfoName", "张三");
			    bundle.putString("IDcard", "1231312");
			    bundle.putString("phoneNum", "13800138000");
			    bundle.putString("sextv", "女");
			    bundle.putString("wechatNum", "88888888");
			    bundle.putString("QQNum", "99999999");
		     	Intent intent = new Intent();
		     	intent.putExtra("bundle", bundle);
		     	
			intent.setClass(this, MeChangeBasicInfoActivity.class);
			startActivityForResult(intent, 1000);
		}else if(view.equals(baseInfoBackBnt)){
			finish();
		}
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes are checked, so a back press, which gives a different result code, leaves the
		// shown name as it was.
		if(requestCode == 1000 && resultCode == 1001){
			String namestrString = data.getBundleExtra("bundle").getString("basicInfoName");
			TextView tView = (TextView)findViewById(R.id.basicInfoName);
			tView.setText(namestrString);
		}
	}
}
