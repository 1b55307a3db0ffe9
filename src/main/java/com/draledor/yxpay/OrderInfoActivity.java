/*
 * Shows the details of one order. onCreate reads the order's pk_id from the launching intent and
 * posts it to the order-info endpoint, with a progress dialog that the user cannot cancel shown
 * while the request runs. On success, the first element of the returned JSON array is mapped to
 * RecommendOrOrderInfoModel, and setView copies it into the text views, passing the raw date
 * through DateTimeStringCut. On failure the screen closes. The dialog is kept in one field, so the
 * callbacks can hide it and a later show can reuse it.
 */
package com.draledor.yxpay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.draledor.yxpay.global.GlobalConstants;
import com.draledor.yxpay.utils.StatusBarUtils;
import com.draledor.yxpay.yxmodel.RecommendOrOrderInfoModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 订单详情Activity
 *
 */
public class OrderInfoActivity extends Activity implements View.OnClickListener {

    /**
     * The views are bound in onCreate before any request starts, so they are non-null by the time
     * setView runs from a callback.
     */
    TextView OrderInfoNumberTV;
    TextView OrderStateTV;
    TextView OrderTimeTV;
    TextView OrderGoodNameTV;
    TextView OrderGoodJiFenTV;
    TextView OrderBankUseNameTV;
    TextView OrderBankTV;
    TextView OrderBankCardNumberTV;
    TextView OrderIllustrate;
    TextView OrderQudanTime;
    Button OrderInfoBackBnt;
    String pk_idString;
    /**
     * Created on first use by showProgressDialog and reused afterwards; null until the first
     * request.
     */
    private ProgressDialog OrderInfoprogressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_order_info);
        StatusBarUtils.setWindowStatusBarColor(this,R.drawable.bgbule);
        OrderInfoNumberTV = (TextView) findViewById(R.id.OrderInfoNumberTV);
        OrderTimeTV = (TextView) findViewById(R.id.OrderTimeTV);
        OrderStateTV = (TextView) findViewById(R.id.OrderStateTV);
        OrderGoodNameTV = (TextView) findViewById(R.id.OrderGoodNameTV);
        OrderGoodJiFenTV = (TextView) findViewById(R.id.OrderGoodJiFenTV);
        OrderBankUseNameTV = (TextView) findViewById(R.id.OrderBankUseNameTV);
        OrderBankTV = (TextView) findViewById(R.id.OrderBankTV);
        OrderBankCardNumberTV = (TextView) findViewById(R.id.OrderBankCardNumberTV);
        OrderIllustrate = (TextView) findViewById(R.id.OrderIllustrate);
        OrderQudanTime = (TextView) findViewById(R.id.OrderQudanTime);
        OrderInfoBackBnt = (Button) findViewById(R.id.OrderInfoBackBnt);
        OrderInfoBackBnt.setOnClickListener(this);


        // The launching intent must carry a Bundle under the key "bundle" that holds "pk_id".
        // Without it, getBundleExtra returns null and this line throws.
        pk_idString = getIntent().getBundleExtra("bundle").getString("pk_id");
        getServerreRecommendInfo(pk_idString);
    }

    /**
     * 获取服务器上的订单详情数据
     *
     * @param pk_idString
     */
    private void getServerreRecommendInfo(String pk_idString) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("pk_id", pk_idString);   //param每个key的名称  和value的值
        getServerreRecommendInfo(OrderInfoActivity.this, GlobalConstants.URL_007_RecommendOrOrderInfo, params);
    }
    /**
     * Shows the loading dialog first, then sends the POST asynchronously. Each callback path hides
     * the dialog again, so it stays up only while one request is pending.
     */
    public void getServerreRecommendInfo(final Context cxt, String url, RequestParams params) {
        showProgressDialog("示例应用","数据加载中....");
        HttpUtils http = new HttpUtils();
        // 10 * 1000 = 10000 ms, a 10 second cache expiry on this HttpUtils instance.
        http.configCurrentHttpCacheExpiry(10 * 1000);
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                hideProgressDialog() ;
                // An empty body or a literal empty array means no order came back. The user gets a
                // toast and the views keep their layout defaults.
                if (responseInfo.result.length() == 0 || responseInfo.result.equals("[]")) {
                    Toast.makeText(OrderInfoActivity.this, "无数据显示", Toast.LENGTH_SHORT).show();
                    return;
                }

                JsonParser parser = new JsonParser();
                // The body must be a JSON array, since getAsJsonArray throws for an object or
                // primitive. Only element 0 is used and any further elements are ignored.
                JsonArray jsonArray = parser.parse(responseInfo.result).getAsJsonArray();
                Gson gson = new Gson();
                RecommendOrOrderInfoModel model = gson.fromJson(jsonArray.get(0), RecommendOrOrderInfoModel.class);
                setView(model);

            }

            @Override
            public void onFailure(HttpException e, String s) {
                // There is no retry: the user is told the load failed and the screen is closed.
                Toast.makeText(OrderInfoActivity.this, "获取列表失败", Toast.LENGTH_SHORT).show();
                hideProgressDialog() ;
                OrderInfoActivity.this.finish();

            }
        });
    }
    /**
     * Copies the model into the views one field at a time. The date is first reduced from the
     * server's wrapped millisecond form to yyyy-MM-dd HH:mm:ss.
     */
    public void setView(RecommendOrOrderInfoModel model){
        OrderInfoNumberTV.setText(model.getPw_code());
        OrderTimeTV.setText(DateTimeStringCut(model.getPw_date()));
        OrderStateTV.setText(model.getPw_state_name());
        OrderGoodNameTV.setText(model.getP_name());
        OrderGoodJiFenTV.setText(model.getPw_amount());
        OrderBankUseNameTV.setText(model.getPw_pay_user());
        OrderBankTV.setText(model.getPw_pay_bank_name());
        OrderBankCardNumberTV.setText(model.getPw_pay_bank_no());
        OrderIllustrate.setText(model.getP_text());
    }
    @Override
    public void onClick(View v) {
        // View does not override equals, so this is an identity check against the back button.
        if(v.equals(OrderInfoBackBnt)) {
            OrderInfoActivity.this.finish();
        }
    }

    /**
     * 通过分析得到的json串中有一个日期时间的格式如下:
     "new_date":"\/Date(1480488900000-0001)\/", 就是这个数值1480488900000
     可以使用下面的代码进行转换
     * @param dateTime 字符串
     * @return
     */
    public static String DateTimeStringCut(String dateTime){
        if(dateTime == null){
            return null;
        }else {
            // Strips the 6-character prefix "/Date(" and the 7-character suffix "-0001)/", so
            // "/Date(1480488900000-0001)/" leaves "1480488900000". Input in any other shape cuts
            // the wrong characters, and parseLong or substring then throws.
            String time = dateTime.substring(6, dateTime.length() - 7);
            System.out.println(time);
            Date date = new Date(Long.parseLong(time));
            // The pattern is applied in the device's default time zone, because no zone is set on
            // this SimpleDateFormat.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return format.format(date);
        }
    }
    public void showProgressDialog(String title , String message){
        // A new dialog is indeterminate and not cancelable. An existing dialog that is still
        // showing gets the new title and message, while one that was dismissed is shown again with
        // its earlier text.
        if(OrderInfoprogressDialog == null){
            OrderInfoprogressDialog = ProgressDialog.show(this, title, message,true, false);
        }else if(OrderInfoprogressDialog.isShowing()){
            OrderInfoprogressDialog.setTitle(title);
            OrderInfoprogressDialog.setMessage(message);
        }
        OrderInfoprogressDialog.show();
    }
    public void hideProgressDialog(){

        // Does nothing when no dialog exists yet or it is already hidden.
        if(OrderInfoprogressDialog!= null &&OrderInfoprogressDialog.isShowing()){
            OrderInfoprogressDialog.dismiss();
        }
    }
}
