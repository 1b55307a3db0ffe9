/*
 * Edits the name received from BasicInfoActivity and sends it back. onCreate reads basicInfoName
 * from the intent's bundle extra and shows it as both hint and label. The button calls backbnt,
 * which writes the EditText contents into that bundle, reattaches it to the launching intent and
 * returns it with result code 1001, the code the caller checks.
 */
package com.draledor.yxpay.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.draledor.yxpay.R;

public class MeChangeBasicInfoActivity extends Activity {
	
	Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_me_change_basic_info);
		Bundle bundle_s =this.getIntent().getBundleExtra("bundle");

		String nameString =bundle_s.getString("basicInfoName");
		// backbnt puts the EditText text under this same key before returning, so this value does
		// not reach the caller through that path.
		bundle_s.putString("basicInfoName", nameString+"13800138000");
		
		EditText nameEditText = (EditText)findViewById(R.id.basicInfoNameET);
		nameEditText.setHint(nameString);
		
		TextView tv =(TextView)findViewById(R.id.changebaisicID);
		tv.setText(nameString);
		
		Button button = (Button)findViewById(R.id.buttonID);
		button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				backbnt();
			}
		});
	}

	public void backbnt(){
		Intent intent =this.getIntent();
		Bundle bundle_s =intent.getBundleExtra("bundle");
		// An empty EditText sends back an empty string, not the hint text.
		bundle_s.putString("basicInfoName",((EditText)findViewById(R.id.basicInfoNameET)).getText().toString());
		intent.putExtra("bundle", bundle_s);
		setResult(1001, intent);
		finish();
		
	}
}
