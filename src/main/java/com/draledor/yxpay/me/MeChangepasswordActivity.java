/*
 * Changes the account password after checking the form on the device. On submit, onClick rejects
 * any empty field or a new password that differs from its repeat, then posts the stored account
 * with the old and new passwords through getJson. The reply body is compared with "1". On that
 * value the new password is saved under us_pwd in preferences and the screen closes. Any other
 * body, or a network failure, shows a toast and keeps the screen open for another try.
 */
package com.draledor.yxpay.me;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.draledor.yxpay.R;
import com.draledor.yxpay.global.GlobalConstants;
import com.draledor.yxpay.utils.PrefUtils;
import com.draledor.yxpay.utils.StatusBarUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class MeChangepasswordActivity extends Activity implements OnClickListener {
	private Button changePWBackButton;
	private Button changePWSubminButton;
	private EditText meOldPWET;
	private EditText meNewPWET;
	private EditText meRepeatPWET;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
		setContentView(R.layout.activity_me_changepassword);
		StatusBarUtils.setWindowStatusBarColor(this, R.drawable.bgbule);
		
		changePWBackButton = (Button)findViewById(R.id.meChangePasswordBackBnt);
		changePWBackButton.setOnClickListener(this);
		
		changePWSubminButton = (Button)findViewById(R.id.meChangePwSubmin);
		changePWSubminButton.setOnClickListener(this);
		
		meOldPWET = (EditText)findViewById(R.id.meOldPWET);
		meNewPWET = (EditText)findViewById(R.id.meNewPWET);
		meRepeatPWET = (EditText)findViewById(R.id.meRepeatPWET);
	}

	@Override
	public void onClick(View view) {
		if(view.equals(changePWBackButton)){
			finish();
		}else if(view.equals(changePWSubminButton)){		
			String oldPWStr = meOldPWET.getText().toString();
			final String newPWStr = meNewPWET.getText().toString();
			String repeatPWStr = meRepeatPWET.getText().toString();
			// Checks run in order: empty fields first, then the match between new and repeated
			// password, so a blank form gets the empty-field message even though its two new
			// fields are equal.
			if(oldPWStr.isEmpty() || newPWStr.isEmpty() ||repeatPWStr.isEmpty()){
				Toast.makeText(this, "必须填满所有项", Toast.LENGTH_LONG).show();
			}else{
				if(!newPWStr.equals(repeatPWStr)){
					Toast.makeText(this, "新密码不一致", Toast.LENGTH_LONG).show();
				}else{
					RequestParams params = new RequestParams();
					// The account comes from preferences under us_account; if none is stored, the
					// lookup default null is passed on.
					params.addBodyParameter("us_account", PrefUtils.getString(this, "us_account",null));
					params.addBodyParameter("us_oldpwd", oldPWStr);
					params.addBodyParameter("us_newpwd", newPWStr);
					getJson(MeChangepasswordActivity.this,GlobalConstants.URL_025_ChangePasswordSubmint, params,newPWStr);
				}
			}
		}
		
	}
	/**
	 * password is final so the anonymous callback can capture it and store it only after the
	 * server confirms the change.
	 */
	public void getJson(Context cxt,String url,RequestParams params, final String password){
		
		HttpUtils http = new HttpUtils();	
		// Uses the same 10,000 ms cache expiry setting as RecommendPager.
		http.configCurrentHttpCacheExpiry(1000 * 10);
		http.send(HttpRequest.HttpMethod.POST,
				url,
				params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Only an exact body of "1" counts; for example, "1\n" or "ok" goes to the
						// failure branch.
						if( !responseInfo.result.equals("1")){//1 密码修改成功
							Toast.makeText(MeChangepasswordActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
							
						}else {
							// The stored copy changes only here, after the server confirms, so a
							// rejected or failed request leaves the saved password as it was.
							PrefUtils.setString(MeChangepasswordActivity.this, "us_pwd",password);
							Toast.makeText(MeChangepasswordActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
							finish();		
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// The fields keep their text, so the user can submit again without
						// retyping.
						Toast.makeText(MeChangepasswordActivity.this, "网络错误请稍候再试", Toast.LENGTH_SHORT).show();

					}
				});
	}

}
