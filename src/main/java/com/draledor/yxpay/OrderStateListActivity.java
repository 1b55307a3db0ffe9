/*
 * Lists the current user's orders. onCreate attaches an adapter backed by myorderList and posts
 * the account kept in preferences to the order-state endpoint. The callback turns each element of
 * the returned JSON array into an OrderStateListModel, appends it and refreshes the list. Each row
 * shows the order code, amount and day count. Its button opens OrderStateAddSpeedActivity with
 * that row's pk_id in a Bundle stored under "bundle".
 */
package com.draledor.yxpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.draledor.yxpay.yxmodel.OrderStateListModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

/**
 * 订单状态列表页
 *
 */
public class OrderStateListActivity extends Activity implements View.OnClickListener {

    Button OrderStateListBackBnt;
    ListView OrderStateListtLV;
    /**
     * Filled only by the network callback and read by the adapter by position. It starts empty, so
     * the list shows no rows until the response arrives.
     */
    ArrayList<OrderStateListModel> myorderList = new ArrayList<OrderStateListModel>();
    orderStatAdpter myAdpter = new orderStatAdpter();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
// Window features must be requested before setContentView adds content.
this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_order_state_list);
        StatusBarUtils.setWindowStatusBarColor(this,R.drawable.bgbule);
        OrderStateListBackBnt = (Button) findViewById(R.id.OrderStateListBackBnt);
        OrderStateListBackBnt.setOnClickListener(this);

        OrderStateListtLV = (ListView) findViewById(R.id.OrderStateListtLV);
        // The adapter is attached before the request, so notifyDataSetChanged in the callback has
        // a ListView to refresh.
        OrderStateListtLV.setAdapter(myAdpter);
        //从服务器上获取用户的订单状态列表
        getserveToOrderState();
    }

    @Override
    public void onClick(View v) {
        if(v.equals(OrderStateListBackBnt)) {
            OrderStateListActivity.this.finish();
        }
    }

    /**
     * 从服务器上获取用户的订单状态列表
     */
    public void getserveToOrderState(){
        RequestParams params = new RequestParams();
        // Reads us_account from preferences, with null as the default when nothing is stored under
        // that key.
        params.addBodyParameter("us_account",PrefUtils.getString(this, "us_account",null));   //param每个key的名称  和value的值
        orderStateNetServer(OrderStateListActivity.this, GlobalConstants.URL_006_OrderStateList,params);
    }

    /**
     * 从服务器获取订单的状态列表
     * @param cxt
     * @param url
     * @param params  参数
     */
    public void orderStateNetServer(final Context cxt, String url, RequestParams params) {
        HttpUtils http = new HttpUtils();
        // 10 * 1000 ms, a 10 second cache expiry on this HttpUtils instance.
        http.configCurrentHttpCacheExpiry(10 * 1000);
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("user",responseInfo.result);
                // Only a zero-length body is treated as empty, so "[]" yields no rows and no
                // toast. A body that is not a JSON array makes getAsJsonArray throw.
                if(responseInfo.result.length() != 0){
                    JsonParser parser = new JsonParser();
                    JsonArray jsonArray = parser.parse(responseInfo.result).getAsJsonArray();
                    Gson gson = new Gson();


                    for (JsonElement element : jsonArray) {
                        OrderStateListModel orderStateModel = gson.fromJson(element, OrderStateListModel.class);
                        // Appended without clearing, so rows would accumulate across fetches;
                        // onCreate fetches once.
                        myorderList.add(orderStateModel);
                    }
                    myAdpter.notifyDataSetChanged();
                }else {
                    Toast.makeText(OrderStateListActivity.this, "无数据显示", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Failure shows a toast and leaves the list as it was.
                Toast.makeText(OrderStateListActivity.this, "获取列表失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 适配器 订单状态页的列表item
     */

    class orderStatAdpter extends BaseAdapter {

        @Override
        public int getCount() {
            // Sets how many rows the ListView asks getView to build.
            return myorderList.size();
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
            // Declared final so the click listener below captures this row's model and sends its
            // own pk_id.
            final OrderStateListModel model =myorderList.get(position);

            View view = View.inflate(OrderStateListActivity.this, R.layout.order_state_listvew_item, null);
            TextView orderStatePw_code = (TextView)view.findViewById(R.id.orderStatePw_code);
            TextView orderStatePw_amount = (TextView)view.findViewById(R.id.orderStatePw_amount);
            TextView orderStatePw_pw_days = (TextView)view.findViewById(R.id.orderStatePw_pw_days);
            orderStatePw_code.setText(model.pw_code);
            orderStatePw_amount.setText(model.pw_amount);
            orderStatePw_pw_days.setText(model.pw_pw_days);
            /*
             * 为订单详情添加点击事件，跳转到下一个页面
             */
            Button orderStateIfoBnt = (Button) view.findViewById(R.id.orderStateIfoBnt);
            orderStateIfoBnt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent jumpAct = new Intent(OrderStateListActivity.this,OrderStateAddSpeedActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("pk_id",model.pk_id);
                    jumpAct.putExtra("bundle",bundle);
                    // Starts the speed-up screen with request code 4; the target reads pk_id from
                    // the "bundle" extra.
                    startActivityForResult(jumpAct, 4);
                }
            });
            return view;
        }
    }

}
