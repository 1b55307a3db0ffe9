/*
 * Shows a form for the account holder's real name, ID number, bank name, bank card number and
 * address, and posts it to URL_005_PerfectUserData. onCreate binds the views and calls
 * editDataChange, which fills the fields from PrefUtils and locks name and ID when the stored
 * state is "1". A submit counts as successful only when the response body is exactly "1". In that
 * case name and ID are written back to preferences and locked. getServerUser then fetches the user
 * record from URL_002_UserBase, stores it and re-applies the lock from the refreshed state. Both
 * requests share one progress dialog that is created on first use and then reused.
 */
package com.draledor.yxpay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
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
import com.draledor.yxpay.utils.PrefUtils;
import com.draledor.yxpay.utils.StatusBarUtils;
import com.draledor.yxpay.yxmodel.UserBaseModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class PerfectMeDataActivity extends Activity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_perfect_me_data);
		StatusBarUtils.setWindowStatusBarColor(this, R.drawable.bgbule);
		PerfectMeDataBackBnt = (Button) findViewById(R.id.PerfectMeDataBackBnt);
		PerfectMeDataBackBnt.setOnClickListener(this);

		perfectMeDataSubmin = (Button) findViewById(R.id.perfectMeDataSubmin);
		perfectMeDataSubmin.setOnClickListener(this);

		perfectDataUserPhoneNumberET = (EditText) findViewById(R.id.perfectDataUserPhoneNumberET);
		perfectDataBankUserET = (EditText) findViewById(R.id.perfectDataBankUserET);
		perfectDataBankNameET = (EditText) findViewById(R.id.perfectDataBankNameET);
		perfectDataBankCardNumberET = (EditText) findViewById(R.id.perfectDataBankCardNumberET);
		perfectDataManCardNumberET = (EditText) findViewById(R.id.perfectDataManCardNumberET);
		perfectDataAddrET = (EditText) findViewById(R.id.perfectDataAddrET);

		// The account is shown but made non-focusable so it cannot be typed over; on submit the
		// account is read again from preferences, not from this field.
		perfectDataUserPhoneNumberET.setText(PrefUtils.getString(this,
				"us_account", null));
		perfectDataUserPhoneNumberET.setFocusable(false);
		perfectDataUserPhoneNumberET.setFocusableInTouchMode(false);

		// A missing state preference defaults to "1", so with no stored state the name and ID
		// fields start locked.
		editDataChange(PrefUtils.getString(this, "us_is_userinfo_state",
				"1"));

	}

	/**
	 * Fills the five editable fields from preferences, so any unsaved typing is replaced. Locking
	 * only goes one way: any state other than "1" leaves focusability as the layout set it, so
	 * calling this again never unlocks a field that is already locked.
	 */
	private void editDataChange(String userinfoState) {
		perfectDataBankUserET.setText(PrefUtils.getString(this,
				"us_realname", null));
		perfectDataManCardNumberET.setText(PrefUtils.getString(this,
				"us_id_number", null));
		perfectDataBankNameET.setText(PrefUtils.getString(this,
				"us_bank_name", null));
		perfectDataBankCardNumberET.setText(PrefUtils.getString(this,
				"us_bank_id", null));
		perfectDataAddrET.setText(PrefUtils.getString(this,
				"us_address", null));
		// equals is called on the argument, so it must not be null; both callers supply a default
		// of "1".
		if (userinfoState.equals("1")) {
			perfectDataBankUserET.setFocusable(false);
			perfectDataBankUserET.setFocusableInTouchMode(false);

			perfectDataManCardNumberET.setFocusable(false);
			perfectDataManCardNumberET.setFocusableInTouchMode(false);
		}
	}

	/**
	 * 完善资料
	 */
	Button PerfectMeDataBackBnt;
	EditText perfectDataUserPhoneNumberET, perfectDataBankUserET;
	EditText perfectDataBankNameET, perfectDataBankCardNumberET,
			perfectDataManCardNumberET, perfectDataAddrET;
	Button perfectMeDataSubmin;

	@Override
	public void onClick(View v) {
		if (v.equals(PerfectMeDataBackBnt)) {
			finish();
		}
		if (v.equals(perfectMeDataSubmin)) {
			// The single | evaluates every isEmpty check; if any of the six fields is empty,
			// nothing is sent and only the toast appears.
			if (TextUtils.isEmpty(perfectDataUserPhoneNumberET.getText())
					| TextUtils.isEmpty(perfectDataBankUserET.getText())
					| TextUtils.isEmpty(perfectDataBankNameET.getText())
					| TextUtils.isEmpty(perfectDataBankCardNumberET.getText())
					| TextUtils.isEmpty(perfectDataManCardNumberET.getText())
					| TextUtils.isEmpty(perfectDataAddrET.getText())) {
				Toast.makeText(this, "所有项目不能为空", Toast.LENGTH_SHORT).show();
			} else {
				RequestParams params = new RequestParams();
				params.addBodyParameter("validate_data", PrefUtils.getString(
						this, "", null));
				params.addBodyParameter("us_account", PrefUtils.getString(this,
						"us_account", null));
				// Prefixing "" turns the Editable into a String holding the field's current text.
				params.addBodyParameter("us_realname", ""
						+ perfectDataBankUserET.getText());
				params.addBodyParameter("us_id_number", ""
						+ perfectDataManCardNumberET.getText());
				params.addBodyParameter("us_address", ""
						+ perfectDataAddrET.getText());
				params.addBodyParameter("us_bank_id", ""
						+ perfectDataBankCardNumberET.getText());
				params.addBodyParameter("us_bank_name", ""
						+ perfectDataBankNameET.getText());

				PecrfectGetNet(
						this,
						GlobalConstants.URL_005_PerfectUserData,
						params);

			}
		}

	}

	/**
	 * Shows the progress dialog first, then posts the params; the callbacks touch views directly
	 * and close the dialog themselves.
	 */
	public void PecrfectGetNet(final Context cxt, String url,
			RequestParams params) {
		showProgressDialog("易享汽车", "完善用户资料中....");
		HttpUtils http = new HttpUtils();
		// Cached responses expire after 1000 * 10 = 10000 ms, that is 10 seconds.
		http.configCurrentHttpCacheExpiry(1000 * 10);

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> info) {

						// Only a body of exactly "1" counts as success; any other text, including
						// "1" with surrounding whitespace, takes the failure toast branch.
						if (info.result.equals("1")) {
							hideProgressDialog();
							Toast.makeText(PerfectMeDataActivity.this,
									"完善用户资料成功", Toast.LENGTH_SHORT).show();
							// Name and ID are saved locally before the refresh, so the fields keep
							// the submitted values even if the following user fetch fails.
							PrefUtils.setString(PerfectMeDataActivity.this,
									"us_realname", ""
											+ perfectDataBankUserET.getText());
							PrefUtils.setString(PerfectMeDataActivity.this,
									"us_id_number", ""
											+ perfectDataManCardNumberET
													.getText());
							// Locks name and ID at once, before getServerUser replaces the stored
							// user data with the server's copy.
							editDataChange("1");
							getServerUser();

						} else {
							hideProgressDialog();
							Toast.makeText(PerfectMeDataActivity.this,
									"完善用户资料失败", Toast.LENGTH_SHORT).show();
						}

					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// Reuses the same dialog to show the network message, then hides it 1000
						// ms later through the activity's handler.
						showProgressDialog("易享汽车", "网络不给力，请稍候再试");
						PerfecdtDataHandler.postDelayed(new Runnable() {

							@Override
							public void run() {
								hideProgressDialog();
							}
						}, 1000);

					}

				});

	}

	/**
	 * 等待对话框
	 */
	private ProgressDialog PerfecdtDataprogressDialog;
	/**
	 * Built when the activity is constructed, so it posts to the main thread's looper, where
	 * dismissing the dialog is allowed.
	 */
	Handler PerfecdtDataHandler = new Handler();

	/**
	 * On first use, creates an indeterminate dialog that cannot be cancelled; later calls only
	 * change its title and message and show it again, so one dialog serves every request.
	 */
	public void showProgressDialog(String title, String message) {
		if (PerfecdtDataprogressDialog == null) {
			PerfecdtDataprogressDialog = ProgressDialog.show(this, title,
					message, true, false);
		} else {
			PerfecdtDataprogressDialog.setTitle(title);
			PerfecdtDataprogressDialog.setMessage(message);
		}
		PerfecdtDataprogressDialog.show();

	}

	/**
	 * Does nothing when the dialog was never created or is already hidden, so the callbacks can
	 * call it unconditionally.
	 */
	public void hideProgressDialog() {
		if (PerfecdtDataprogressDialog != null
				&& PerfecdtDataprogressDialog.isShowing()) {
			PerfecdtDataprogressDialog.dismiss();
		}
	}

	/**
	 * for UserModel
	 */
	private void getServerUser() {
		// Only the account is sent; the server answers with the user record for that account.
		RequestParams params = new RequestParams();
		params.addBodyParameter("us_account", PrefUtils.getString(this,
				"us_account", null));
		UserDatagetJson(
				this,
				GlobalConstants.URL_002_UserBase,
				params);
	}

	public void UserDatagetJson(final Context cxt, String url,
			RequestParams params) {
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(1000 * 10);
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						Log.i("user", info.result);
						// 解析json

						JsonParser parser = new JsonParser();
						// The body must be a JSON array, and only its first element is mapped to
						// UserBaseModel, so at least one element is expected.
						JsonArray jsonArray = parser.parse(info.result)
								.getAsJsonArray();

						Gson gson = new Gson();
						UserBaseModel usermodel = gson.fromJson(
								jsonArray.get(0), UserBaseModel.class);
						Toast.makeText(PerfectMeDataActivity.this, "初始化完成",
								Toast.LENGTH_SHORT).show();

						// The state is read back from preferences after saving, so the server's
						// updated state decides whether the fields lock.
						usermodel.saveUserBaseModel(PerfectMeDataActivity.this);
						editDataChange(PrefUtils.getString(
								PerfectMeDataActivity.this,
								"us_is_userinfo_state", "1"));

					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// On failure nothing is saved; the fields keep the values from the submit.
						Toast.makeText(PerfectMeDataActivity.this, "初始化失败",
								Toast.LENGTH_SHORT).show();

					}

				});

	}

}
