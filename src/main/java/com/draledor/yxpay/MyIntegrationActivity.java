/*
 * Loads the member's point balances from the server and shows them, hiding the point panels the
 * member's grade does not carry. onCreate binds the views and calls getServerIntegration, whose
 * POST callback reads the first element of the returned JSON array into an IntegrationModel for
 * setViewFromModel. The buttons lead to exchange, recharge history and recharge screens. The
 * exchange screen is started for a result, and a return with code 1001 triggers a fresh fetch of
 * the balances.
 */
package com.draledor.yxpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.draledor.yxpay.global.GlobalConstants;
import com.draledor.yxpay.utils.PrefUtils;
import com.draledor.yxpay.utils.StatusBarUtils;
import com.draledor.yxpay.yxmodel.IntegrationModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class MyIntegrationActivity extends Activity implements OnClickListener {
	Button integrationBackButton,redjifenInfoBnt,bluejifenInfoBnt,greenjifenInfoBnt,meExchangeBnt,
	       merechargeInfoBnt,merechargeBnt;
	TextView redJiFenNumberTV,blueJiFenNumberTV,greenJiFenNumberTV,whiteJiFenNumberTV;
	RelativeLayout redRL,bluedRL,greenRL;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_integration);
		StatusBarUtils.setWindowStatusBarColor(this,R.drawable.bgbule);
		integrationBackButton = (Button) findViewById(R.id.meIntegrationBackBnt);
		integrationBackButton.setOnClickListener(this);
		
		redjifenInfoBnt = (Button) findViewById(R.id.redjifenInfoBnt);
		bluejifenInfoBnt = (Button) findViewById(R.id.bluejifenInfoBnt);
		greenjifenInfoBnt = (Button) findViewById(R.id.greenjifenInfoBnt);
		
		redjifenInfoBnt.setOnClickListener(this);
		bluejifenInfoBnt.setOnClickListener(this);
		greenjifenInfoBnt.setOnClickListener(this);
		
		meExchangeBnt = (Button) findViewById(R.id.meExchangeBnt);
		merechargeInfoBnt = (Button) findViewById(R.id.merechargeInfoBnt);
		merechargeBnt = (Button) findViewById(R.id.merechargeBnt);
		
		meExchangeBnt.setOnClickListener(this);
		merechargeInfoBnt.setOnClickListener(this);
		merechargeBnt.setOnClickListener(this);
		
		redJiFenNumberTV = (TextView) findViewById(R.id.redJiFenNumberTV);
		blueJiFenNumberTV = (TextView) findViewById(R.id.blueJiFenNumberTV);
		greenJiFenNumberTV = (TextView) findViewById(R.id.greenJiFenNumberTV);
		whiteJiFenNumberTV = (TextView) findViewById(R.id.whiteJiFenNumberTV);
		redRL = (RelativeLayout) findViewById(R.id.redRL);
		bluedRL = (RelativeLayout) findViewById(R.id.bluedRL);
		greenRL = (RelativeLayout) findViewById(R.id.greenRL);
		
		// The first load runs from onCreate; onActivityResult reuses the same method to reload
		// after an exchange.
		getServerIntegration();
		
	}
	
	private void getServerIntegration() {
		RequestParams params = new RequestParams();
		// The stored account is the only parameter the balance request sends.
		params.addBodyParameter("us_account",
				PrefUtils.getString(MyIntegrationActivity.this,"us_account", null));
		getIntegrationList(MyIntegrationActivity.this, GlobalConstants.URL_016_MyIntegration,
				params);

	}

	public void getIntegrationList(Context cxt, String url, RequestParams params) {
		HttpUtils http = new HttpUtils();
		// Sets the xUtils HTTP cache expiry to 10000 ms for this request.
		http.configCurrentHttpCacheExpiry(10000);
		// 发送post请求
		http.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {

			// 查询成功回调
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				Log.i("user", info.result);
				// Both an empty body and an empty JSON array "[]" mean no balances, so only a
				// toast is shown and the views keep their layout text.
				if (info.result.length()==0 || info.result.equals("[]")) {
					Toast.makeText(MyIntegrationActivity.this, "无数据显示", Toast.LENGTH_SHORT).show();
				} else{
					
					JsonParser parser = new JsonParser();
					// 得到一个JsonArray
					JsonArray jsonArray = parser.parse(info.result)
							.getAsJsonArray();
					Gson gson = new Gson();
					
					// Only element 0 of the array is read; any further elements are ignored.
					IntegrationModel	integrationModel = gson.fromJson(jsonArray.get(0), IntegrationModel.class);
					setViewFromModel(integrationModel);
				} 
				
			}

			// 查询失败的回调
			@Override
			public void onFailure(HttpException exception, String message) {

				Toast.makeText(MyIntegrationActivity.this, "获取列表失败",
						Toast.LENGTH_SHORT).show();
			}
		});

	}
	
	public void setViewFromModel(IntegrationModel integrationModel) {
		// Balances are set as text exactly as the server sends them, with no number formatting.
		redJiFenNumberTV.setText(integrationModel.red_amount);
		blueJiFenNumberTV.setText(integrationModel.blue_amount);
		greenJiFenNumberTV.setText(integrationModel.green_amount);
		whiteJiFenNumberTV.setText(integrationModel.white_amount);
		
		// ug_sign decides which panels stay: "user_red" keeps only red, "user_blue" keeps red and
		// blue, "user_green" keeps all three, and any other value hides all three.
		if (integrationModel.ug_sign.equals("user_red")) {
			bluedRL.setVisibility(View.GONE);
			greenRL.setVisibility(View.GONE);
		}else if (integrationModel.ug_sign.equals("user_blue")) {
			greenRL.setVisibility(View.GONE);
		}else if (integrationModel.ug_sign.equals("user_green")){
			
		}else {
			// Panels are only ever set to GONE here, so a later reload does not bring a hidden
			// panel back.
			redRL.setVisibility(View.GONE);
			bluedRL.setVisibility(View.GONE);
			greenRL.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.equals(integrationBackButton)){
			finish();
		} else if (v.equals(redjifenInfoBnt) || v.equals(bluejifenInfoBnt) || v.equals(greenjifenInfoBnt)){
			//红积分，蓝积分，绿积分说明信息
			
		}else if (v.equals(meExchangeBnt)){
			// The exchange check reads the "white_amount" preference, not the white balance just
			// loaded from the server.
			String white_amountString = PrefUtils.getString(MyIntegrationActivity.this,"white_amount", null);
			// A missing value or exactly "0" blocks the exchange with a toast; any other string,
			// such as "0.00", passes.
			if (white_amountString!=null && !white_amountString.equals("0")) {
				//跳转到提现界面
				startActivityForResult(new Intent(MyIntegrationActivity.this, MeExchangetActivity.class), 1000);
				
			} else {
				Toast.makeText(MyIntegrationActivity.this, "积分过少，不符合提现要求", Toast.LENGTH_SHORT).show();
			}
			
		} else if (v.equals(merechargeInfoBnt)){
			//充值信息
			startActivity(new Intent(MyIntegrationActivity.this, MeExchangetListActivity.class));
		} else if (v.equals(merechargeBnt)){
			//充值
			startActivity(new Intent(MyIntegrationActivity.this, RechargeInfoListActivity.class));
		}
		
	}
	
	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1000 is the exchange screen; only its result code 1001 causes the balances
		// to be fetched again.
		if (requestCode==1000 && resultCode==1001) {
			getServerIntegration();
		}
	}
	
}
