/*
 * Shows how an order has been sped up. onCreate reads the order's pk_id from the intent and fires
 * two independent POST requests. One fetches the order record and fills the three day counters.
 * The other fetches the speed-up entries, appends each one to addSpeedList and refreshes the list
 * adapter. The requests are not ordered against each other, so either part of the screen may fill
 * first, and a failure in one leaves the other untouched.
 */
package com.draledor.yxpay;

import android.app.Activity;
import android.content.Context;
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
import com.draledor.yxpay.utils.StatusBarUtils;
import com.draledor.yxpay.yxmodel.OrderStateAddSpeedModel;
import com.draledor.yxpay.yxmodel.RecommendOrOrderInfoModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 订单状态页的加速按钮页
 *
 */
public class OrderStateAddSpeedActivity extends Activity implements View.OnClickListener {
    /**
     * Set once in onCreate and used as the key for both requests: under the name pk_id for the
     * order record and order_id for the speed-up list.
     */
    public String pk_id;
    Button OrderStateAddSpeedBackBnt;
    TextView OrderOriginallyDays;  //这个订单原来的预计几天
    TextView OrderExpectDays;     //现在订单预计几天
    TextView OrderAddSpeedAftersDays;  //加速后还有几天安可以完成
    ListView OrderStateAddSpeedList;

    /**
     * Shared by the network callback, which appends to it, and the adapter, which reads it by
     * position. It is never cleared, so each fetch adds to what is already there.
     */
    ArrayList<OrderStateAddSpeedModel> addSpeedList = new ArrayList<OrderStateAddSpeedModel>();
    /**
     * Created with the activity so it can be attached in onCreate before any data arrives;
     * getCount stays 0 until the callback fills the list.
     */
    orderAddSpeedAdpter myorderAddSpeedAdpter = new orderAddSpeedAdpter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_order_state_add_speed);
        StatusBarUtils.setWindowStatusBarColor(this,R.drawable.bgbule);
        //拿到订单的id  根据这个id拿到订单详细数据

        pk_id = getIntent().getBundleExtra("bundle").getString("pk_id");

        // By this point pk_id has been read. The intent must carry a Bundle under "bundle" with
        // "pk_id", as the row button in OrderStateListActivity supplies.
        OrderStateAddSpeedBackBnt = (Button) findViewById(R.id.OrderStateAddSpeedBackBnt);
        OrderStateAddSpeedBackBnt.setOnClickListener(this);

        OrderOriginallyDays = (TextView) findViewById(R.id.OrderOriginallyDays);
        OrderExpectDays = (TextView) findViewById(R.id.OrderExpectDays);
        OrderAddSpeedAftersDays = (TextView) findViewById(R.id.OrderAddSpeedAftersDays);

        OrderStateAddSpeedList = (ListView) findViewById(R.id.OrderStateAddSpeedList);
        OrderStateAddSpeedList.setAdapter(myorderAddSpeedAdpter);

        // Both requests start back to back and run concurrently; neither waits for the other.
        getTheOrderStateInfo();
        getTheOrderStateAddSpeed();

    }

    /**
     * 获取此订单的信息获取到原来的订单时间和现在的订单时间
     */
    public void getTheOrderStateInfo(){
        RequestParams params = new RequestParams();
        params.addBodyParameter("pk_id", pk_id);   //param每个key的名称  和value的值
        getTheOrderStateInfoServer(OrderStateAddSpeedActivity.this,GlobalConstants.URL_007_RecommendOrOrderInfo,params);
    }

    /**
     * 获取此订单的信息获取到原来的订单时间和现在的订单时间
     * @param cxt
     * @param url
     * @param params  pk_id
     */
    public void getTheOrderStateInfoServer(final Context cxt, String url, RequestParams params) {
        HttpUtils http = new HttpUtils();
        // 10 * 1000 ms gives a 10 second cache expiry for this HttpUtils instance.
        http.configCurrentHttpCacheExpiry(10 * 1000);
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("user",responseInfo.result);
                // An empty body or "[]" produces a toast and leaves the day counters as laid out.
                // Unlike OrderInfoActivity, this screen stays open.
                if(responseInfo.result.length() == 0 || responseInfo.result.equals("[]")){
                    Toast.makeText(OrderStateAddSpeedActivity.this, "无数据显示", Toast.LENGTH_SHORT).show();
                }else {
                    JsonParser parser = new JsonParser();
                    JsonArray jsonArray = parser.parse(responseInfo.result).getAsJsonArray();
                    Gson gson = new Gson();
                    // Only the first array element is read, and a body that is not an array makes
                    // getAsJsonArray throw.
                    RecommendOrOrderInfoModel orderInfoModel = gson.fromJson(jsonArray.get(0), RecommendOrOrderInfoModel.class);

                    setviewFormOrderInfo(orderInfoModel);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Failure only shows a toast. The activity stays open with whatever the other
                // request fills in.
                Toast.makeText(OrderStateAddSpeedActivity.this, "获取列表失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 设置订单时间界面
     * @param model
     */
    public void setviewFormOrderInfo(RecommendOrOrderInfoModel model){
        // Reads the model's public fields directly rather than through getters and passes each
        // value straight to setText.
        OrderOriginallyDays.setText(model.pw_agreement_days);
        OrderExpectDays.setText(model.pw_pw_days);
        OrderAddSpeedAftersDays.setText(model.estimate_Surplus_days);
    }
    /**
     * 获取此订单加速的信息流水信息
     */
    private void getTheOrderStateAddSpeed() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("order_id", pk_id);   //param每个key的名称  和value的值
        getTheOrderAddSpeedServer(OrderStateAddSpeedActivity.this,GlobalConstants.URL_008_OrderStateAddSpeed,params);
    }

    /**
     * 获取此订单加速的信息流水信息
     * @param cxt
     * @param url
     * @param params order_id
     */
    public void getTheOrderAddSpeedServer(final Context cxt, String url, RequestParams params) {
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("user",responseInfo.result);
                // Only a zero-length body counts as empty here. So "[]" parses to an array with no
                // elements, adds nothing and shows no toast.
                if(responseInfo.result.length() != 0){
                    JsonParser parser = new JsonParser();
                    JsonArray jsonArray = parser.parse(responseInfo.result).getAsJsonArray();
                    Gson gson = new Gson();


                    for (JsonElement element : jsonArray) {
                        OrderStateAddSpeedModel AddSpeedModel = gson.fromJson(element, OrderStateAddSpeedModel.class);
                        addSpeedList.add(AddSpeedModel);
                    }
                    // Makes the ListView call getCount and getView again now that addSpeedList has
                    // grown.
                    myorderAddSpeedAdpter.notifyDataSetChanged();
                }else {
                    Toast.makeText(OrderStateAddSpeedActivity.this, "无加速数据显示", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(OrderStateAddSpeedActivity.this, "获取列表失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 通过分析得到的json串中有一个日期时间的格式如下:
     "new_date":"\/Date(1480488900000-0001)\/", 就是这个数值1480488900000
     可以使用下面的代码进行转换
     * @param dateTime 字符串
     * @return
     */
    public static String DateStringCut(String dateTime){
        // Unlike DateTimeStringCut, a null input yields an empty string rather than null.
        String time = "";
        if(dateTime == null){
            return time;
        }else {
             // Cuts "/Date(" (6 characters) from the front and "-0001)/" (7 characters) from the
             // back. "/Date(1480488900000-0001)/" becomes "1480488900000", which is read as
             // milliseconds since the epoch.
             time = dateTime.substring(6, dateTime.length() - 7);
            System.out.println(time);
            Date date = new Date(Long.parseLong(time));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return format.format(date);
        }
    }
    @Override
    public void onClick(View v) {
        if(v.equals(OrderStateAddSpeedBackBnt)){
            OrderStateAddSpeedActivity.this.finish();
        }
    }

    /**
     * 适配器 订单加速记录列表的item
     */

    class orderAddSpeedAdpter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count follows addSpeedList, which is empty until getTheOrderAddSpeedServer
            // appends entries.
            return addSpeedList.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are not fetched through getItem; getView takes its model from addSpeedList by
            // position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // position lies in 0..getCount()-1, so this lookup matches the list size the ListView
            // last saw.
            final OrderStateAddSpeedModel model =addSpeedList.get(position);

            // Inflates a fresh row on each call and fills it only from this position's model.
            View view = View.inflate(OrderStateAddSpeedActivity.this, R.layout.order_add_speed_list_item, null);
            TextView AddSpeedDaysTV = (TextView) view.findViewById(R.id.AddSpeedDaysTV);
            TextView AddSpeedTypeTV = (TextView) view.findViewById(R.id.AddSpeedTypeTV);
            TextView AddSpeedTiemTV = (TextView) view.findViewById(R.id.AddSpeedTiemTV);

            AddSpeedDaysTV.setText(model.sud_speed_up_days);
            AddSpeedTypeTV.setText(model.sud_sort_name);
            // sub_date goes through DateStringCut, so a missing date shows as empty text.
            AddSpeedTiemTV.setText(DateStringCut(model.sub_date));

            return view;
        }
    }
}
