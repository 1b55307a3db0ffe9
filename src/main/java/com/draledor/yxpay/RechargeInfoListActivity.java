/*
 * Lists the user's point recharge records. onCreate binds the back button and the list, attaches
 * the adapter over chargeList, and calls getJiFenList, which posts the stored account to
 * URL_017_WhiteJiFenrecharge. Each element of the returned JSON array is mapped with Gson to
 * WhiteJiFenrechargeListModel and appended to chargeList, and then the adapter is told to redraw.
 * Each row shows pay_account and get_amount, plus get_date reduced to yyyy-MM-dd by DateStringCut.
 */
package com.draledor.yxpay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.draledor.yxpay.global.GlobalConstants;
import com.draledor.yxpay.utils.PrefUtils;
import com.draledor.yxpay.utils.StatusBarUtils;
import com.draledor.yxpay.yxmodel.WhiteJiFenrechargeListModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RechargeInfoListActivity extends Activity implements
		OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_recharge_info_list);
		StatusBarUtils.setWindowStatusBarColor(this, R.drawable.bgbule);
		rechargeInfoListBackBnt = (Button) findViewById(R.id.rechargeInfoListBackBnt);
		rechargeInfoListBackBnt.setOnClickListener(this);
		meRechargeInfoListLV = (ListView) findViewById(R.id.meRechargeInfoListLV);
		// The adapter is attached while chargeList is still empty; rows appear only after the
		// response fills the list and notifyDataSetChanged runs.
		meRechargeInfoListLV.setAdapter(rechaAdpter);

		getJiFenList();
	}

	/**
	 * 显示列表
	 */
	Button rechargeInfoListBackBnt;
	ListView meRechargeInfoListLV;
	/**
	 * Written by the network callback and read by the adapter, both on the main thread.
	 */
	ArrayList<WhiteJiFenrechargeListModel> chargeList = new ArrayList<WhiteJiFenrechargeListModel>();
	rechargeInfoAdpter rechaAdpter = new rechargeInfoAdpter();

	private void getJiFenList() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("us_account", PrefUtils.getString(this,
				"us_account", null));
		getJiFenSeverList(
						this,
						GlobalConstants.URL_017_WhiteJiFenrecharge,
						params);

	}

	public void getJiFenSeverList(final Context cxt, String url,
			RequestParams params) {
		HttpUtils http = new HttpUtils();
		// Cached responses expire after 10000 ms.
		http.configCurrentHttpCacheExpiry(1000 * 10);
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						Log.i("user", info.result);
						// Only a completely empty body shows the no-data toast; a body of "[]"
						// parses to no elements, so the list stays empty with no message.
						if (info.result.length() != 0) {// 判断类表是否有
						// 解析json

							JsonParser parser = new JsonParser();// 创建json解析器

							JsonArray jsonArray = parser.parse(info.result)
									.getAsJsonArray();

							Gson gson = new Gson();
							// Records are appended and the list is never cleared, so every
							// successful response adds to what is already shown.
							for (JsonElement element : jsonArray) {

								WhiteJiFenrechargeListModel JiFenrechargeListModel = gson
										.fromJson(element,
												WhiteJiFenrechargeListModel.class);

								chargeList.add(JiFenrechargeListModel);// 数据增加到
																				// ListView

							}

						
							rechaAdpter.notifyDataSetChanged();// 列表刷新

						} else {
							Toast.makeText(RechargeInfoListActivity.this,
									"无数据显示", Toast.LENGTH_SHORT).show();

						}// end if
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Toast.makeText(RechargeInfoListActivity.this,
								"获取列表失败", Toast.LENGTH_SHORT).show();
					}

				});

	}
	@Override
	public void onClick(View v) {
		if(v.equals(rechargeInfoListBackBnt)){
			finish();
		}
	}
	/**
	 * Drops the first 6 and last 7 characters and parses what remains as milliseconds since the
	 * epoch, formatted as yyyy-MM-dd in the device's default time zone. For example, a
	 * 26-character value keeps the 13 characters at indices 6 to 18. A null value, a value of 13
	 * characters or fewer, or a middle part that is not a whole number throws.
	 */
	public static String DateStringCut(String str) {
		String jsondate = str;
		jsondate = jsondate.substring(6, jsondate.length() - 7);
		System.out.println(jsondate);
		Date date = new Date(Long.parseLong(jsondate));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
	}
	/**
	 * A new row view is inflated on every call and convertView is ignored. getItem and getItemId
	 * return placeholders, so rows are reached only by position into chargeList.
	 */
	class rechargeInfoAdpter extends BaseAdapter {

		@Override
		public int getCount() {
			return chargeList.size();
		}

		@Override
		public Object getItem(int arg0) {
			 return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			WhiteJiFenrechargeListModel model = chargeList.get(position);

			View view = View.inflate(RechargeInfoListActivity.this,
					R.layout.recharge_info_listvew_item, null);
			TextView RechargeInfoItemNameTV = (TextView) view
					.findViewById(R.id.RechargeInfoItemNameTV);
			TextView RechargeInfoItemJifenTV = (TextView) view
					.findViewById(R.id.RechargeInfoItemJifenTV);
			TextView RechargeInfoItemTimeTV = (TextView) view
					.findViewById(R.id.RechargeInfoItemTimeTV);

			RechargeInfoItemNameTV.setText(model.pay_account);
			RechargeInfoItemJifenTV.setText(model.get_amount);
			// The date text comes from DateStringCut, so get_date must meet that method's length
			// and format rules or drawing the row fails.
			RechargeInfoItemTimeTV.setText(DateStringCut(model.get_date));

			return view;
		}

	}

}
