/*
 * Shows the signed-in member's account and current grade, offers the higher grades the server
 * returns as radio buttons, and posts the chosen one back as an upgrade request. onCreate fills
 * the header from stored preferences and calls getUpdatePkid, whose POST callback parses a JSON
 * array into upDateList and builds one radio button per entry in setViewFromList. Checking a
 * button stores the matching entry in selectModel. The submit button runs updateSubmit, which
 * posts that entry's PK_ID. A reply of "1" ends the screen with result code 3.
 */
package com.draledor.yxpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.draledor.yxpay.global.GlobalConstants;
import com.draledor.yxpay.utils.PrefUtils;
import com.draledor.yxpay.utils.StatusBarUtils;
import com.draledor.yxpay.yxmodel.upDateMemberModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;

/**
 * Handles both the back and submit button clicks and the radio group's selection changes, so the
 * view fields and upDateList are shared by the network callbacks and the UI listeners.
 */
public class MemberUpdageActivity extends Activity implements OnClickListener,OnCheckedChangeListener {

	TextView userNamePhoneNumTV,MemgerUpdateType,MemberUPdateTV;
	Button MemberUpdateBackBnt,MemberUpdateSubmitBnt;
	ImageView MemberTypeImageView;
	RadioGroup updateMemberRadioGroup ;
	RadioButton radioButtonRed,radioButtonBlue,radioButtonGreen;
	/**
	 * Holds the grade options in server order; position i matches the id given to the i-th radio
	 * button, which onCheckedChanged depends on.
	 */
	ArrayList<upDateMemberModel> upDateList = new ArrayList<>();
	/**
	 * Stays null until the user checks a radio button, so updateSubmit can tell that nothing was
	 * chosen.
	 */
	upDateMemberModel selectModel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_member_updage);
		StatusBarUtils.setWindowStatusBarColor(this,R.drawable.bgbule);
		userNamePhoneNumTV = (TextView) findViewById(R.id.userNamePhoneNumTV);
		// Account and grade name come from the values stored in preferences under "us_account" and
		// "ug_name", not from the server reply.
		userNamePhoneNumTV.setText(PrefUtils.getString(MemberUpdageActivity.this, "us_account", null));
		
		MemgerUpdateType = (TextView) findViewById(R.id.MemgerUpdateType);
		MemgerUpdateType.setText(PrefUtils.getString(MemberUpdageActivity.this, "ug_name", null));
		
		MemberUpdateBackBnt = (Button) findViewById(R.id.MemberUpdateBackBnt);
		MemberUpdateBackBnt.setOnClickListener(this);
		MemberUpdateSubmitBnt = (Button) findViewById(R.id.MemberUpdateSubmitBnt);
		MemberUpdateSubmitBnt.setOnClickListener(this);
		
		updateMemberRadioGroup = (RadioGroup) findViewById(R.id.updateMemberRadioGroup);
		updateMemberRadioGroup.setOnCheckedChangeListener(this);
		MemberTypeImageView = (ImageView) findViewById(R.id.MemberTypeImageView);
		// Grade key "1", "2" or "3" picks the red, blue or green gem image; any other key leaves
		// the image the layout sets.
		if (PrefUtils.getString(MemberUpdageActivity.this, "ug_keyid", null).equals("1")) {
			MemberTypeImageView.setImageResource(R.drawable.red_gem);
		} else if (PrefUtils.getString(MemberUpdageActivity.this, "ug_keyid", null).equals("2")) {
			MemberTypeImageView.setImageResource(R.drawable.blue_gem);
		}else if (PrefUtils.getString(MemberUpdageActivity.this, "ug_keyid", null).equals("3")) {
			MemberTypeImageView.setImageResource(R.drawable.green_gem);
		}
		
		
		MemberUPdateTV = (TextView) findViewById(R.id.MemberUPdateTV);
		
		// Runs once per onCreate, so upDateList starts empty when the options reply arrives.
		getUpdatePkid();
		
	}

	@Override
	public void onClick(View v) {
		if (v.equals(MemberUpdateSubmitBnt )) {//提交
			updateSubmit();
		}else if (v.equals(MemberUpdateBackBnt)) {
			finish();
		}
		
	}
	

	private void getUpdatePkid() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("us_account",PrefUtils.getString(MemberUpdageActivity.this, "us_account", null));
		// Sends the current grade key so the server can return the grades the account can move to.
		params.addBodyParameter("Keyid",PrefUtils.getString(MemberUpdageActivity.this, "ug_keyid", null));
		getServerUpdatePkid(MemberUpdageActivity.this, GlobalConstants.URL_028_MemberUpdateData, params);
	}
	
	public void getServerUpdatePkid(Context cxt, String url,RequestParams params) {
		HttpUtils http = new HttpUtils();
		// Sets the xUtils HTTP cache expiry to 10000 ms for this request.
		http.configCurrentHttpCacheExpiry(10000);
		// 发送post请求
		http.send(HttpMethod.POST, url, params,new RequestCallBack<String>() {
			
			//查询成功回调
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				Log.i("user",info.result);
				System.out.println(info.result);
				// A non-empty body is taken as a JSON array of options; an empty body means
				// nothing to offer, so the hint text is shown and submit is disabled.
				if (info.result.length() != 0) {
					
					// Hides the hint and enables submit because at least a reply to choose from
					// has arrived.
					MemberUPdateTV.setVisibility(View.INVISIBLE);
					MemberUpdateSubmitBnt.setEnabled(true);
					
					JsonParser parser = new JsonParser();
					
					
					//得到一个JsonArray
					JsonArray jsonArray = parser.parse(info.result).getAsJsonArray();
					Gson gson = new Gson();
					//遍历得到的json数组
					
					for (JsonElement element : jsonArray) {
						//得到一个单独的对象
						upDateMemberModel upDateMModel = gson.fromJson(element, upDateMemberModel.class);
						//把得到对象添加到集合中 model
						upDateList.add(upDateMModel);
					}
					
					// Buttons are built only after every array element has been parsed into
					// upDateList.
					setViewFromList();
				} else {
					// Empty reply: the hint becomes visible and submit stays unusable.
					MemberUPdateTV.setVisibility(View.VISIBLE);
					MemberUpdateSubmitBnt.setEnabled(false);
				}
			}
			// 查询失败的回调
			@Override
			public void onFailure(HttpException exception, String message) {

				Toast.makeText(MemberUpdageActivity.this, "网络错误 ,请稍候再试",Toast.LENGTH_SHORT).show();
			}
		});
		
	}
	
	public void setViewFromList() {
		
		// Adds one radio button per list entry, labelled with its ug_name; for three entries the
		// ids are 0, 1 and 2.
		for (int i = 0; i < upDateList.size(); i++) {
			upDateMemberModel model = upDateList.get(i); 
			RadioButton radioButton = new RadioButton(this);
			// Width wraps the label while the height is fixed at 50 pixels, with 10-pixel margins
			// on every side.
			RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, 50);
			layoutParams.setMargins(10, 10, 10, 10);
			radioButton.setLayoutParams(layoutParams);
			radioButton.setText(model.ug_name);
			radioButton.setTextSize(12);
			radioButton.setGravity(Gravity.CENTER);
			radioButton.setPadding(10, 0, 10, 0);
			// the id doubles as the index into upDateList
			radioButton.setId(i);
			
			updateMemberRadioGroup.addView(radioButton);
		}
		
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The checked id is used directly as the list index, e.g. checking the second button gives
		// id 1 and selects upDateList.get(1).
		selectModel = upDateList.get(checkedId);
	}
	
	public void updateSubmit() {
		// With no options loaded the tap does nothing at all, not even a message.
		if (upDateList.size() != 0) {
			// A list exists but no grade was picked, so only a reminder toast is shown.
			if (selectModel == null) {
				Toast.makeText(MemberUpdageActivity.this, "未选择要升级类型", Toast.LENGTH_SHORT).show();
			} else {
				getMemberUpdateSubmit();
				
				
			}
		}
	}
	
	public void getMemberUpdateSubmit() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("us_account",PrefUtils.getString(MemberUpdageActivity.this, "us_account", null));
		// The upgrade target is sent as the selected entry's PK_ID together with the account from
		// preferences.
		params.addBodyParameter("us_grade_id",selectModel.PK_ID);
		getServerUpdateSubmitPkid(MemberUpdageActivity.this, GlobalConstants.URL_029_MemberUpdateSubmint, params);
		
	}
	
	public void getServerUpdateSubmitPkid(Context cxt, String url,RequestParams params) {
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(10000);
		// 发送post请求
		http.send(HttpMethod.POST, url, params,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				Log.i("user",info.result);
				// An empty body is reported as a failed submission.
				if (info.result.length()==0) {
					Toast.makeText(MemberUpdageActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
				} else{

					// Only the exact text "1" counts as success; the caller receives result code 3
					// with an empty intent before this screen closes.
					if (info.result.equals("1")) {
						Toast.makeText(MemberUpdageActivity.this, "升级成功", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent();
						setResult(3, intent);
						finish();
					} else  if (!info.result.equals("1")){
						// Any other non-empty reply is shown as a failed upgrade and the screen
						// stays open.
						Toast.makeText(MemberUpdageActivity.this, "升级失败", Toast.LENGTH_SHORT).show();
					}
				} 

			}
			// 查询失败的回调
			@Override
			public void onFailure(HttpException exception, String message) {

				// Transport failures only show a network error toast; the selection is kept so the
				// user can retry.
				Toast.makeText(MemberUpdageActivity.this, "网络错误 ,请稍候再试",Toast.LENGTH_SHORT).show();
			}
		});
		
	}
	
	
}
