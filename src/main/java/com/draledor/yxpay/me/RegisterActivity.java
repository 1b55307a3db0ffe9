/*
 * Shows the registration screen with no title bar. A back button closes it, and a selection button
 * toggles between two background images each time it is pressed.
 */
package com.draledor.yxpay.me;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.draledor.yxpay.R;

public class RegisterActivity extends Activity implements OnClickListener{

	private Button registerBackBnt;
	private Button registerSelcetBtn;
	/**
	 * Starts false, so the first press switches to xuanze_press and the second switches back to
	 * xuanze_onpress.
	 */
	private boolean isSelcet=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register);
		registerBackBnt = (Button) findViewById(R.id.registerBackBnt);
		registerBackBnt.setOnClickListener(this);
		registerSelcetBtn = (Button) findViewById(R.id.registerSelcetBtn);
		registerSelcetBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		// Clicks from other views fall through both checks and are ignored.
		if (arg0.equals(registerBackBnt)) {
			finish();
		}else if (arg0.equals(registerSelcetBtn)) {
			selectBnt();
		}
		
	}
	private void selectBnt() {
		if (!isSelcet) {
			isSelcet = true;
			registerSelcetBtn.setBackgroundResource(R.drawable.xuanze_press);
		}else {
			isSelcet = false;
			registerSelcetBtn.setBackgroundResource(R.drawable.xuanze_onpress);
		}
		
	}
}
