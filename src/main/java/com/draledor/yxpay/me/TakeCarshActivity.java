/*
 * Shows a screen with amount and password input fields. A back button closes it, and a submit
 * button shows the amount text in a short toast.
 */
package com.draledor.yxpay.me;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.draledor.yxpay.R;

public class TakeCarshActivity extends Activity implements OnClickListener{

	Button suButton;
	private Button gobackBnt;//返回按钮
	private EditText moneyEt;
	private EditText passwordEt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_take_carsh);
		gobackBnt = (Button) findViewById(R.id.meHandbagBackBnt);
		gobackBnt.setOnClickListener(this);
		
		moneyEt = (EditText) findViewById(R.id.takemoneyET);
		passwordEt = (EditText) findViewById(R.id.takemoneyPasswordET);
		suButton = (Button) findViewById(R.id.tackcash_submin);
		suButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		// Clicks from views other than these two buttons are ignored.
		if (arg0.equals(gobackBnt)) {
			finish();
		}else if (arg0.equals(suButton)) {
			// The field text goes to the toast exactly as typed, so an empty field shows an empty
			// toast.
			Toast.makeText(TakeCarshActivity.this, moneyEt.getText(),Toast.LENGTH_SHORT).show();
			}
		}

}
