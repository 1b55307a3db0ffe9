/*
 * Turns the user's points into a bank payout request. onCreate wires the views, shows the stored
 * balance and account from PrefUtils, and starts two asynchronous POST requests that fill min_by
 * and Txyicxkcjfsl. Typing in the points field runs afterTextChanged, which warns against those
 * limits and fills the fee field. The submit button checks every field and both limits, then posts
 * the request. On a "1" reply it fetches the user record again, saves it, and finishes with result
 * code 1001.
 */
package com.draledor.yxpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.draledor.yxpay.global.GlobalConstants;
import com.draledor.yxpay.utils.PrefUtils;
import com.draledor.yxpay.utils.StatusBarUtils;
import com.draledor.yxpay.yxmodel.UserBaseModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class MeExchangetActivity extends Activity implements OnClickListener,TextWatcher{

    Button meExchangetBackBnt;
    EditText meExchangetJiFenET;
    EditText meExchangetNameET;
    EditText meExchangetBankNameET;
    EditText meExchangeCardNumberET;
    EditText meExchangetPoundageMoneyET;
    EditText meExchangetSingleMoneyET;
    Button meExchangetSubmin;
    TextView meExchangejifenNowTV;
    TextView meExchangejifenPhoneNameTV;

    /**
     * Minimum points for one exchange. It stays 0 until the getSystemMinBy reply arrives, so until
     * then only negative amounts fail the minimum check.
     */
    float min_by = 0;
    /**
     * Per-exchange value read from the system settings request. It is shown in the read-only
     * single-amount field once loaded.
     */
    float Txyicxkcjfsl = 0;
    /**
     * Balance from the "white_amount" preference, truncated to an int in onCreate, so 120.9
     * becomes 120. Both limit checks compare against it.
     */
    int JiFenNow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_me_exchanget);
        StatusBarUtils.setWindowStatusBarColor(this, R.drawable.bgbule);
        meExchangetBackBnt = (Button)findViewById(R.id.meExchangetBackBnt);
        meExchangetBackBnt.setOnClickListener(this);
        meExchangejifenNowTV = (TextView)findViewById(R.id.meExchangejifenNowTV);
        meExchangejifenPhoneNameTV = (TextView)findViewById(R.id.meExchangejifenPhoneNameTV);
        meExchangetJiFenET = (EditText)findViewById(R.id.meExchangetJiFenET);
        meExchangetJiFenET.addTextChangedListener(this);
        meExchangetNameET = (EditText)findViewById(R.id.meExchangetNameET);
        meExchangetBankNameET = (EditText)findViewById(R.id.meExchangetBankNameET);
        meExchangeCardNumberET = (EditText)findViewById(R.id.meExchangeCardNumberET);
        meExchangetPoundageMoneyET = (EditText)findViewById(R.id.meExchangetPoundageMoneyET);
        // The fee and single-amount fields are filled only by code, so they are made non-focusable
        // to keep the user from typing into them.
        meExchangetPoundageMoneyET.setFocusable(false);
        meExchangetSingleMoneyET = (EditText)findViewById(R.id.meExchangetSingleMoneyET);
        meExchangetSingleMoneyET.setFocusable(false);
        meExchangetSubmin = (Button)findViewById(R.id.meExchangetSubmin);
        meExchangetSubmin.setOnClickListener(this);

        // The balance is stored as a string, parsed as a float, then cast, which drops any
        // fraction.
        JiFenNow = (int)Float.parseFloat(PrefUtils.getString(this,"white_amount","获取失败"));
        meExchangejifenNowTV.setText(JiFenNow+"");

        meExchangejifenPhoneNameTV.setText(PrefUtils.getString(this,"us_account","获取失败"));
        // Both requests run asynchronously, so their replies can arrive in either order and after
        // the user has started typing.
        getSystemMinBy();
        getSystemOneTimeMoney();
    }

    /*
    获取最小兑换积分
     */
    public void getSystemMinBy(){
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("us_account", PrefUtils.getString(this,"us_account",null));
        getSystemNetMin(this, GlobalConstants.URL_021_UserMinExchangetJiFen, rp);
    }

    public void getSystemNetMin(final Context cxt, String url, RequestParams rp) {

        HttpUtils http = new HttpUtils();
        // Cache expiry is 10 * 1000 ms, that is 10 seconds, for this HttpUtils instance.
        http.configCurrentHttpCacheExpiry(10 * 1000);
        http.send(HttpRequest.HttpMethod.POST, url, rp,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        // The reply body is read as a bare number. When the result is null, min_by
                        // keeps its previous value.
                        if (info.result != null) {
                            min_by = Float.parseFloat(info.result);
                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {

                       Toast.makeText(MeExchangetActivity.this, "最小兑换参数获取失败", Toast.LENGTH_SHORT).show();

                    }
                });
    }
    /*
    获取一次可以兑换多少。
     */
    public void getSystemOneTimeMoney(){
        RequestParams rp = new RequestParams();
        // Asks the settings endpoint for the single value stored under the key "Txyicxkcjfsl".
        rp.addBodyParameter("Keys", "Txyicxkcjfsl");
        getSystemNetOneTimeMoney(this, GlobalConstants.URL_019_SystemData, rp);
    }

    public void getSystemNetOneTimeMoney(final Context cxt, String url, RequestParams rp) {

        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        http.send(HttpRequest.HttpMethod.POST, url, rp,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        if (info.result != null) {
                            Txyicxkcjfsl = Float.parseFloat(info.result);
                            // The submit check requires this read-only field to be non-empty, and
                            // only this reply fills it, so submitting stays blocked until the
                            // reply arrives.
                            meExchangetSingleMoneyET.setText(Txyicxkcjfsl+"");
                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {

                       Toast.makeText(MeExchangetActivity.this, "参数获取失败", Toast.LENGTH_SHORT).show();

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, and the clicked view is compared with each button to
        // choose the action.
        if(v.equals(meExchangetBackBnt)){
            finish();
        }else if(v.equals(meExchangetSubmin)){
            // The fee field is filled only by afterTextChanged and the single-amount field only by
            // the settings reply, so both must have happened before this check passes.
            if(TextUtils.isEmpty(meExchangejifenNowTV.getText())||TextUtils.isEmpty(meExchangetJiFenET.getText())
                    ||TextUtils.isEmpty(meExchangetNameET.getText())||TextUtils.isEmpty(meExchangetBankNameET.getText())
                    ||TextUtils.isEmpty(meExchangeCardNumberET.getText())||TextUtils.isEmpty(meExchangetPoundageMoneyET.getText())
                    ||TextUtils.isEmpty(meExchangetSingleMoneyET.getText())){
                Toast.makeText(this,"必须填满每一填",Toast.LENGTH_SHORT).show();
            }else {
                // The limits from afterTextChanged are repeated here because that method only
                // warns. With min_by 100 and a balance of 500, entering 50 or 600 shows a toast
                // and sends nothing, while 300 reaches submintExchanget.
                if (Float.parseFloat("" + meExchangetJiFenET.getText()) < min_by) {
                    Toast.makeText(this, "兑换积分不能少于" + min_by,Toast.LENGTH_SHORT).show();
                }else if (Float.parseFloat("" + meExchangetJiFenET.getText()) > JiFenNow) {
                    Toast.makeText(this, "当前积分不足",Toast.LENGTH_SHORT).show();
                } else {
                   submintExchanget();
                }
            }
        }

    }
    private void submintExchanget(){
        RequestParams rp = new RequestParams();
        // Posts the account from preferences together with the amount, bank name and card number
        // exactly as entered.
        rp.addBodyParameter("us_account", PrefUtils.getString(this,"us_account",null));
        rp.addBodyParameter("app_amount",meExchangetJiFenET.getText()+"");
        rp.addBodyParameter("app_bank_name",meExchangetBankNameET.getText()+"");
        rp.addBodyParameter("app_bank_id",meExchangeCardNumberET.getText()+"");
        getsubmintExchanget(this, GlobalConstants.URL_020_exchangeSubmit, rp);

    }
    public void getsubmintExchanget(final Context cxt, String url, RequestParams rp) {

        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        http.send(HttpRequest.HttpMethod.POST, url, rp,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        if (info.result != null) {
                            // Reply codes: "1" means accepted, "-2" means below the server's
                            // minimum, and anything else is a generic failure. Only "1" goes on to
                            // the user refresh.
                            if(info.result.equals("1")){
                                Toast.makeText(MeExchangetActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                getServerUpdateUser();
                            }else if(info.result.equals("-2")){
                                Toast.makeText(MeExchangetActivity.this, "提现积分数目小于系统规定最低要求", Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(MeExchangetActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Toast.makeText(MeExchangetActivity.this, "网络提交失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /*
    网络更新USER
     */
    private void getServerUpdateUser(){
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("us_account", PrefUtils.getString(this,"us_account",null));
        getUpdageJson(this, GlobalConstants.URL_002_UserBase,rp);
    }
    public  void  getUpdageJson(final Context cxt, String url, RequestParams rp) {
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        http.send(HttpRequest.HttpMethod.POST, url, rp,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {

                        // A non-empty reply is parsed as a JSON array whose first element holds
                        // the updated user record.
                        if(info.result.length()!=0) {

                            JsonParser jsonParser = new JsonParser();
                            JsonArray jsonArray = jsonParser.parse(info.result).getAsJsonArray();
                            Gson gson = new Gson();
                            UserBaseModel usermodel = gson.fromJson(jsonArray.get(0),UserBaseModel.class);
                            Toast.makeText(MeExchangetActivity.this,"更新完成",Toast.LENGTH_SHORT).show();

                            // The refreshed record is persisted through UserBaseModel before the
                            // activity closes.
                            usermodel.saveUserBaseModel(MeExchangetActivity.this);
                           backToMyIntergrationAct();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Toast.makeText(MeExchangetActivity.this, "更新失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /*
        完成兑换后返回上一页面
         */
    public void backToMyIntergrationAct() {
        // 传值
        Intent data = new Intent();
        // Result code 1001 with an empty Intent tells the caller only that the exchange finished;
        // no values are passed back.
        setResult(1001, data);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text, such as after deleting every digit, is skipped, and the fee field keeps its
        // last value.
        if((s+"").length()!=0) {
            // These checks only show warnings, and the fee below is still computed when the amount
            // is out of range.
            if (Float.parseFloat(s + "") < min_by) {
                Toast.makeText(this, "积分不能少于" + min_by, Toast.LENGTH_SHORT).show();
            }else if(Float.parseFloat(s + "") > JiFenNow){
                Toast.makeText(this, "当前积分不足", Toast.LENGTH_SHORT).show();
            }
            // The fee is one tenth of the entered points, so 250 gives 25.0.
            meExchangetPoundageMoneyET.setText((Float.parseFloat(s + "") / 10) + "");
        }
    }
}
