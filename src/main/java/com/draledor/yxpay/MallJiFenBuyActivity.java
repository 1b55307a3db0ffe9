/*
 * Shows the details of one points-mall product and submits its redemption. onCreate reads pk_id
 * from the bundle passed by MallJiFenActivity and posts it to fetch the details; the first element
 * of the returned JSON array becomes mallOrderInfoBuyModel and fills the five text views. The
 * submit button works only once that model is loaded, and posts the saved account with the product
 * id; a reply of 1 opens the order list and closes this screen. A network failure in either
 * request also closes the screen.
 */
package com.draledor.yxpay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.draledor.yxpay.utils.PrefUtils;
import com.draledor.yxpay.utils.StatusBarUtils;
import com.draledor.yxpay.yxmodel.MallOrderInfoBuyModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class MallJiFenBuyActivity extends Activity implements View.OnClickListener {
    Button MallBuyOrderInfoBackBnt;
    Button MallBuyPaySubmitBnt;
    TextView MallBuyOrderNameTV;
    TextView MallBuyPayCoutTV;
    TextView MallPayBankUseNameTV;
    TextView MallPayBankTV;
    TextView MallPayBankCardNumberTV;
    String pk_id;
    /**
     * Null until the detail request succeeds; the submit guard in onClick depends on that.
     */
    MallOrderInfoBuyModel mallOrderInfoBuyModel;
    private ProgressDialog progressDialogMall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mall_ji_fen_buy);
        StatusBarUtils.setWindowStatusBarColor(this, R.drawable.bgbule);
        MallBuyOrderInfoBackBnt = (Button) findViewById(R.id.MallBuyOrderInfoBackBnt);
        MallBuyOrderInfoBackBnt.setOnClickListener(this);
        MallBuyPaySubmitBnt = (Button) findViewById(R.id.MallBuyPaySubmitBnt);
        MallBuyPaySubmitBnt.setOnClickListener(this);
        MallBuyOrderNameTV = (TextView) findViewById(R.id.MallBuyOrderNameTV);
        MallBuyPayCoutTV = (TextView) findViewById(R.id.MallBuyPayCoutTV);
        MallPayBankUseNameTV = (TextView) findViewById(R.id.MallPayBankUseNameTV);
        MallPayBankTV = (TextView) findViewById(R.id.MallPayBankTV);
        MallPayBankCardNumberTV = (TextView) findViewById(R.id.MallPayBankCardNumberTV);
        // The Bundle extra named bundle must be present with a pk_id string, as put there by
        // MallJiFenActivity's row click.
        pk_id = getIntent().getBundleExtra("bundle").getString("pk_id");
        getSerevInfoBuy();//获取
    }

    /**
     * 获取数据
     */
    private void getSerevInfoBuy() {
        //        加载参数
        RequestParams params = new RequestParams();
        params.addBodyParameter("pk_id", pk_id);
        getMallJson(this, GlobalConstants.URL_031_MallInfoBuy, params);
    }

    /**
     * Dismisses any dialog still showing, then shows the loading one. On success, an empty body or
     * an empty array shows a failure message and leaves the model null; otherwise only element 0
     * is used.
     */
    public void getMallJson(Context cxt, String url, RequestParams params) {
        hideProgressDialog();
        showProgressDialog("易享汽车", "获取数据中...");
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                hideProgressDialog();
                if (stringResponseInfo.result.length() == 0) {
                    /**
                     * 返回为空，获取失败
                     */
                    Toast.makeText(MallJiFenBuyActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                } else {
                    /**
                     * 解析返回的JSON数组，取第一项
                     */
                    JsonParser parser = new JsonParser();
                    JsonArray jsonArray = parser.parse(stringResponseInfo.result).getAsJsonArray();
                    // get(0) on an empty array would throw, so the size is checked first.
                    if (jsonArray.size() == 0) {
                        Toast.makeText(MallJiFenBuyActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //创建Gson对象、
                    Gson gson = new Gson();
                    mallOrderInfoBuyModel = gson.fromJson(jsonArray.get(0), MallOrderInfoBuyModel.class);
                    //拿到数据，添加到界面
                    setDataToView(mallOrderInfoBuyModel);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                hideProgressDialog();//请求完数据后，消除进度框。
                Toast.makeText(MallJiFenBuyActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                // Closing on network failure returns the user to the product list.
                finish();
            }
        });
    }

    /**
     * 设置数据
     */
    public void setDataToView(MallOrderInfoBuyModel mallOrderInfoBuyModel) {
        // Values are shown as received; app_bank_id goes into the card-number view.
        MallBuyOrderNameTV.setText(mallOrderInfoBuyModel.p_name);
        MallBuyPayCoutTV.setText(mallOrderInfoBuyModel.p_price);
        MallPayBankUseNameTV.setText(mallOrderInfoBuyModel.app_user_name);
        MallPayBankTV.setText(mallOrderInfoBuyModel.app_bank_name);
        MallPayBankCardNumberTV.setText(mallOrderInfoBuyModel.app_bank_id);
    }

    @Override
    public void onClick(View v) {
        // One listener serves both buttons, matched by view identity.
        if (v.equals(MallBuyOrderInfoBackBnt)) {
            finish();
        } else if (v.equals(MallBuyPaySubmitBnt)) {
            // Submission needs a loaded model; the second check also refuses when the bank field
            // shows the failure text.
            if (mallOrderInfoBuyModel == null || MallPayBankTV.getText().equals("获取失败")) {
                Toast.makeText(this, "数据获取失败，稍候再试", Toast.LENGTH_SHORT).show();
                return;
            }
            getSerevInfoButSub();//请求接口资料
        }
    }

    /**
     * 提交服务器
     */
    private void getSerevInfoButSub() {
        //        加载参数
        RequestParams params = new RequestParams();
        // Uses the account saved under us_account and the pk_id from the server's detail record
        // rather than the one from the intent.
        params.addBodyParameter("us_account", PrefUtils.getString(MallJiFenBuyActivity.this, "us_account", null));
        params.addBodyParameter("product_id", mallOrderInfoBuyModel.pk_id);
        getMallSubmitJson(this, GlobalConstants.URL_032_MallInfoBuySubmit, params);
    }

    /**
     * 提交服务器
     */
    public void getMallSubmitJson(Context cxt, String url, RequestParams params) {
        hideProgressDialog();
        showProgressDialog("易享汽车", "提交中...");
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                hideProgressDialog();
                // Reply codes: an empty or unrecognised body is a failure, -1 means profile
                // details must be completed first, and 1 is success.
                if (stringResponseInfo.result.length() == 0) {
                    /**
                     * 返回为空，提交失败
                     */
                    Toast.makeText(MallJiFenBuyActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                } else if (stringResponseInfo.result.equals("-1")) {
                    Toast.makeText(MallJiFenBuyActivity.this, "请完善资料再下单", Toast.LENGTH_SHORT).show();
                } else if (stringResponseInfo.result.equals("1")) {
                    Toast.makeText(MallJiFenBuyActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    //跳转，并且结束当前页面。
                    Intent jumpAct = new Intent(MallJiFenBuyActivity.this, RecommendNumberOrderListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("p_sort", "0");
                    jumpAct.putExtra("bundle", bundle);
                    // Opens the order list with p_sort 0 in the same bundle layout used elsewhere;
                    // 0x0b is only the request code, and this screen closes right after.
                    startActivityForResult(jumpAct, 0x0b);
                    finish();//结束当前页面
                } else {
                    Toast.makeText(MallJiFenBuyActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                hideProgressDialog();
                Toast.makeText(MallJiFenBuyActivity.this, "网络错误 ，请稍候提交", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }


    /**
     * 手机自定义加载进度框
     */
    public void showProgressDialog(String title, String message) {
        // An existing dialog always gets the new title and message before show(), even if it was
        // hidden, so repeated calls reuse one dialog.
        if (progressDialogMall == null)
            progressDialogMall = ProgressDialog.show(MallJiFenBuyActivity.this, title, message, true, false);
        else {
            progressDialogMall.setTitle(title);
            progressDialogMall.setMessage(message);
        }
        progressDialogMall.show();
    }

    /**
     * 手机自定义加载进度框
     */
    public void hideProgressDialog() {
        if (progressDialogMall != null && progressDialogMall.isShowing())
            progressDialogMall.dismiss();
    }
}
