/*
 * Lets the logged-in account hand some of its available recommend codes to another account. On
 * creation it posts the stored us_account to one endpoint and shows the returned count, graying
 * and disabling submit when that count is "0" or empty. A submit click reads that count back from
 * the text view, checks the typed amount against it, and only then posts old_user, new_user and
 * Num to a second endpoint, whose reply code picks the toast. A network failure in either request
 * shows a toast and closes the screen.
 */
package com.draledor.yxpay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.draledor.yxpay.global.GlobalConstants;
import com.draledor.yxpay.utils.PrefUtils;
import com.draledor.yxpay.utils.StatusBarUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class ShaFaRecommendActivity extends Activity implements View.OnClickListener{

    Button shaFaRecommendBackBnt;//返回button
    /**
     * Holds the available count only as text; onClick parses it back with Float.parseFloat, so
     * this view is the sole record of that number on the screen.
     */
    TextView shafaHaveCountTV;//可以下拨的推荐码数
    EditText shaFaNewUserET;//接收推荐码用户的账号
    EditText shaFaNumET;//下拨的推荐码数量
    Button shaFaSubmintBnt;//下拨提交的button

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sha_fa_recommend);
        //更改顶部通知栏背景颜色
        StatusBarUtils.setWindowStatusBarColor(this, R.drawable.bgbule);
        shaFaRecommendBackBnt = (Button)findViewById(R.id.shaFaRecommendBackBnt);
        shaFaRecommendBackBnt.setOnClickListener(this);
        shafaHaveCountTV = (TextView)findViewById(R.id.shafaHaveCoumtTV);
        shaFaNewUserET = (EditText)findViewById(R.id.shaFaNewUserET);
        shaFaNumET = (EditText)findViewById(R.id.shaFaNumET);
        shaFaSubmintBnt = (Button)findViewById(R.id.shaFaSubmintBnt);
        shaFaSubmintBnt.setOnClickListener(this);
        // Runs once per creation, so the count shown stays as loaded until the screen is opened
        // again.
        getServerShaFaCount();//获取最新的可以下拨的推荐码数
    }

    private void getServerShaFaCount(){
        String urlS = GlobalConstants.URL_023_RecommendShaFaNumberCount;
        RequestParams requestParams = new RequestParams();
        // Falls back to null when no us_account has been stored in preferences.
        requestParams.addBodyParameter("us_account", PrefUtils.getString(this,"us_account",null));
        getJson(this,urlS,requestParams);
    }

    public void getJson(Context cxt,String url,RequestParams requestParams){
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
                        // A reply of "0" or an empty body both mean nothing to hand out; any other
                        // body, such as "12", is shown verbatim and re-enables submit.
                        if(responseInfo.result.equals("0")||responseInfo.result.length()==0){
                            shafaHaveCountTV.setText("0");
                            shaFaSubmintBnt.setBackgroundColor(Color.GRAY);
                            shaFaSubmintBnt.setEnabled(false);
                        }else{
                            shafaHaveCountTV.setText(responseInfo.result);
                            shaFaSubmintBnt.setEnabled(true);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Toast.makeText(ShaFaRecommendActivity.this,"网络错误，请稍候再试",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
        );
    }

    @Override
    public void onClick(View v) {
        if(v.equals(shaFaRecommendBackBnt)){
            finish();
        }else if(v.equals(shaFaSubmintBnt)){
            float haveCount = Float.parseFloat((String)shafaHaveCountTV.getText());
            float shafaNum;
            try {
                // Concatenating with "" turns the Editable into a String; an empty field or text
                // such as "abc" throws here and shows the range toast instead of reaching the
                // checks below.
                shafaNum = Float.parseFloat(""+shaFaNumET.getText());
            } catch (NumberFormatException e) {
                //输入为空或不是数字
                Toast.makeText(ShaFaRecommendActivity.this,"下拔数量只能在0~999",Toast.LENGTH_SHORT).show();
                return;
            }
            // Accepts amounts above 0 up to 999: 0 and 1000 are refused and 999 passes, and
            // because the parse is to float a value such as 0.5 also passes.
            if(shafaNum<=0||shafaNum>999){
                Toast.makeText(ShaFaRecommendActivity.this,"下拔数量只能在0~999",Toast.LENGTH_SHORT).show();
            }else{
                // With 5 codes available, asking for 6 is refused locally; asking for 5 goes on to
                // the server.
                if(haveCount<shafaNum){
                    Toast.makeText(ShaFaRecommendActivity.this,"推荐码数超出范围",Toast.LENGTH_SHORT).show();
                }else{
                    getShaFaSubNet();
                }
            }
        }
    }

    private void getShaFaSubNet(){
        String urlS = GlobalConstants.URL_024_RecommendShaFaNumberSubmint;
        RequestParams requestParams = new RequestParams();
        // The sender is the stored account; the receiver and amount are sent as the raw field text
        // rather than the parsed float, so "05" goes out as "05".
        requestParams.addBodyParameter("old_user",PrefUtils.getString(this,"us_account",null));
        requestParams.addBodyParameter("new_user",""+shaFaNewUserET.getText());
        requestParams.addBodyParameter("Num",""+shaFaNumET.getText());
        getShaFaJson(this,urlS,requestParams);
    }

    public void getShaFaJson(Context cxt,String url,RequestParams requestParams){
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
                        // Maps the server reply to a message: "1" succeeds and closes the screen,
                        // "-2" means the receiving account does not exist, "-5" means the amount
                        // data is wrong, "-1" means too few codes, and an empty or any other reply
                        // is reported as a failed transfer.
                        if(responseInfo.result.length()==0){
                            Toast.makeText(ShaFaRecommendActivity.this,"下拔失败",Toast.LENGTH_SHORT).show();
                        }else if(responseInfo.result.equals("1")){
                            Toast.makeText(ShaFaRecommendActivity.this,"下拔成功",Toast.LENGTH_SHORT).show();
                            finish();
                        }else if(responseInfo.result.equals("-2")){
                            Toast.makeText(ShaFaRecommendActivity.this,"接收推荐码用户账号不存在",Toast.LENGTH_SHORT).show();
                        }else if(responseInfo.result.equals("-5")){
                            Toast.makeText(ShaFaRecommendActivity.this,"推荐码转让数量数据不正确",Toast.LENGTH_SHORT).show();
                        }else if(responseInfo.result.equals("-1")){
                            Toast.makeText(ShaFaRecommendActivity.this,"推荐码数量不足",Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(ShaFaRecommendActivity.this,"下拔失败",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // A transport failure ends the activity rather than letting the user retry
                        // in place.
                        Toast.makeText(ShaFaRecommendActivity.this,"网络错误，请稍候再试",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
        );
    }
}
