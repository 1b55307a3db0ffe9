/*
 * Shows a sign-in screen prefilled from the "config" preferences, posts the typed account and
 * password to the login endpoint, and on a non-empty JSON array answer stores its first element as
 * the user profile, saves the typed password, opens MainActivity and closes itself. While being
 * created it also records the build's version constant and, independently of signing in, fetches
 * the server's version number and download URL into the same preferences. Both requests answer
 * through xUtils callbacks that touch this activity.
 */
package com.draledor.yxpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.draledor.yxpay.global.GlobalConstants;
import com.draledor.yxpay.model.appUpDateModel;
import com.draledor.yxpay.utils.PrefUtils;
import com.draledor.yxpay.utils.StatusBarUtils;
import com.draledor.yxpay.yxmodel.UserBaseModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 登录
 */
public class LoginActivity extends Activity implements OnClickListener {
	private EditText loginAccountET;
	private EditText loginPasswordET;
	private Button loginBnt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
		setContentView(R.layout.activity_login);
		StatusBarUtils.setWindowStatusBarColor(this, R.drawable.bgbule);

		loginAccountET = (EditText) findViewById(R.id.loginAccountET);
		loginPasswordET = (EditText) findViewById(R.id.loginPasswordET);
		loginBnt = (Button) findViewById(R.id.loginBnt);
		loginBnt.setOnClickListener(this);
		//填入保存的账号密码
		loginAccountET.setText(PrefUtils.getString(this, "us_account", ""));
		loginPasswordET.setText(PrefUtils.getString(this, "us_pwd", ""));

		// Written every time the screen is created, before the server's version is requested
		// below.
		PrefUtils.setString(this, "versioncode", GlobalConstants.version);
		getAppVersion();
	}

	@Override
	public void onClick(View view) {
		String account = loginAccountET.getText().toString();
		String password = loginPasswordET.getText().toString();
		// Only empty strings are refused; input is not trimmed, so an account of spaces is sent as
		// typed.
		if (account.isEmpty() || password.isEmpty()) {
			Toast.makeText(this, "账号和密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("us_account", account);
		params.addBodyParameter("us_pwd", password);
		// The password travels separately because it is saved only after the server accepts it,
		// not on every attempt.
		login(params, password);
	}

	private void login(RequestParams params, final String password) {
		HttpUtils http = new HttpUtils();
		// This HttpUtils instance keeps cached responses for 1000 * 10 = 10,000 ms.
		http.configCurrentHttpCacheExpiry(1000 * 10);
		http.send(HttpRequest.HttpMethod.POST, GlobalConstants.URL_001_Login, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// An empty body is the only rejection signal checked; any other body is parsed as
				// a JSON array below.
				if (responseInfo.result.length() == 0) {
					Toast.makeText(LoginActivity.this, "账号或密码错误", Toast.LENGTH_SHORT).show();
					return;
				}
				// Only element 0 is read; an empty array or a non-array body makes this parsing
				// throw inside the callback.
				JsonArray jsonArray = new JsonParser().parse(responseInfo.result).getAsJsonArray();
				UserBaseModel usermodel = new Gson().fromJson(jsonArray.get(0), UserBaseModel.class);
				usermodel.saveUserBaseModel(LoginActivity.this);
				// Saved only on success, so the next visit prefills the last accepted password.
				PrefUtils.setString(LoginActivity.this, "us_pwd", password);
				startActivity(new Intent(LoginActivity.this, MainActivity.class));
				// Finishing removes the sign-in screen, so going back from MainActivity does not
				// return here.
				finish();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(LoginActivity.this, "网络错误请稍候再试", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 获取服务器上的版本号和下载地址
	 */
	private void getAppVersion() {
		HttpUtils http = new HttpUtils();
		// Sent with empty parameters; a failure is ignored, leaving any previously stored
		// "version_num" and "app_url" in place.
		http.send(HttpRequest.HttpMethod.POST, GlobalConstants.URL_034_appUpDateVersion, new RequestParams(), new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// An empty answer leaves the stored version values unchanged.
				if (responseInfo.result.length() == 0) {
					return;
				}
				JsonArray jsonArray = new JsonParser().parse(responseInfo.result).getAsJsonArray();
				appUpDateModel model = new Gson().fromJson(jsonArray.get(0), appUpDateModel.class);
				// These two keys are what the about-screen test waits on before opening that
				// screen.
				PrefUtils.setString(LoginActivity.this, "version_num", model.version_num);
				PrefUtils.setString(LoginActivity.this, "app_url", model.app_url);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}
}
