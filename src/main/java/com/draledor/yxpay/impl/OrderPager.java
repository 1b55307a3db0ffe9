/*
 * Shows the user's orders in a pull-to-refresh list and lets each order be confirmed, cancelled or
 * opened in detail. Each onStart rebuilds the page and posts the account and p_sort to the list
 * endpoint; a successful response replaces OrderBeanList and redraws the adapter. The confirm and
 * cancel buttons post the order's pk_id to their own endpoints, and a "1" reply triggers the same
 * list fetch so the row's new state appears. Pull-down refresh and pull-up load both rerun that
 * fetch and close the list indicators on a timer.
 */
package com.draledor.yxpay.impl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.draledor.yxpay.OrderInfoActivity;
import com.draledor.yxpay.R;
import com.draledor.yxpay.global.GlobalConstants;
import com.draledor.yxpay.utils.PrefUtils;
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

public class OrderPager extends BasePager implements XListView.IXListViewListener {

	View viewLayout;
	XListView orderListView;
	/**
	 * Backing list for Orderadapter. Each successful fetch replaces it as a whole.
	 */
	ArrayList<RecommendOrOrderModel> OrderBeanList = new ArrayList<RecommendOrOrderModel>();
	private ProgressDialog progressDialog;
	/**
	 * Used only to delay closing the refresh and load-more indicators.
	 */
	private Handler orderHandler = new Handler();
	/**
	 * Sent with every list fetch; nothing in this class changes it.
	 */
	String p_sort = "0";
	public OrderPager(Activity mActivity) {
		super(mActivity);
	}
	@Override
	public void initData() {
		// The layout is inflated again on each start. removeAllViews first keeps flContent holding
		// one copy.
		viewLayout = View.inflate(mActivity, R.layout.pager_order, null);
		flContent.removeAllViews();
		flContent.addView(viewLayout);
		tvTitle.setText("订单");
		orderListView = (XListView)viewLayout.findViewById(R.id.orderListView);
		orderListView.setAdapter(Orderadapter);
		// Enables the pull-up footer so onLoadMore can fire.
		orderListView.setPullLoadEnable(true);
		orderListView.setXListViewListener(this);
		
		//从服务器获取全部订单item
		getServerreRecommendList(p_sort);
	}
	BaseAdapter  Orderadapter = new BaseAdapter(){

		@Override
		public int getCount() {
			return OrderBeanList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are rebuilt from scratch each call, with a fresh inflate and no convertView
			// reuse.
			final RecommendOrOrderModel model = OrderBeanList.get(position);
			final View view = View.inflate(mActivity, R.layout.recommend_order_list_item, null);
			TextView RecommendOrderNumberTV = (TextView)view.findViewById(R.id.RecommendOrderNumberTV);
			TextView RecommendIsPayTV = (TextView)view.findViewById(R.id.RecommendIsPayTV);
			// The count text set below joins p_name with pw_amount parsed as a float and truncated
			// to int: "3.0" shows 3, "2.9" shows 2.
			TextView RecommendOrderItemCountTV = (TextView)view.findViewById(R.id.RecommendOrderItemCountTV);
			TextView RecommendOrderItemStateTV = (TextView)view.findViewById(R.id.RecommendOrderItemStateTV);
			TextView RecommendOrderItemTimeTV = (TextView)view.findViewById(R.id.RecommendOrderItemTimeTV);
			//订单编号
			RecommendOrderNumberTV.setText(model.pw_code);
			//支付状态
			RecommendIsPayTV.setText(model.pw_state_name);
			//购买条目
			RecommendOrderItemCountTV.setText(model.p_name+"     "+(int)Float.parseFloat(model.pw_amount));
			//购买类型
			RecommendOrderItemStateTV.setText(model.pw_is_pw_name);
			//购买时间
			RecommendOrderItemTimeTV.setText(DateStringCut(model.pw_date));
			
			final Button payEnterButton = (Button)view.findViewById(R.id.RecommendOrderItemEnterBnt);
			final Button RecommendOrderItemCancelBnt = (Button)view.findViewById(R.id.RecommendOrderItemCancelBnt);
			// pw_state "1" or "2" disables both confirm and cancel and greys the confirm button.
			// Disabled buttons ignore taps, so the listeners below act only for other states.
			if (model.pw_state.equals("1") || model.pw_state.equals("2")) {
				payEnterButton.setEnabled(false);
				payEnterButton.setBackgroundColor(Color.rgb(100, 100, 100));
				RecommendOrderItemCancelBnt.setEnabled(false);
			}
			payEnterButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The click reads the model captured for this row, so it acts on that order's
					// pk_id.
					serveSubmitEnter(model.pk_id,model.pw_state);	
				}
			});
			
			RecommendOrderItemCancelBnt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					serveSubmitCancel(model.pk_id);	
				}
			});
			
			final Button RecommendOrderItemInfoBnt = (Button)view.findViewById(R.id.RecommendOrderItemInfoBnt);
			RecommendOrderItemInfoBnt.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The detail button stays enabled in every state. It passes pk_id in a
					// "bundle" extra and uses request code 7.
					Intent intent = new Intent(mActivity,OrderInfoActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("pk_id", model.pk_id);
					intent.putExtra("bundle", bundle);
					mActivity.startActivityForResult(intent, 7);
				}
			});
			return view;
		}
		
	};
	
	//从服务器获取全部订单item
	private void getServerreRecommendList(String p_sort){
		RequestParams params = new RequestParams();
		// The account comes from preferences, with null as the default when none is stored.
		params.addBodyParameter("Us_account", PrefUtils.getString(mActivity, "us_account", null));
		params.addBodyParameter("p_sort", p_sort);
		getRecommendList(mActivity,GlobalConstants.URL_013_RecommendOrOrderList,params);
	}
	//从服务器获取全部item
		public void getRecommendList(Context cxt, String url,RequestParams params) {
			HttpUtils http = new HttpUtils();
			// Responses may be served from the HTTP cache for 10 seconds (1000 * 10 ms).
			http.configCurrentHttpCacheExpiry(1000 * 10);// 设置缓存10秒
			http.send(HttpRequest.HttpMethod.POST, url, params,
					new RequestCallBack<String>() {
						
						@Override
						public void onSuccess(ResponseInfo<String> info) {
							// 取消对话框的旋转
							hideProgressDialog();
							// 打印服务器返回的数据
							Log.i("user",info.result);
							// A non-empty body is parsed as a JSON array. Each element is mapped
							// by Gson to a RecommendOrOrderModel.
							if (info.result.length()!=0) {
								JsonParser parser = new JsonParser();											
								JsonArray jsonArray = parser.parse(info.result).getAsJsonArray();			
								Gson gson = new Gson();
								// Cleared before adding, so a refetch replaces rows rather than
								// appending them.
								OrderBeanList.clear();
								for (JsonElement element : jsonArray) {						
									RecommendOrOrderModel orderModel = gson.fromJson(element, RecommendOrOrderModel.class);
									OrderBeanList.add(orderModel);
									
								}	
								Orderadapter.notifyDataSetChanged();
							}else {
								// An empty body empties the list and shows a "no data" toast.
								OrderBeanList.clear();
								Orderadapter.notifyDataSetChanged();
								Toast.makeText(mActivity, "无数据显示", Toast.LENGTH_SHORT).show();
							}
						}
						@Override
						public void onFailure(HttpException exception, String msg) {
							// On network failure the current rows are kept and only a toast is
							// shown.
							hideProgressDialog();
							Toast.makeText(mActivity, "网络不给力,请稍候再试", Toast.LENGTH_SHORT).show();
		
						}
					});

		}
		@Override
		public void onStart(){
			initData();
		}
		@Override
		public void onRefresh() {
			getServerreRecommendList(p_sort);
			// The indicators close after a fixed 2000 ms, not when the response arrives.
			orderHandler.postDelayed(new Runnable() {
				@Override
				public void run() {			
					onLoad();
				}
			}, 2000);
		}
		@Override
		public void onLoadMore() {
			getServerreRecommendList(p_sort);
			orderHandler.postDelayed(new Runnable() {
				@Override
				public void run() {					
					Log.i("aa", "aa");
					onLoad();
				}
			}, 2000);
		}
		private void onLoad() {
			// Stops both header and footer animations, so either gesture is closed by the same
			// call.
			orderListView.stopRefresh();
			orderListView.stopLoadMore();
			orderListView.setRefreshTime("刚刚");
		}
	
	//日期转换
		public static String DateStringCut(String DateString) {
			// A null input returns null.
			String date = null;
			if (DateString == null) {
				date = null;
			}else {
				// Drops the first 6 and last 7 characters and parses the rest as epoch
				// milliseconds. For example, a 26-character string keeps indices 6 to 18 (13
				// digits). Non-digits throw NumberFormatException, and inputs shorter than 13
				// characters throw StringIndexOutOfBoundsException.
				String	millis = DateString.substring(6, DateString.length()-7);
				System.out.println(millis);		
				java.util.Date dt = new Date(Long.parseLong(millis));
			
				// Formats in the device's default time zone.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				date = sdf.format(dt);
			}
			
			return date;
		}
		
		
		
		//提交确定购买
		public void serveSubmitEnter(String pk_id,String pw_state) {// 通过网络的方式提交.
			RequestParams params = new RequestParams();
			// The body carries the order's pk_id and pw_state fixed at "1".
			params.addBodyParameter("pk_id",pk_id);
			params.addBodyParameter("pw_state","1");
			serveSubmitNetEnterBuy(mActivity,GlobalConstants.URL_014_RecommendOrOrderStateSubmit,params);	
		}
		//提交确定购买
		public void serveSubmitNetEnterBuy(Context cxt, String url,RequestParams params) {
			HttpUtils http = new HttpUtils();
			http.configCurrentHttpCacheExpiry(1000 * 10);// 设置缓存10秒
			http.send(HttpRequest.HttpMethod.POST, url, params,new RequestCallBack<String>() {
						
						@Override
						public void onSuccess(ResponseInfo<String> info) {
							// 提交时候服务器返回值
							if (info.result.equals("1")) {// 提交成功
								Toast.makeText(mActivity, "提交成功", Toast.LENGTH_SHORT).show();
								getServerreRecommendList(p_sort);
							}else if (info.result.equals("-10")) {// 已提交过
								Toast.makeText(mActivity, "已提交过，无需二次提交", Toast.LENGTH_SHORT).show();
							}else {// 提交失败
								Toast.makeText(mActivity, "提交失败", Toast.LENGTH_SHORT).show();
							}
							
						}
						@Override
						public void onFailure(HttpException arg0, String arg1) {
							Toast.makeText(mActivity, "网络错误 ,请稍候再试",Toast.LENGTH_SHORT).show();
						}
					});
		}
		//取消
		public void serveSubmitCancel(String pk_id) {// 通过网络的方式提交.
			RequestParams params = new RequestParams();
			// Only pk_id is sent.
			params.addBodyParameter("pk_id",pk_id);
			serveSubmitNetCancelBuy(mActivity,GlobalConstants.URL_015_RecommendOrOrderCancel,params);	
		}
		//取消
		public void serveSubmitNetCancelBuy(Context cxt, String url,RequestParams params) {
			HttpUtils http = new HttpUtils();
			http.configCurrentHttpCacheExpiry(1000 * 10);// 设置缓存10秒
			http.send(HttpRequest.HttpMethod.POST, url, params,new RequestCallBack<String>() {
						
						@Override
						public void onSuccess(ResponseInfo<String> info) {
							// 提交时候服务器返回值
							if (info.result.equals("1")) {// 取消成功
								Toast.makeText(mActivity, "取消成功", Toast.LENGTH_SHORT).show();
								getServerreRecommendList(p_sort);
							}else {// 取消失败
								Toast.makeText(mActivity, "取消失败", Toast.LENGTH_SHORT).show();
							}
							
						}
						@Override
						public void onFailure(HttpException arg0, String arg1) {
							Toast.makeText(mActivity, "网络错误 ,请稍候再试",Toast.LENGTH_SHORT).show();
						}
					});
		}
		
		
		// 显示进度对话框
		public void showProgressDialog(String title, String msg) {
			// The first call creates an indeterminate, non-cancelable dialog. Later calls update
			// title and message only while it is showing; a hidden dialog is reshown with its
			// previous text.
			if (progressDialog == null) {
				progressDialog = ProgressDialog.show(mActivity, title, msg,
						true, false);
			} else if (progressDialog.isShowing()) {
				progressDialog.setTitle(title);
				progressDialog.setMessage(msg);
			}

			progressDialog.show();
		}
		// 隐藏进度对话框
		public void hideProgressDialog() {
			// Null-safe: does nothing before the dialog exists or when it is already hidden.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

}
