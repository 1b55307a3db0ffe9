/*
 * Collects a phone number, real name, WeChat account and address for an agent application and
 * posts them to the server. onClick checks that all four fields are filled and that the number
 * passes isMobileNO. It then builds the body parameters and calls BecomProxygetJson, which shows a
 * modal progress dialog, posts the form, and hides the dialog in both callbacks before toasting
 * the outcome.
 */
package com.draledor.yxpay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.draledor.yxpay.global.GlobalConstants;
import com.draledor.yxpay.utils.StatusBarUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 成为代理
 * 
 */
public class BecomeProxyActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_become_proxy);
		StatusBarUtils.setWindowStatusBarColor(this, R.drawable.bgbule);
		becomeProxyBackBnt = (Button) findViewById(R.id.becomeProxyBackBnt);
		becomeProxyBackBnt.setOnClickListener(this);

		becomeProxySubminBnt = (Button) findViewById(R.id.becomeProxySubminBnt);
		becomeProxySubminBnt.setOnClickListener(this);

		becomeProxyUserNumberET = (EditText) findViewById(R.id.becomeProxyUserNumberET);
		becomeProxyUserNameET = (EditText) findViewById(R.id.becomeProxyUserNameET);
		becomePoxyWechatNumberET = (EditText) findViewById(R.id.becomePoxyWechatNumberET);
		becomeProxyAddrET = (EditText) findViewById(R.id.becomeProxyAddrET);

	}

	@Override
	public void onClick(View v) {
		if (v.equals(becomeProxyBackBnt)) {
			finish();
		} else if (v.equals(becomeProxySubminBnt)) {
			// A single empty field blocks submission, and the toast does not say which one.
			if (TextUtils.isEmpty(becomeProxyUserNumberET.getText())
					|| TextUtils.isEmpty(becomeProxyUserNameET.getText())
					|| TextUtils.isEmpty(becomePoxyWechatNumberET.getText())
					|| TextUtils.isEmpty(becomeProxyAddrET.getText())) {
				Toast.makeText(BecomeProxyActivity.this, "所有项目不能为空",
						Toast.LENGTH_SHORT).show();
			} else {
				// An invalid number returns silently, with no toast to tell the user why.
				if (!isMobileNO("" + becomeProxyUserNumberET.getText())) {
					return;
				}

				RequestParams params = new RequestParams();
				// The server keys differ from the field names: the phone number goes under
				// app_account and the WeChat text under us_msg.
				params.addBodyParameter("app_account", ""
						+ becomeProxyUserNumberET.getText());
				params.addBodyParameter("us_realname", ""
						+ becomeProxyUserNameET.getText());
				params.addBodyParameter("us_msg", ""
						+ becomePoxyWechatNumberET.getText());
				params.addBodyParameter("us_address", ""
						+ becomeProxyAddrET.getText());
				BecomProxygetJson(
						this,
						GlobalConstants.URL_009_BecomProxy,
						params);

			}
		}

	}

	// -----------------提交代理申请---------------------
	/**
	 * @param cxt
	 *        上下文
	 * @param url
	 *        连接网址
	 * @param params
	 *        提交服务器的值
	 */
	public void BecomProxygetJson(Context cxt, String url, RequestParams params) {

		showProgressDialog("易享汽车", "提交中....");

		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(1000 * 10);// 设置缓存10秒,10秒内直接返回上次成功请求的结果。
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						// The response body is read as an integer: zero or less counts as failure
						// and any positive value as success. A non-numeric body makes
						// Integer.valueOf throw NumberFormatException.
						if (Integer.valueOf(info.result) <= 0) {
							hideProgressDialog();
							Toast.makeText(BecomeProxyActivity.this, "提交失败",
									Toast.LENGTH_SHORT).show();
						} else {
							hideProgressDialog();
							Toast.makeText(BecomeProxyActivity.this, "提交成功",
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						hideProgressDialog();
						Toast.makeText(BecomeProxyActivity.this, "网络不给力，请稍候再试",
								Toast.LENGTH_SHORT).show();
					}

				});
	}

	private ProgressDialog BecomProsyprogressDialog;
	Handler BecomProsyhandler = new Handler();

	public void showProgressDialog(String title, String message) {
		// The dialog is created once and then reused, and it is indeterminate and not cancelable.
		// An existing dialog that is hidden keeps its earlier title and message, because they are
		// replaced only while it is showing.
		if (BecomProsyprogressDialog == null) {
			BecomProsyprogressDialog = ProgressDialog.show(this, title,
					message, true, false);
		} else if (BecomProsyprogressDialog.isShowing()) {
			BecomProsyprogressDialog.setTitle(title);
			BecomProsyprogressDialog.setMessage(message);
		}
		BecomProsyprogressDialog.show();
	}

	public void hideProgressDialog() {
		// Guarded, so a call when no dialog exists or after it is already dismissed does nothing.
		if (BecomProsyprogressDialog != null && BecomProsyprogressDialog.isShowing()) {
			BecomProsyprogressDialog.dismiss();
		}
	}

	// -------------------判断手机号码是否正确
	public static boolean isMobileNO(String mobiles) {
		// matches() must cover the whole string, so exactly 11 digits are needed: first 1, then 3,
		// 5 or 8. A number starting 13 followed by nine more digits passes, while one starting 12,
		// or having only ten digits, fails.
		String telRegex = "[1][358]\\d{9}"; // "[1]"代表第1位为数字1，"[358]"代表第二位可以为3、5、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
		if (TextUtils.isEmpty(mobiles))
			return false;
		else
			return mobiles.matches(telRegex);
	}

	/**
	 * Views bound in onCreate. onClick compares the clicked view against the two buttons and reads
	 * the four inputs.
	 */
	Button becomeProxyBackBnt;
	Button becomeProxySubminBnt;
	EditText becomeProxyUserNumberET;
	EditText becomeProxyUserNameET;
	EditText becomePoxyWechatNumberET;
	EditText becomeProxyAddrET;
}
