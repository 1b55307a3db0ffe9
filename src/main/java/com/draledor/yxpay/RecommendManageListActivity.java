/*
 * Lists the recommendation records for the stored account and opens ShaFaRecommendActivity from a
 * second button. onCreate attaches an anonymous adapter over recommendModelList and calls
 * getServerreRecommendManageList, which posts the account to URL_022_RecommendManageList. Each
 * element of the returned JSON array is mapped with Gson to RecommendManageModel and appended to
 * the list, and then the adapter is refreshed. Rows show pin and sy_user, plus sy_date formatted
 * by DateStringCut.
 */
package com.draledor.yxpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.draledor.yxpay.yxmodel.RecommendManageModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RecommendManageListActivity extends Activity implements
		OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_recommend_manage_list);
		StatusBarUtils.setWindowStatusBarColor(this, R.drawable.bgbule);
		RecommendManageListBackBnt = (Button) findViewById(R.id.RecommendManageListBackBnt);
		RecommendManageListBackBnt.setOnClickListener(this);
		RecommendManageListShaFaBnt = (Button) findViewById(R.id.RecommendManageListShaFaBnt);
		RecommendManageListShaFaBnt.setOnClickListener(this);

		RecommendManageListtLV = (ListView) findViewById(R.id.RecommendManageListtLV);
		RecommendManageListtLV.setAdapter(recommendManageAdapter);
		getServerreRecommendManageList();
	}

	Button RecommendManageListBackBnt, RecommendManageListShaFaBnt;
	ListView RecommendManageListtLV;
	ArrayList<RecommendManageModel> recommendModelList = new ArrayList<RecommendManageModel>();
	/**
	 * Reuses convertView when one is passed, so a row scrolled off screen is refilled rather than
	 * inflated again, but the three TextViews are looked up on every call. getItem and getItemId
	 * return placeholders; rows are reached only by position.
	 */
	BaseAdapter recommendManageAdapter = new BaseAdapter() {

		@Override
		public int getCount() {
			return recommendModelList.size();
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
			RecommendManageModel model = recommendModelList.get(position);
			View view;
			if (convertView == null) {

				view = View.inflate(RecommendManageListActivity.this,
						R.layout.recommend_manage_list_item, null);
			} else {
				view = convertView;
			}

			TextView recommendManageItemPin = (TextView) view
					.findViewById(R.id.recommendManageItemPin);
			TextView recommendManageItemSy_use = (TextView) view
					.findViewById(R.id.recommendManageItemSy_use);
			TextView recommendManageItemSy_date = (TextView) view
					.findViewById(R.id.recommendManageItemSy_date);

			recommendManageItemPin.setText(model.pin);
			recommendManageItemSy_use.setText(model.sy_user);
			// A null sy_date shows as an empty string; other values must follow DateStringCut's
			// length and format rules.
			recommendManageItemSy_date
					.setText(DateStringCut(model.sy_date));

			return view;
		}

	};

	private void getServerreRecommendManageList() {
		RequestParams params = new RequestParams();
		// The account is read from preferences with a null default and sent as the only parameter.
		params.addBodyParameter("us_account", PrefUtils.getString(this,
				"us_account", null));
		getRecommendManageList(
				this,
				GlobalConstants.URL_022_RecommendManageList,
				params);
	}

	public void getRecommendManageList(final Context cxt, String url,
			RequestParams params) {
		HttpUtils http = new HttpUtils();
		// Cached responses expire after 10000 ms.
		http.configCurrentHttpCacheExpiry(1000 * 10);
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						Log.i("user", info.result);
						// Only a completely empty body shows the no-data toast; "[]" adds nothing
						// and shows no message.
						if (info.result.length() != 0) {// 判断类表是否有
						// 解析json

							JsonParser parser = new JsonParser();// 创建json解析器

							JsonArray jsonArray = parser.parse(info.result)
									.getAsJsonArray();

							Gson gson = new Gson();
							// Records are appended and the list is never cleared, so each
							// successful response adds to the rows already held.
							for (JsonElement element : jsonArray) {

								RecommendManageModel manageModel = gson
										.fromJson(element,
												RecommendManageModel.class);

								recommendModelList.add(manageModel);// 数据增加到
																				// ListView

							}

						
							recommendManageAdapter.notifyDataSetChanged();// 列表刷新

						} else {
							Toast.makeText(RecommendManageListActivity.this,
									"无数据显示", Toast.LENGTH_SHORT).show();

						}// end if
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {

						Toast.makeText(RecommendManageListActivity.this,
								"获取列表失败", Toast.LENGTH_SHORT).show();
					}

				});
	}

	/**
	 * Returns an empty string for null. Otherwise it keeps the characters between the first 6 and
	 * the last 7, parses them as epoch milliseconds and formats them as yyyy-MM-dd in the default
	 * time zone. For example, a 26-character value keeps indices 6 to 18. A value of 13 characters
	 * or fewer, or a non-numeric middle, throws.
	 */
	public static String DateStringCut(String str) {
		String jsondate = str;
		if (jsondate == null) {
			jsondate = "";
		} else {
			jsondate = jsondate.substring(6, jsondate.length() - 7);
			System.out.println(jsondate);
			Date date = new Date(Long.parseLong(jsondate));
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			jsondate = sdf.format(date);
		}
		return jsondate;
	}

	@Override
	public void onClick(View v) {
		if (v.equals(RecommendManageListBackBnt)) {
			finish();
		} else if (v.equals(RecommendManageListShaFaBnt)) {
			Intent intent = new Intent(this, ShaFaRecommendActivity.class);
			startActivity(intent);

		}

	}

}
