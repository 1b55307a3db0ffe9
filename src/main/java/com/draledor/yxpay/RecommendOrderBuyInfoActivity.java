/*
 * Loads one product's purchase details from the server, shows its name, payee account and notes,
 * and posts an order for 1 to 3 units. onCreate places a blank RecommendInfoModel and starts the
 * detail fetch; a successful fetch replaces the model and fills the text views. The submit button
 * checks the fetched data and the quantity field before posting with the model's pk_id, and a
 * progress dialog covers the order request. A successful order opens the order list with p_sort
 * "2" and closes this screen.
 */
package com.draledor.yxpay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.draledor.yxpay.global.GlobalConstants;
import com.draledor.yxpay.utils.PrefUtils;
import com.draledor.yxpay.utils.StatusBarUtils;
import com.draledor.yxpay.yxmodel.RecommendInfoModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class RecommendOrderBuyInfoActivity extends Activity implements View.OnClickListener{
	Button RecommendOrderInfoBackBnt;
	TextView RecommendOrderGoodNameTV;
	TextView RecommendOrderPayBankUseNameTV;
	TextView RecommendOrderPayBankTV;
	TextView RecommendOrderPayBankCardNumberTV;
	TextView RecommendOrderPayIllustrate;
	EditText RecommendOrderPayCoutED;
	RecommendInfoModel infoModel;
	Button RecommendOrderPaySubmitBnt;
	Handler RecommendOrderhandler = new Handler();
	private ProgressDialog RecommendOrderprogressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_recommend_order_buy_info);
		StatusBarUtils.setWindowStatusBarColor(this, R.drawable.bgbule);
		RecommendOrderPaySubmitBnt = (Button)findViewById(R.id.RecommendOrderPaySubmitBnt);
		RecommendOrderPaySubmitBnt.setOnClickListener(this);
		RecommendOrderInfoBackBnt = (Button)findViewById(R.id.RecommendOrderInfoBackBnt);
		RecommendOrderInfoBackBnt.setOnClickListener(this);
		RecommendOrderPayCoutED = (EditText)findViewById(R.id.RecommendOrderPayCoutED);
		RecommendOrderGoodNameTV = (TextView)findViewById(R.id.RecommendOrderGoodNameTV);
		RecommendOrderPayBankUseNameTV = (TextView)findViewById(R.id.RecommendOrderPayBankUseNameTV);
		RecommendOrderPayBankTV = (TextView)findViewById(R.id.RecommendOrderPayBankTV);
		RecommendOrderPayBankCardNumberTV = (TextView)findViewById(R.id.RecommendOrderPayBankCardNumberTV);
		RecommendOrderPayIllustrate = (TextView)findViewById(R.id.RecommendOrderPayIllustrate);
		
		// A blank model is set before the fetch so that a submit made before the response arrives
		// reads fields from this object instead of a null reference.
		infoModel = new RecommendInfoModel();
		getServerRecommendInfo();
	}
	@Override
	public void onClick(View v) {
		if (v.equals(RecommendOrderInfoBackBnt)) {
			finish();
		} else if (v.equals(RecommendOrderPaySubmitBnt)) {
			// Refuses to order while the account-holder field shows the failure text, since the
			// order needs the product id from a fetched model.
			if (RecommendOrderPayBankUseNameTV.getText().equals("获取失败")) {
				Toast.makeText(RecommendOrderBuyInfoActivity.this, "获取数据失败，请稍候再试", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(RecommendOrderPayCoutED.getText())) {
				Toast.makeText(RecommendOrderBuyInfoActivity.this, "请输入购买的数量", Toast.LENGTH_SHORT).show();
			} else if (!(RecommendOrderPayCoutED.getText()+"").equals("1") && !(RecommendOrderPayCoutED.getText()+"").equals("2") && !(RecommendOrderPayCoutED.getText()+"").equals("3")) {
				Toast.makeText(RecommendOrderBuyInfoActivity.this, "请购买的数量应在1-3范围内", Toast.LENGTH_SHORT).show();
			} else {
				getServerBuyREcommendNumber();
			}
		}
	}

	private void getServerBuyREcommendNumber() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("us_account", PrefUtils.getString(this, "us_account", null));
		// This is the pk_id of the model filled by getJson, or of the blank model if the fetch has
		// not yet succeeded.
		params.addBodyParameter("product_id", infoModel.pk_id);
		// The quantity is sent as the raw text already checked to be 1, 2 or 3.
		params.addBodyParameter("app_amount", RecommendOrderPayCoutED.getText()+"");
		submitBuyRecommendNumber(this,GlobalConstants.URL_011_RecommendtBuy, params);
	}

	public void submitBuyRecommendNumber(Context cxt, String url, RequestParams params) {
		// The dialog is hidden in both the success and failure callbacks, so it stays up for
		// exactly one request.
		showProgressDialog("示例应用", "订单提交中....");
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(10 * 1000);
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> info) {
						hideProgressDialog();
						// "-1" means the user's profile must be completed first, "1" means the
						// order was placed, and any other reply is reported as a failed
						// submission.
						if (info.result.equals("-1") || info.result.equals("1")) {
							if (info.result.equals("-1")) {
								Toast.makeText(RecommendOrderBuyInfoActivity.this, "请完善资料再下单", Toast.LENGTH_SHORT).show();
							} else {
								hideProgressDialog();
								Toast.makeText(RecommendOrderBuyInfoActivity.this, "提交成功",Toast.LENGTH_SHORT).show();
								Intent jumpAct = new Intent();
								jumpAct.setClass(RecommendOrderBuyInfoActivity.this, RecommendNumberOrderListActivity.class);
								Bundle bundle = new Bundle();
								// The list is opened with p_sort "2", which hides the per-row
								// state text there, and this screen finishes so Back does not
								// return to the order form.
								bundle.putString("p_sort", "2");
								jumpAct.putExtra("bundle", bundle);
								RecommendOrderBuyInfoActivity.this.startActivityForResult(jumpAct,11);
								finish();
							}
						}else {
							Toast.makeText(RecommendOrderBuyInfoActivity.this, "提交失败",Toast.LENGTH_SHORT).show();
						}
					}
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						hideProgressDialog();
						Toast.makeText(RecommendOrderBuyInfoActivity.this, "网络错误，请稍候再试", Toast.LENGTH_SHORT).show();
					}
		});
	
	}
	private void getServerRecommendInfo() {
		RequestParams params = new RequestParams();
		// The product id is posted empty; the reply is read as a JSON array whose first element
		// describes the product shown.
		params.addBodyParameter("pk_id", "");
		getJson(this,GlobalConstants.URL_010_RecommendBuyInfo, params);
	}
	public void getJson(Context cxt, String url, RequestParams params) {
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(10 * 1000);
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> info) {
						// An empty body or the literal "[]" leaves the blank model and the views
						// untouched, so the submit guards stay in force.
						if (info.result.length() != 0 && !info.result.equals("[]")) {
							JsonParser parser = new JsonParser();
							JsonArray jsonArray = parser.parse(info.result).getAsJsonArray();
							Gson gson = new Gson();
							// Only the first element is used; any further elements in the array
							// are ignored.
							infoModel = gson.fromJson(jsonArray.get(0), RecommendInfoModel.class);
							setTextViewfromModel(infoModel);
						}
					}
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						
					}
		});
	}
	/**
	 * Copies the model's fields straight into the five text views; null fields show as empty text.
	 */
	private void setTextViewfromModel(RecommendInfoModel infoModel) {
		RecommendOrderGoodNameTV.setText(infoModel.p_name);
		RecommendOrderPayBankUseNameTV.setText(infoModel.app_user_name);
		RecommendOrderPayBankTV.setText(infoModel.app_bank_name);
		RecommendOrderPayBankCardNumberTV.setText(infoModel.app_bank_id);
		RecommendOrderPayIllustrate.setText(infoModel.p_text);
	}
	
	public void showProgressDialog(String title, String message) {
		// The first call creates the dialog as indeterminate and not cancellable, so the user
		// cannot dismiss it while the order is being posted.
		if (RecommendOrderprogressDialog == null) {
			RecommendOrderprogressDialog = ProgressDialog.show(this, title, message,
					true, false);
		} else if (RecommendOrderprogressDialog.isShowing()) {
			RecommendOrderprogressDialog.setTitle(title);
			RecommendOrderprogressDialog.setMessage(message);
		}
		RecommendOrderprogressDialog.show();
	}
	/**
	 * Does nothing before the first showProgressDialog or when the dialog is already hidden, so
	 * calling it twice on one response causes no error.
	 */
	public void hideProgressDialog() {
		if (RecommendOrderprogressDialog != null
				&& RecommendOrderprogressDialog.isShowing()) {
			RecommendOrderprogressDialog.dismiss();
		}
	}
	

	
}
