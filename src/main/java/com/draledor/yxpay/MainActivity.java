/*
 * Hosts the single ContentFragment and refreshes the signed-in user's profile when a started
 * activity returns result code 3. The refresh posts the stored us_account and reads the first
 * element of the JSON array reply into UserBaseModel. It then saves that model and broadcasts an
 * intent so other components can react to the new data.
 */
package com.draledor.yxpay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.draledor.yxpay.fragment.ContentFragment;
import com.draledor.yxpay.global.GlobalConstants;
import com.draledor.yxpay.utils.PrefUtils;
import com.draledor.yxpay.yxmodel.UserBaseModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 主页面 ---内容区域
 *<p>
 */
public class MainActivity extends FragmentActivity {

	/**
	 * 内容页面的 tag
	 */
	private static final String TAG_CONTENT = "TAG_CONTENT";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		initFragment();
	}

	/**
	 * 初始化 fragment 用代码的方式添加内容页
	 */
	private void initFragment() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// Uses replace rather than add, so a fragment already in fl_main is swapped out; the tag
		// is what getContentFragment looks up.
		transaction.replace(R.id.fl_main, new ContentFragment(), TAG_CONTENT);
		transaction.commit();
	}

	/**
	 * 获取内容页 fragment
	 * 
	 */
	public ContentFragment getContentFragment() {
		// Returns null until the transaction from initFragment has run, since commit only
		// schedules it.
		return (ContentFragment) getSupportFragmentManager().findFragmentByTag(TAG_CONTENT);
	}
	// -----------接收返回数据-----------------------
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 3 triggers a refresh, and the request code is not checked.
		if (resultCode == 3) {
			getServerUser();
		}
	}

	/**
	 * 从服务器更新个人信息
	 */
	private void getServerUser() {
		RequestParams params = new RequestParams();
		// When no account has been stored, the value sent is null.
		params.addBodyParameter("us_account", PrefUtils.getString(MainActivity.this, "us_account", null));
		getJson(this, GlobalConstants.URL_002_UserBase, params);
		
	}

	public void getJson(Context cxt, String url, RequestParams params) {

		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(1000 * 10);// 设置缓存10秒,10秒内直接返回上次成功请求的结果。
		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				
				Log.i("user",info.result);
				JsonParser parser = new JsonParser(); // 创建Json解析器
				// The reply must be a JSON array: a non-array body makes getAsJsonArray throw, and
				// an empty array makes get(0) throw.
				JsonArray jsonArray = parser.parse(info.result).getAsJsonArray(); // 解析Json数据
				Gson gson = new Gson();

				UserBaseModel usermodel = gson.fromJson(jsonArray.get(0), UserBaseModel.class);
				Toast.makeText(MainActivity.this, "更新个人资料", Toast.LENGTH_SHORT).show();
				// Saved before the broadcast, so receivers run only after the new profile has been
				// stored.
				usermodel.saveUserBaseModel(MainActivity.this);
				sendBraodCast();

			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Toast.makeText(MainActivity.this, "更新个人资料失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	//发送全局的广播:
    private void sendBraodCast() {
        //发送广播，其他的程序都有可能收到，并不安全
        String action = "com.draledor.yxpay.BroadCast";
        Intent intent = new Intent(action);
        //可以通过putExtra传递你的信息
        intent.putExtra("key", "静态广播测试");
        
        // The intent carries only the action and a fixed test string under "key"; receivers
        // registered for that action get it.
        sendBroadcast(intent);  //整个手机能收到
        
    }
}
