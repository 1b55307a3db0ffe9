/*
 * Shows the current account's recommend or order records from the server in a pull-to-refresh
 * list, and lets each row be confirmed, cancelled or opened in detail. The p_sort value read from
 * the launching intent's bundle drives the screen: it picks the title and whether the buy button
 * shows, it is posted with every fetch, and it hides one row field when it is "2". Each fetch
 * response replaces the shared RecommendBeanList that the inner adapter reads, then notifies the
 * adapter. A successful confirm or cancel post triggers a new fetch so the rows show the new
 * states.
 */
package com.draledor.yxpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.draledor.yxpay.global.GlobalConstants;
import com.draledor.yxpay.utils.PrefUtils;
import com.draledor.yxpay.utils.StatusBarUtils;
import com.draledor.yxpay.view.xlist.XListView;
import com.draledor.yxpay.yxmodel.RecommendOrOrderModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RecommendNumberOrderListActivity extends Activity implements View.OnClickListener, XListView.IXListViewListener{
	Button RecommendOrderListBackBnt;
	TextView recommendNumberOrderTitleTV;
	XListView RecommendOrderInfoListLV;
	/**
	 * Written by the fetch callback and read by the adapter on each redraw; it holds only the
	 * latest response, because each successful fetch clears it first.
	 */
	ArrayList<RecommendOrOrderModel> RecommendBeanList = new ArrayList<RecommendOrOrderModel>();
	RecommendListApter recommendListApter = new RecommendListApter();
	private Handler mHandler;
	Button RecommendOrderBuyBnt;
	/**
	 * Set once in onCreate and reused by every refetch and by getView, so refresh, load-more and
	 * the post-submit reloads all ask for the same kind of list.
	 */
	String p_sort;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_recommend_number_order_list);
		StatusBarUtils.setWindowStatusBarColor(this, R.drawable.bgbule);
		recommendNumberOrderTitleTV = (TextView)findViewById(R.id.recommendNumberOrderTitleTV);
		RecommendOrderListBackBnt = (Button) this.findViewById(R.id.RecommendOrderListBackBnt);
		RecommendOrderListBackBnt.setOnClickListener(this);
		RecommendOrderInfoListLV = (XListView)findViewById(R.id.RecommendOrderInfoListLV);
		RecommendOrderInfoListLV.setPullLoadEnable(true);
		RecommendOrderInfoListLV.setXListViewListener(this);
		mHandler = new Handler();
		RecommendOrderInfoListLV.setAdapter(recommendListApter);
		RecommendOrderBuyBnt = (Button)findViewById(R.id.RecommendOrderBuyBnt);
		RecommendOrderBuyBnt.setOnClickListener(this);
		Intent intent = getIntent();
		Bundle bundle = intent.getBundleExtra("bundle");
		p_sort = bundle.getString("p_sort");
		// A value of "0" turns the screen into a plain order list with no buy entry; any other
		// value keeps the layout's default title and the button.
		if (p_sort.equals("0")) {
			recommendNumberOrderTitleTV.setText("订单列表");
			RecommendOrderBuyBnt.setVisibility(View.GONE);
		}
		getServerreRecommendList(p_sort);
	}
	/**
	 * Posts the stored account from PrefUtils together with the sort value; a missing account is
	 * passed on as null.
	 */
	private void getServerreRecommendList(String p_sort) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("Us_account", PrefUtils.getString(this, "us_account", null));
		params.addBodyParameter("p_sort", p_sort);
		getRecommendList(this,GlobalConstants.URL_013_RecommendOrOrderList,params);
	}
	public void getRecommendList(Context cxt, String url, RequestParams params) {
		HttpUtils http = new HttpUtils();
		// Gives this request's cache a 10 * 1000 ms = 10 s expiry; the same setting is repeated in
		// every request method here.
		http.configCurrentHttpCacheExpiry(10 * 1000);
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> info) {
						Log.i("user", info.result);
						// Clearing before parsing means the list never mixes two responses, and a
						// "[]" body leaves it empty without the empty-data toast.
						RecommendBeanList.clear();
						// An empty body still notifies the adapter, so rows from an earlier fetch
						// disappear before the toast explains there is no data.
						if (info.result.length() != 0) {
							JsonParser parser = new JsonParser();
							JsonArray jsonArray = parser.parse(info.result).getAsJsonArray();
							Gson gson = new Gson();
							// Each array element is mapped on its own into a
							// RecommendOrOrderModel, keeping the server's order.
							for (JsonElement element : jsonArray) {
								RecommendOrOrderModel orderModel = gson.fromJson(element, RecommendOrOrderModel.class);
								RecommendBeanList.add(orderModel);
							}
							recommendListApter.notifyDataSetChanged();
						}else {
							recommendListApter.notifyDataSetChanged();
							Toast.makeText(RecommendNumberOrderListActivity.this, "无数据显示",Toast.LENGTH_SHORT).show();
						}
					}
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// On a network failure the list and adapter are left as they were, so
						// earlier rows stay on screen.
						Toast.makeText(RecommendNumberOrderListActivity.this, "获取列表失败",Toast.LENGTH_SHORT).show();
					}
		});
	}
	@Override
	public void onClick(View v) {
		if (v.equals(RecommendOrderListBackBnt)) {
			finish();
		} else if (v.equals(RecommendOrderBuyBnt)) {
			Intent jumpRecommendOrderInfo = new Intent();
			jumpRecommendOrderInfo.setClass(this, RecommendOrderBuyInfoActivity.class);
			this.startActivity(jumpRecommendOrderInfo);
			finish();
		}
	}
	/**
	 * The indicators are stopped by a timer, not by the response, so they close after 2 s even if
	 * the fetch is still running or has failed.
	 */
	@Override
	public void onRefresh() {
		getServerreRecommendList(p_sort);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				onLoad();
			}
		}, 2000);
	}
	/**
	 * Load-more sends the same request as refresh, and the callback clears the list first, so it
	 * reloads the full list rather than adding a page.
	 */
	@Override
	public void onLoadMore() {
		getServerreRecommendList(p_sort);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Log.i("aa", "aa");
				onLoad();
			}
		}, 2000);
	}
	
	/**
	 * Stops both the pull-down and the load-more indicators, since either gesture can lead here.
	 */
	private void onLoad() {
		RecommendOrderInfoListLV.stopRefresh();
		RecommendOrderInfoListLV.stopLoadMore();
		RecommendOrderInfoListLV.setRefreshTime("刚刚");
	}
	/**
	 * Each row is built from RecommendBeanList at the given position; getCount is its size.
	 */
	class RecommendListApter extends BaseAdapter{
		@Override
		public int getCount() {
			return RecommendBeanList.size();
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final RecommendOrOrderModel model = RecommendBeanList.get(position);
			// A fresh view is inflated for every row and convertView is not reused, so a disabled
			// or hidden control from one row never carries into another.
			View view = View.inflate(RecommendNumberOrderListActivity.this, R.layout.recommend_order_list_item, null);
			TextView RecommendOrderNumberTV = (TextView)view.findViewById(R.id.RecommendOrderNumberTV);
			TextView RecommendIsPayTV = (TextView)view.findViewById(R.id.RecommendIsPayTV);
			TextView RecommendOrderItemCountTV = (TextView)view.findViewById(R.id.RecommendOrderItemCountTV);
			TextView RecommendOrderItemStateTV = (TextView)view.findViewById(R.id.RecommendOrderItemStateTV);
			TextView RecommendOrderItemTimeTV = (TextView)view.findViewById(R.id.RecommendOrderItemTimeTV);

			RecommendOrderNumberTV.setText(model.pw_code);
			RecommendIsPayTV.setText(model.pw_state_name);
			// The amount is parsed as a float and cast to int, which cuts off the fraction toward
			// zero, e.g. "2.0" shows as 2 and "2.9" also as 2.
			RecommendOrderItemCountTV.setText(model.p_name +"     "+(int)Float.parseFloat(model.pw_amount));
			
			RecommendOrderItemStateTV.setText(model.pw_is_pw_name);
			// For p_sort "2", the list opened after a purchase, the row's state text is hidden.
			if (p_sort.equals("2")) 
				RecommendOrderItemStateTV.setVisibility(View.GONE);
			RecommendOrderItemTimeTV.setText(DateStringCut(model.pw_date));
			Button payEnterButton = (Button)view.findViewById(R.id.RecommendOrderItemEnterBnt);
			Button RecommendOrderItemCancelBnt = (Button)view.findViewById(R.id.RecommendOrderItemCancelBnt);
			// Rows whose pw_state is "1" or "2" get both confirm and cancel disabled and the
			// confirm button greyed with rgb(100, 100, 100); other states keep them active.
			if (model.pw_state.equals("1") || model.pw_state.equals("2")) {
				payEnterButton.setEnabled(false);
				payEnterButton.setBackgroundColor(Color.rgb(100, 100, 100));
				RecommendOrderItemCancelBnt.setEnabled(false);
			}
			payEnterButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					serveSubmitEnter(model.pk_id, model.pw_state);
				}
			});
			RecommendOrderItemCancelBnt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					serveSubmitCancel(model.pk_id);
				}
			});
			Button RecommendOrderItemInfoBnt = (Button)view.findViewById(R.id.RecommendOrderItemInfoBnt);
			RecommendOrderItemInfoBnt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(RecommendNumberOrderListActivity.this, OrderInfoActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("pk_id",model.pk_id);
					intent.putExtra("bundle", bundle);
					// The detail screen gets only the row's pk_id, under the same "bundle" key
					// this activity reads its own extras from, with request code 7.
					RecommendNumberOrderListActivity.this.startActivityForResult(intent, 7);
				}
			});
			return view;
		}
		
	}
	/** 
	* 字符串转时间 
	* @param str 服务器返回的日期字符串
	*/
	public static String DateStringCut(String str) {
		// A null date gives null, which the row's TextView shows as empty.
		if (str == null) {
			return null;
		}
		// Drops the first 6 and the last 7 characters and treats what is left as epoch
		// milliseconds; a 26-character input keeps characters 6 to 18, i.e. 13 digits, while an
		// input of 13 characters or fewer fails in substring or parseLong.
		String temp_str = str.substring(6, str.length() - 7);
		System.out.println(temp_str);
	     Date dt = new Date(Long.parseLong(temp_str));
	     // The pattern uses the device's default time zone, so the shown time depends on the
	     // phone's settings.
	     SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	     return sdf.format(dt); // 把时间返回
	}

	/**
	 * The pw_state argument is not posted; the state field always carries the literal "1".
	 */
	public void serveSubmitEnter(String pk_id, String pw_state) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("pk_id", pk_id);
		params.addBodyParameter("pw_state", "1");
		serveSubmitNetEnterBuy(this,GlobalConstants.URL_014_RecommendOrOrderStateSubmit, params);
	}
	public void serveSubmitNetEnterBuy(Context cxt, String url, RequestParams params) {
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(10 * 1000);
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> info) {
						// The server answers with a code: "1" means accepted and the list is
						// reloaded to show the new state, "-10" means already submitted, and any
						// other reply is shown as a failure.
						if (info.result.equals("1")) {
							Toast.makeText(RecommendNumberOrderListActivity.this, "提交成功",Toast.LENGTH_SHORT).show();
							getServerreRecommendList(p_sort);
						} else if (info.result.equals("-10")) {
							Toast.makeText(RecommendNumberOrderListActivity.this, "已提交过，无需二次提交",Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(RecommendNumberOrderListActivity.this, "提交失败",Toast.LENGTH_SHORT).show();
						}
					}
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Toast.makeText(RecommendNumberOrderListActivity.this, "网络错误 ,请稍候再试",Toast.LENGTH_SHORT).show();
					}
		});
	}
	/**
	 * Only the row's pk_id is posted; the server decides the resulting state.
	 */
	public void serveSubmitCancel(String pk_id) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("pk_id", pk_id);
		serveSubmitNetCancelBuy(this,GlobalConstants.URL_015_RecommendOrOrderCancel, params);
	}
	public void serveSubmitNetCancelBuy(Context cxt, String url, RequestParams params) {
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(10 * 1000);
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> info) {
						// Only "1" counts as success and reloads the list; every other reply,
						// including an empty body, shows the cancel-failed toast.
						if (info.result.equals("1")) {
							Toast.makeText(RecommendNumberOrderListActivity.this, "取消成功",Toast.LENGTH_SHORT).show();
							getServerreRecommendList(p_sort);
						} else {
							Toast.makeText(RecommendNumberOrderListActivity.this, "取消失败",Toast.LENGTH_SHORT).show();
						}
					}
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Toast.makeText(RecommendNumberOrderListActivity.this, "网络错误 ,请稍候再试",Toast.LENGTH_SHORT).show();
					}
		});
	}

}
