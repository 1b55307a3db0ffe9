/*
 * Shows product details, reading the position and rowid that the launcher put in the intent extras
 * and echoing them in a toast. The back button closes the screen. The other button opens
 * MallEnterBuyActivity on top of it without passing any data.
 */
package com.draledor.yxpay.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.draledor.yxpay.R;

public class MallproductInfoActivity extends Activity implements OnClickListener {

	private Button mall_productinfoBackBnt;
	private Button jumpToEnterBuyBnt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mallproduct_info);		
		mall_productinfoBackBnt = (Button)findViewById(R.id.mall_productinfoBackBnt);
		mall_productinfoBackBnt.setOnClickListener(this);
		jumpToEnterBuyBnt = (Button)findViewById(R.id.jumpToEnterBuy);
		jumpToEnterBuyBnt.setOnClickListener(this);
		getbundleData();
	}
	public void getbundleData(){
		// The launching intent must carry extras; for either key, getLong returns 0 when the key
		// is missing.
		Bundle bundle =this.getIntent().getExtras();
		long position = bundle.getLong("position");
		long rowId = bundle.getLong("rowid");
		Toast.makeText(this, ""+position+"=="+rowId, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onClick(View view) {
		if(view.equals(mall_productinfoBackBnt)){
			finish();
		}else if(view.equals(jumpToEnterBuyBnt)){
			Intent intent = new Intent(this,MallEnterBuyActivity.class);
			startActivity(intent);
		}
	}
}
