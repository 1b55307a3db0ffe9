/*
 * Shows the detail of one WhiteJiFen exchange record. onCreate reads pk_id from the "bundle" extra
 * of the starting intent and posts it to the detail endpoint; the reply is parsed as a JSON array,
 * its first element is mapped by Gson into WhiteJiFenExchangeInfoModel, and setViewToModel copies
 * that model's fields into the text views. Two of those fields are server timestamps that
 * DateStringCut turns into readable local time. Unlike the other network screens here, a failed
 * request leaves this screen open and only shows a toast.
 */
package com.draledor.yxpay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
import com.draledor.yxpay.yxmodel.WhiteJiFenExchangeInfoModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WhiteJiFenExchangeInfoActivity extends Activity implements View.OnClickListener{

    Button whiteJiFenExchangeListBackBnt;//返回button
    TextView ExchangeInfoOrderInfoNumberTV;//订单编号
    TextView ExchangeInfoJiFenCountTV;//下拔积分数量
    TextView ExchangeInfoJiFenTimeTV;//下拨时间
    TextView ExchangeInfoJiFenBankUserTV;//银行账户姓名
    TextView ExchangeInfoJiFenBankTV;//银行名称
    TextView ExchangeInfoJiFenBankCardTV;//银行卡号
    TextView ExchangeInfoJiFenApp_hand_feeTV;//返点
    TextView ExchangeInfoJiFenAppHandOneFeeTV;//手续费
    TextView ExchangeInfoJiFenRead_amountTV;//实际到账
    TextView ExchangeInfoJiFenDeal_dateTV;//下拔完成时间
    TextView ExchangeInfoJiFenApp_state_nameTV;//审核状态

    /**
     * Record id received from the caller; it is the only parameter sent with the detail request.
     */
    String pk_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_white_ji_fen_exchange_info);
        //更改顶部通知栏背景颜色
        StatusBarUtils.setWindowStatusBarColor(this, R.drawable.bgbule);
        whiteJiFenExchangeListBackBnt = (Button)findViewById(R.id.whiteJiFenExchangeListBackBnt);
        whiteJiFenExchangeListBackBnt.setOnClickListener(this);
        ExchangeInfoOrderInfoNumberTV = (TextView)findViewById(R.id.ExchangeInfoOrderInfoNumberTV);
        ExchangeInfoJiFenCountTV = (TextView)findViewById(R.id.ExchangeInfoJiFenCountTV);
        ExchangeInfoJiFenTimeTV = (TextView)findViewById(R.id.ExchangeInfoJiFenTimeTV);
        ExchangeInfoJiFenBankUserTV = (TextView)findViewById(R.id.ExchangeInfoJiFenBankUserTV);
        ExchangeInfoJiFenBankTV = (TextView)findViewById(R.id.ExchangeInfoJiFenBankTV);
        ExchangeInfoJiFenBankCardTV = (TextView)findViewById(R.id.ExchangeInfoJiFenBankCardTV);
        ExchangeInfoJiFenApp_hand_feeTV = (TextView)findViewById(R.id.ExchangeInfoJiFenApp_hand_feeTV);
        ExchangeInfoJiFenAppHandOneFeeTV = (TextView)findViewById(R.id.ExchangeInfoJiFenAppHandOneFeeTV);
        ExchangeInfoJiFenRead_amountTV = (TextView)findViewById(R.id.ExchangeInfoJiFenRead_amountTV);
        ExchangeInfoJiFenDeal_dateTV = (TextView)findViewById(R.id.ExchangeInfoJiFenDeal_dateTV);
        ExchangeInfoJiFenApp_state_nameTV = (TextView)findViewById(R.id.ExchangeInfoJiFenApp_state_nameTV);
        // Requires the starting intent to carry a Bundle under "bundle"; without it, bundle is
        // null and getString throws before any request is made.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        pk_id = bundle.getString("pk_id");
        getServerExchangeInfo(pk_id);
    }

    private void getServerExchangeInfo(String pk_id){
        String urlS = GlobalConstants.URL_027_WhiteJiFenExchangeInfo;
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("pk_id",pk_id);
        getWhiteJiFenExchangeInfoJson(this,urlS,requestParams);
    }

    public void getWhiteJiFenExchangeInfoJson(Context cxt, String url, RequestParams requestParams){
        HttpUtils http = new HttpUtils();
        //设置缓存有效期10秒
        http.configCurrentHttpCacheExpiry(10000);
        http.send(HttpRequest.HttpMethod.POST,
                url,
                requestParams,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.i("user",responseInfo.result);
                        // An empty body or an empty JSON array "[]" means no record was found, so
                        // only the failure toast is shown and the views keep their layout text.
                        if(responseInfo.result.length()==0 || responseInfo.result.equals("[]")){
                            Toast.makeText(WhiteJiFenExchangeInfoActivity.this,"获取数据失败",Toast.LENGTH_SHORT).show();
                        }else{
                            JsonParser jp = new JsonParser();
                            //使用parse方法将JSON字符串转换成JsonArray
                            JsonArray ja = jp.parse(responseInfo.result).getAsJsonArray();
                            Gson gson = new Gson();
                            // Gson maps the JsonElement directly, so keys with no matching model
                            // field are skipped and missing keys leave fields at their defaults.
                            WhiteJiFenExchangeInfoModel infoModel = gson.fromJson(ja.get(0), WhiteJiFenExchangeInfoModel.class);
                            Toast.makeText(WhiteJiFenExchangeInfoActivity.this,"获取数据成功",Toast.LENGTH_SHORT).show();
                            setViewToModel(infoModel);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Toast.makeText(WhiteJiFenExchangeInfoActivity.this,"初始化失败",Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    /**
     * Each model field goes to one view as received, except app_date and deal_date, which are
     * converted from the server's wrapped millisecond form by DateStringCut.
     */
    public void setViewToModel(WhiteJiFenExchangeInfoModel infoModel){
        ExchangeInfoOrderInfoNumberTV.setText(infoModel.app_account);
        ExchangeInfoJiFenCountTV.setText(infoModel.app_amount);
        ExchangeInfoJiFenTimeTV.setText(DateStringCut(infoModel.app_date,0));
        ExchangeInfoJiFenBankUserTV.setText(infoModel.app_user_name);
        ExchangeInfoJiFenBankTV.setText(infoModel.app_bank_name);
        ExchangeInfoJiFenBankCardTV.setText(infoModel.app_bank_id);
        ExchangeInfoJiFenApp_hand_feeTV.setText(infoModel.app_hand_fee);
        ExchangeInfoJiFenAppHandOneFeeTV.setText(infoModel.app_one_fee);
        ExchangeInfoJiFenRead_amountTV.setText(infoModel.read_amount);
        ExchangeInfoJiFenDeal_dateTV.setText(DateStringCut(infoModel.deal_date,2));
        ExchangeInfoJiFenApp_state_nameTV.setText(infoModel.app_state_name);
    }


    @Override
    public void onClick(View v) {
        if(v.equals(whiteJiFenExchangeListBackBnt)){
            finish();
        }
    }

    /**
     * Returns "" for null; otherwise it drops a fixed 6-character prefix and 7-character suffix,
     * reads what is left as epoch milliseconds and formats it.
     */
    public static String DateStringCut(String s,int recond){
        String result;
        Date date;
        if(s==null){
            result = "";
        }
        else {
            //截取出毫秒时间戳
            s = s.substring(6,s.length() - 7);
            System.out.println(s);
            date = new Date(Long.parseLong(s));
            // SimpleDateFormat uses the device's default time zone, so the same timestamp can show
            // a different clock time on devices set to other zones.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            result = format.format(date);
        }

        return result;
    }
}
