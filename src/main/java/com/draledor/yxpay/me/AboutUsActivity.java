/*
 * Shows a static about screen with no title bar; its only behavior is that the back button
 * finishes the activity.
 */
package com.draledor.yxpay.me;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.draledor.yxpay.R;

public class AboutUsActivity extends Activity implements OnClickListener {
	Button aboutUsBackBnt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about_us);
		aboutUsBackBnt = (Button)findViewById(R.id.aboutUsBackBnt);
		aboutUsBackBnt.setOnClickListener(this);
		
		
		
	}

	@Override
	public void onClick(View view) {
		// Only the back button is registered with this listener, so the check matches every click
		// it receives.
		if(view.equals(aboutUsBackBnt)){
			finish();
		}
	}
}
