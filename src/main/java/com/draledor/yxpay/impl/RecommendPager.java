/*
 * Shows a list of team members fetched from the server inside the pager's content frame. onStart
 * calls initData, which inflates the layout into flContent, binds the shared adapter to the list
 * and starts a POST request keyed by the stored account. The request's success callback replaces
 * the contents of myteamLists with the parsed JSON array and notifies the adapter, so the list
 * view and the callback share that one ArrayList as their state. The date in each row goes through
 * DateStringCut, which turns a millisecond count inside the server value into a yyyy-MM-dd label.
 */
package com.draledor.yxpay.impl;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.draledor.yxpay.R;
import com.draledor.yxpay.global.GlobalConstants;
import com.draledor.yxpay.utils.PrefUtils;
import com.draledor.yxpay.yxmodel.MyTeamModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RecommendPager extends BasePager{

	View viewLayout;
	
	ListView recommendMainLV;
	/**
	 * Backing data for the adapter; only the request callback fills it, so the list stays empty
	 * until a non-empty response arrives.
	 */
	ArrayList<MyTeamModel> myteamLists = new ArrayList<MyTeamModel>();	
	public RecommendPager(Activity mActivity) {
		super(mActivity);
	}
	@Override
	public void initData(){
		
		setapther();
		viewLayout = View.inflate(mActivity, R.layout.pager_recommend, null);
		// Removing earlier views first stops repeated onStart calls from stacking another copy of
		// the layout in flContent.
		flContent.removeAllViews();
		flContent.addView(viewLayout);
		recommendMainLV = (ListView)viewLayout.findViewById(R.id.recommendMainLV);
		// The adapter reads myteamLists directly, so later changes to that list appear once
		// notifyDataSetChanged is called.
		recommendMainLV.setAdapter(recommendMainBaseAdapter);		
		tvTitle.setText("推荐");
		getDataFromServer();
	}
	public void setapther(){
	}
	BaseAdapter recommendMainBaseAdapter = new BaseAdapter() {
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The position is always below myteamLists.size() because getCount reports that size
			// to the ListView.
			MyTeamModel model = myteamLists.get(position);
			if (convertView == null){
				convertView = View.inflate(mActivity,R.layout.my_team_listvew_item, null);
				
			}

	        // Child views are looked up on every call instead of being cached, so a recycled row
	        // is always refilled from the current model.
	        TextView myTeamItemUserNumberTV = (TextView)convertView.findViewById(R.id.myTeamItemUserNumberTV);
	        TextView myTeamItemStateTV = (TextView)convertView.findViewById(R.id.myTeamItemStateTV);
	        TextView myTeamItemTiemTV = (TextView)convertView.findViewById(R.id.myTeamItemTiemTV);
	        Button myTeamItemInfoBnt = (Button)convertView.findViewById(R.id.myTeamItemInfoBnt);
	        
	        myTeamItemUserNumberTV.setText(model.us_account);
	        myTeamItemStateTV.setText( model.us_is_stop_name);
	        myTeamItemTiemTV.setText(DateStringCut(model.us_adddate));
	        myTeamItemInfoBnt.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});
	        return convertView;	
		}
		
		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		@Override
		public Object getItem(int position) {
			return null;
		}
		
		@Override
		public int getCount() {
			return myteamLists.size();
		}
	};
	
	@Override
	public void onStart() {
		initData();
	}
	
	public void getDataFromServer(){
		RequestParams params = new RequestParams();
        // The account saved in preferences under us_account is sent as P_Us_account; if none is
        // saved, the lookup default null is what gets passed on.
        params.addBodyParameter("P_Us_account", PrefUtils.getString(mActivity, "us_account",null));
        myTeamNetServer(mActivity,GlobalConstants.URL_012_MyTermList, params);    
	}
	

	public void myTeamNetServer(Context cxt,String url,RequestParams params){

		HttpUtils http = new HttpUtils();	
		// Sets the cache expiry for this HttpUtils instance to 1000 * 10 = 10,000 ms.
		http.configCurrentHttpCacheExpiry(1000 * 10);

		http.send(HttpRequest.HttpMethod.POST,
				url,
				params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						Log.i("user",responseInfo.result);
						// An empty body shows a no-data toast and leaves the current rows as they
						// were; a non-empty body must be a JSON array, or getAsJsonArray throws.
						if(responseInfo.result.length() != 0 ){

							JsonParser parser=new JsonParser();
							JsonArray jsonArray = parser.parse(responseInfo.result).getAsJsonArray();

							Gson gson=new Gson();
							// Clearing before adding makes each successful response replace the
							// shown rows instead of appending to them.
							myteamLists.clear();
							for(JsonElement user:jsonArray){
								//使用GSON，直接转成Bean对象  
								MyTeamModel myTeamModel = gson.fromJson(user, MyTeamModel.class);

							 myteamLists.add(myTeamModel);
							 
							}
							// Without this call the ListView would keep using the old row count.
							recommendMainBaseAdapter.notifyDataSetChanged();
								
							
						} else {
							Toast.makeText(mActivity, "无数据显示", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(mActivity, "获取列表失败", Toast.LENGTH_SHORT).show();

					}
				});
	}
	/**
	 * Drops the first six and last seven characters and parses what remains as milliseconds since
	 * the epoch, formatted in the default time zone. For a 20-character input, substring(6, 13)
	 * keeps seven characters. Null input returns null. Input under 14 characters throws, because
	 * the kept part would be empty or have a negative length, and non-digit leftovers make
	 * parseLong throw.
	 */
	public static String DateStringCut(String str){
		String displayTime = null;
		
		if(str == null){
			 displayTime = null;	
		}else{
			String millis = str.substring(6, str.length()-7);
			System.out.println(millis);
			Date date = new Date(Long.parseLong(millis));
			SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
			displayTime = sd.format(date);		
		}

		
		return displayTime;
	}
}
