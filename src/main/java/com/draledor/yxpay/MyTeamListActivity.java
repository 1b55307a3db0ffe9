/*
 * Lists the members of the signed-in user's team as fetched from the server. myTeamServer clears
 * myteamLists and posts the stored account. The response callback parses the JSON array into
 * MyTeamModel entries, appends them and notifies the adapter. The inner adapter reads the same
 * list to show each member's account, state and join day. DateStringCut turns the server's date
 * text into a yyyy-MM-dd string for that row.
 */
package com.draledor.yxpay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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
import com.draledor.yxpay.yxmodel.MyTeamModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyTeamListActivity extends Activity implements OnClickListener {
	Button myTeamListBackBnt;
	ListView myTeamListLV;
	ArrayList<MyTeamModel> myteamLists = new ArrayList<>();
	/**
	 * The adapter is created with the activity and always reads myteamLists, so any change to the
	 * list must be followed by notifyDataSetChanged.
	 */
	myTeamListApter myteamApter = new myTeamListApter();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_team_list);
		StatusBarUtils.setWindowStatusBarColor(this,R.drawable.bgbule);
		
		
		myTeamListBackBnt  = (Button) findViewById(R.id.myTeamListBackBnt);
		myTeamListBackBnt.setOnClickListener(this);
		
		myTeamListLV = (ListView) findViewById(R.id.myTeamListLV);
		myTeamListLV.setAdapter(myteamApter);
		
		myTeamServer();
	}
	
	public void myTeamServer() {
		// Clearing before the request keeps a repeated call from showing the same members twice.
		myteamLists.clear();
		RequestParams params = new RequestParams();
		// The team is requested by the parent account, sent as "P_Us_account" with the stored
		// "us_account" value.
		params.addBodyParameter("P_Us_account",PrefUtils.getString(MyTeamListActivity.this, "us_account", null));
		myTeamNetServer(MyTeamListActivity.this, GlobalConstants.URL_012_MyTermList, params);
	}
	
	public void myTeamNetServer(Context cxt, String url,RequestParams params) {
		HttpUtils http = new HttpUtils();
		// Sets the xUtils HTTP cache expiry to 10000 ms for this request.
		http.configCurrentHttpCacheExpiry(10000);
		// 发送post请求
		http.send(HttpMethod.POST, url, params,new RequestCallBack<String>() {
			
			//查询成功回调
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				// A non-empty body is parsed as a JSON array of members; an empty body only shows
				// a no-data toast and leaves the list empty.
				if (info.result.length() != 0) {
					JsonParser parser = new JsonParser();
					//得到一个JsonArray
					JsonArray jsonArray = parser.parse(info.result).getAsJsonArray();
					Gson gson = new Gson();
					//遍历得到的json数组
					for (JsonElement user : jsonArray) {
						//得到一个单独的对象
						MyTeamModel myTeamModel = gson.fromJson(user, MyTeamModel.class);
						//把得到对象添加到集合中 model
						myteamLists.add(myTeamModel);
					}
					// One notify after the loop redraws the list once for the whole batch.
					myteamApter.notifyDataSetChanged();
				} else {
					Toast.makeText(MyTeamListActivity.this, "无数据显示", Toast.LENGTH_SHORT).show();
				}
			}
			// 查询失败的回调
			@Override
			public void onFailure(HttpException exception, String message) {

				Toast.makeText(MyTeamListActivity.this, "获取列表失败",Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	// cuts the millisecond value out of a "/Date(...)/" string and formats it as a day
	public static String DateStringCut(String text) {
		// Drops the first six characters and the last seven, e.g. "/Date(1500000000000+0800)/"
		// leaves "1500000000000", which is then read as epoch milliseconds.
		String time = text.substring(6, text.length()-7);
		System.out.println(time);
		Date date  =new Date(Long.parseLong(time));
		// The day is formatted in the device's default time zone, so the shown date can differ
		// across zones for times near midnight.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	
	
	@Override
	public void onClick(View v) {
		if (v.equals(myTeamListBackBnt)){
			finish();
		}
		
	}
	
	class myTeamListApter extends BaseAdapter {

		@Override
		public int getCount() {
			return myteamLists.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId return fixed values; rows are drawn from myteamLists by
			// position instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The position indexes myteamLists directly, which matches getCount returning its
			// size.
			MyTeamModel model = myteamLists.get(position);
			if (convertView == null){
				// A recycled row is reused as is; only a null convertView inflates a new row
				// layout.
				convertView = View.inflate(MyTeamListActivity.this, R.layout.my_team_listvew_item, null);
			}
			
			// Child views are looked up again for every row rather than cached on the view.
			TextView myTeamItemUserNumberTV =(TextView) convertView.findViewById(R.id.myTeamItemUserNumberTV);
			TextView myTeamItemStateTV =(TextView) convertView.findViewById(R.id.myTeamItemStateTV);
			TextView myTeamItemTiemTV =(TextView) convertView.findViewById(R.id.myTeamItemTiemTV);
			Button myTeamItemInfoBnt =(Button) convertView.findViewById(R.id.myTeamItemInfoBnt);
			
			myTeamItemUserNumberTV.setText(model.us_account);
			myTeamItemStateTV.setText(model.us_is_stop_name);
			// The join date goes through DateStringCut, so us_adddate must have the "/Date(...)/"
			// shape it cuts.
			myTeamItemTiemTV.setText(DateStringCut(model.us_adddate));
			// Each row's detail button gets a fresh listener whose click does nothing.
			myTeamItemInfoBnt.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
				}
			});
			
			return convertView;
		}
	}
	
}
