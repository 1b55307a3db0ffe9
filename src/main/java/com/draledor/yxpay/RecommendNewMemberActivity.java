/*
 * Lets the logged-in user register a new member under their own account. On creation it asks the
 * server whether the stored account may recommend. Any reply but "1", or a network failure, shows
 * a message and closes the screen after one second; "1" goes on to fetch the user's recommendation
 * code into its field. Requesting a check code starts a 60-second countdown on the button and
 * stores the server's reply in ecodeCheckCode, which submit compares with the typed code before
 * posting the registration. One progress dialog is shared by all requests, and results are shown
 * as toasts.
 */
package com.draledor.yxpay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.draledor.yxpay.global.GlobalConstants;
import com.draledor.yxpay.utils.PrefUtils;
import com.draledor.yxpay.utils.StatusBarUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 推荐新用户注册
 */
public class RecommendNewMemberActivity extends Activity implements
		View.OnClickListener {
	Button recommendNewMemberBackBnt;
	Button RecommendNewNemberSubmin;
	TextView RecommendOldUserTV;
	EditText RecommendUserPhoneNumberET, RecommendUserPasswordET,
			RecommendNumberET, RecommendUserCheckCodeET;
	Button RecommendUserGetCheckCodeBnt;
	/**
	 * Locks the check-code button while counting down; it is created in onCreate and cancelled in
	 * onDestroy so its ticks stop updating views once the activity is gone.
	 */
	private CountDownTime mTime;
	/**
	 * Created with the activity, and used to close the screen one second after a permission or
	 * network message.
	 */
	Handler RecommendNewhandler = new Handler();
	/**
	 * Null until showProgressDialog first runs, then reused for every later request.
	 */
	private ProgressDialog RecommendprogressDialog;
	/**
	 * Stays null until a check-code request succeeds; since equals(null) is false, submit reports
	 * a check-code error until then.
	 */
	public String ecodeCheckCode;// 验证码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_recommend_new_member);

		StatusBarUtils.setWindowStatusBarColor(this, R.drawable.bgbule);

		recommendNewMemberBackBnt = (Button) findViewById(R.id.recommendNewMemberBackBnt);
		recommendNewMemberBackBnt.setOnClickListener(this);

		RecommendNewNemberSubmin = (Button) findViewById(R.id.RecommendNewNemberSubmin);
		RecommendNewNemberSubmin.setOnClickListener(this);

		RecommendOldUserTV = (TextView) findViewById(R.id.RecommendOldUserTV);
		// Reads the logged-in account stored under "us_account", the same key later sent as the
		// recommender for every request.
		RecommendOldUserTV.setText(PrefUtils.getString(this, "us_account",
				null));

		RecommendUserPhoneNumberET = (EditText) findViewById(R.id.RecommendUserPhoneNumberET);
		RecommendUserPasswordET = (EditText) findViewById(R.id.RecommendUserPasswordET);
		RecommendNumberET = (EditText) findViewById(R.id.RecommendNumberET);
		RecommendUserCheckCodeET = (EditText) findViewById(R.id.RecommendUserCheckCodeET);
		RecommendUserGetCheckCodeBnt = (Button) findViewById(R.id.RecommendUserGetCheckCodeBnt);
		RecommendUserGetCheckCodeBnt.setOnClickListener(this);

		// 60000 ms in total with 1000 ms ticks; each tick shows whole seconds left, e.g. 59999 ms
		// left displays 59.
		mTime = new CountDownTime(60000, 1000);// 构造CountDownTimer对象

		// The permission check runs first; the recommendation code is fetched only after it
		// returns "1".
		getCanRecommend();// 判断当前用户是否有推荐权限

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mTime.cancel();
	}

	@Override
	public void onClick(View v) {
		if (v.equals(recommendNewMemberBackBnt)) {
			finish();
		} else if (v.equals(RecommendNewNemberSubmin)) {
			// The phone format is checked first, so an empty phone number gets the format message
			// and the emptiness branch is reached only when the recommendation code is empty.
			if (!isMobileNO(RecommendUserPhoneNumberET.getText() + "")) {
				Toast.makeText(this, "用户手机号格式错误", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(RecommendUserPhoneNumberET.getText())
					|| TextUtils.isEmpty(RecommendNumberET.getText())) {
				Toast.makeText(this, "用户账号与推荐码不能为空", Toast.LENGTH_SHORT).show();
			} else if (!(RecommendUserCheckCodeET.getText() + "")
					.equals(ecodeCheckCode)) {
				Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();

			} else {

				getRecommendNewMenber();
			}
		} else if (v.equals(RecommendUserGetCheckCodeBnt)) {
			if (isMobileNO(RecommendUserPhoneNumberET.getText() + "")) {
				// The countdown starts before the request is sent, so the button stays locked for
				// 60 s even if the request fails.
				mTime.start();
				getRecommendecodeCheckCode();
			} else {
				Toast.makeText(this, "手机号码格式错误", Toast.LENGTH_SHORT).show();
			}
		}
	}

	// 获取验证码
	public void getRecommendecodeCheckCode() {
		RequestParams params = new RequestParams();

		params.addBodyParameter("us_account",
				RecommendUserPhoneNumberET.getText() + "");

		getSeverRecommendecodeCheckCode(this, GlobalConstants.URL_033_GetCheckCode, params);
	}

	// 服务器获取验证码
	public void getSeverRecommendecodeCheckCode(Context cxt, String url,
			RequestParams params) {

		// Each request builds its own HttpUtils, so the 10-second cache expiry applies only to
		// this call.
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(1000 * 10);

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						hideProgressDialog();

						// Only "-1" and "0" count as failure; any other body, even an empty one,
						// becomes the expected check code.
						if (info.result.equals("-1")
								|| info.result.equals("0")) {// 验证码获取失败
							Toast.makeText(RecommendNewMemberActivity.this,
									"检验码获取失败", Toast.LENGTH_SHORT).show();
						} else {
							ecodeCheckCode = info.result;
						}

					}

					@Override
					public void onFailure(HttpException exception, String msg) {
						hideProgressDialog();
						// Network failure reuses code "5" so RecommendBackView shows the
						// network-error message.
						RecommendBackView("5");
					}
				});
	}

	// 开始进行推荐新用户实现－－－－－－－
	public void getRecommendNewMenber() {

		RequestParams params = new RequestParams();

		params.addBodyParameter("us_account",
				RecommendUserPhoneNumberET.getText() + "");
		params.addBodyParameter("us_pwd",
				RecommendUserPasswordET.getText() + "");

		// 推荐人账号
		params.addBodyParameter("fk_us_account",
				PrefUtils.getString(this, "us_account", null));

		// Optional profile fields are sent empty.
		params.addBodyParameter("us_user_name", "");
		params.addBodyParameter("us_weixin", "");
		params.addBodyParameter("us_zhifubao", "");
		params.addBodyParameter("us_bank_name", "");

		// 推荐码
		params.addBodyParameter("Pin", RecommendNumberET.getText() + "");

		getSeverRecommendNewMenber(this, GlobalConstants.URL_004_RecommendNewUser, params);
	}

	// 服务器推荐新用户（根据推荐码）
	public void getSeverRecommendNewMenber(Context cxt, String url,
			RequestParams params) {

		// The dialog keeps the title of its first creation; later calls only change the message.
		showProgressDialog("易享汽车", "推荐中...");
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(1000 * 10);

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						Log.i("user", info.result);
						hideProgressDialog();

						// The raw body is mapped to a message by RecommendBackView.
						RecommendBackView(info.result);
					}

					@Override
					public void onFailure(HttpException exception, String msg) {
						hideProgressDialog();
						RecommendBackView("5");
					}
				});
	}

	// 显示推荐新用户结果
	public void RecommendBackView(String numberStr) {
		/*
		 * 提示： 1：推荐成功 -1：当前用户已存在 -2：推荐人不存在 -3：推荐码无效 5：网络错误
		 */
		if (numberStr.equals("1")) {
			Toast.makeText(RecommendNewMemberActivity.this, "推荐成功",
					Toast.LENGTH_SHORT).show();
			// Only the phone field is cleared; the password, typed check code and stored
			// ecodeCheckCode remain.
			RecommendUserPhoneNumberET.setText("");
		} else if (numberStr.equals("-2")) {
			Toast.makeText(RecommendNewMemberActivity.this, "推荐人不存在",
					Toast.LENGTH_SHORT).show();

		} else if (numberStr.equals("-3")) {
			Toast.makeText(RecommendNewMemberActivity.this, "推荐码无效",
					Toast.LENGTH_SHORT).show();

		} else if (numberStr.equals("-1")) {
			Toast.makeText(RecommendNewMemberActivity.this, "当前用户已存在",
					Toast.LENGTH_SHORT).show();

		} else if (numberStr.equals("5")) {
			Toast.makeText(RecommendNewMemberActivity.this, "网络错误",
					Toast.LENGTH_SHORT).show();

		} else {
			// Any unlisted reply, such as "0" or an error page, gets the generic failure message.
			Toast.makeText(RecommendNewMemberActivity.this, "推荐失败",
					Toast.LENGTH_SHORT).show();
		}
	}

	// 获取推荐权限，返回1表示可以推荐
	public void getCanRecommend() {

		RequestParams params = new RequestParams();

		params.addBodyParameter("us_account",
				PrefUtils.getString(this, "us_account", null));

		getSeverCanRecommend(this, GlobalConstants.URL_003_RecommendNewUser, params);
	}

	// 服务器判断是否具有推荐权限
	public void getSeverCanRecommend(Context cxt, String url,
			RequestParams params) {

		showProgressDialog("易享汽车", "确认权限中....");
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(1000 * 10);

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> info) {

						// Any body other than exactly "1" counts as having no permission.
						if (!info.result.equals("1")) {// 没有推荐权限

							// The open dialog switches to this message, and the handler dismisses
							// it and finishes the activity 1000 ms later.
							showProgressDialog("易享汽车", "没有推荐权限");
							RecommendNewhandler.postDelayed(new Runnable() {

								@Override
								public void run() {
									hideProgressDialog();
									RecommendNewMemberActivity.this.finish();
								}
							}, 1000);
						} else {
							hideProgressDialog();
							// The code fetch is chained here so it only happens for users allowed
							// to recommend.
							getRecommendNumber();
						}
					}

					@Override
					public void onFailure(HttpException exception, String msg) {
						showProgressDialog("易享汽车", "网络不给力");
						RecommendNewhandler.postDelayed(new Runnable() {

							@Override
							public void run() {
								hideProgressDialog();
								RecommendNewMemberActivity.this.finish();
							}
						}, 1000);
					}
				});
	}

	/*
	 * 获取我的推荐码－－－－－－－－－－－－－－－－
	 */
	// 获取推荐码
	public void getRecommendNumber() {
		RequestParams params = new RequestParams();

		params.addBodyParameter("us_account",
				PrefUtils.getString(this, "us_account", null));

		getSeverRecommendNumber(this, GlobalConstants.URL_026_RecommendNewUser, params);
	}

	// 服务器获取推荐码
	public void getSeverRecommendNumber(Context cxt, String url,
			RequestParams params) {

		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(1000 * 10);

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						Log.i("user", info.result);
						// An empty body leaves the field as it was.
						if (info.result.length() != 0) {
							RecommendNumberET.setText(info.result);
						}

					}

					@Override
					public void onFailure(HttpException exception, String msg) {
						Toast.makeText(RecommendNewMemberActivity.this,
								"推荐码获取失败", Toast.LENGTH_SHORT).show();
					}
				});
	}

	public void showProgressDialog(String title, String message) {

		if (RecommendprogressDialog == null) {

			// Indeterminate and not cancelable, so the back key cannot dismiss it while a request
			// runs.
			RecommendprogressDialog = ProgressDialog.show(this, title,
					message, true, false);

		} else {

			RecommendprogressDialog.setMessage(message);

		}

		// Needed again after a dismiss, since the reused dialog is not shown by setMessage alone.
		RecommendprogressDialog.show();
	}

	public void hideProgressDialog() {

		// The null check covers calls made before any dialog exists, such as the check-code
		// callbacks.
		if (RecommendprogressDialog != null
				&& RecommendprogressDialog.isShowing()) {

			RecommendprogressDialog.dismiss();

		}

	}

	/**
	 * 手机号验证
	 * 
	 * @param mobiles
	 * @return 验证通过返回true
	 */
	public static boolean isMobileNO(String mobiles) {
		// The whole string must match: "13812345678" passes, "12812345678" fails on the second
		// digit, and a 10-digit number fails on length.
		String telRegex = "[1][358]\\d{9}";// "[1]"代表第1位为数字1，"[358]"代表第二位可以为3、5、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
		if (TextUtils.isEmpty(mobiles))
			return false;
		else
			return mobiles.matches(telRegex);
	}

	class CountDownTime extends CountDownTimer {
		public CountDownTime(long millisInFuture, // 表示以毫秒为单位 倒计时的总数
				long countDownInterval // 表示 间隔 多少毫秒 调用一次 onTick 方法
		) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) { // 显示剩余秒数

			// Reapplied on every tick, so the button cannot be clicked until onFinish restores it.
			RecommendUserGetCheckCodeBnt.setClickable(false);// 禁用点击
			RecommendUserGetCheckCodeBnt.setText(millisUntilFinished / 1000
					+ "");

		}

		@Override
		public void onFinish() { // 倒计时结束
			RecommendUserGetCheckCodeBnt.setClickable(true);
			// Restores clicking and replaces the seconds with the retry label, allowing a new
			// check-code request.
			RecommendUserGetCheckCodeBnt.setText("重新获取");

		}

	}

}
