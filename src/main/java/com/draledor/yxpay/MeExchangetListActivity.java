/*
 * Lists the current user's point exchange records. onCreate attaches the adapter and posts the
 * account from preferences. The reply, a JSON array, becomes WhiteJiFenExchangeModel objects,
 * which are appended to exchangeList before the adapter is notified. Each row shows the account,
 * the amount and a date reformatted by DateStringCut. The row's button opens
 * WhiteJiFenExchangeInfoActivity with that record's pk_id and request code 1027.
 */
package com.draledor.yxpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.draledor.yxpay.yxmodel.WhiteJiFenExchangeModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MeExchangetListActivity extends Activity implements OnClickListener{

    Button meExchangetBackBnt;
    ListView meExchangetListLV;
    /**
     * The adapter reads exchangeList directly, so rows appear only after records are added and
     * notifyDataSetChanged is called.
     */
    exchangetrlistvewAdpter exchangetrAdpter = new exchangetrlistvewAdpter();
    ArrayList<WhiteJiFenExchangeModel> exchangeList = new ArrayList<WhiteJiFenExchangeModel>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_me_exchanget_list);
        StatusBarUtils.setWindowStatusBarColor(this, R.drawable.bgbule);
        meExchangetBackBnt = (Button)findViewById(R.id.meExchangetBackBnt);
        meExchangetBackBnt.setOnClickListener(this);
        meExchangetListLV = (ListView)findViewById(R.id.meExchangetListLV);
        meExchangetListLV.setAdapter(exchangetrAdpter);
        getJiFenExchangetList();
    }

    @Override
    public void onClick(View v) {
        if(v.equals(meExchangetBackBnt)){
            finish();
        }
    }
    /*
    获取兑换积分列表
     */
    private void getJiFenExchangetList(){
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("us_account", PrefUtils.getString(this,"us_account",null));
        getJiFenExchangetSeverList(this, GlobalConstants.URL_018_WhiteJiFenExchange, rp);
    }

    public void getJiFenExchangetSeverList(final Context cxt, String url, RequestParams rp) {

        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        http.send(HttpRequest.HttpMethod.POST, url, rp,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        // Logs the raw reply under the tag "user" before it is parsed.
                        Log.i("user",info.result);
                        // An empty body means there are no records: a toast is shown and the list
                        // stays empty.
                        if(info.result.length()!=0) {
                            JsonParser jsonParser = new JsonParser();
                            JsonArray jsonArray = jsonParser.parse(info.result).getAsJsonArray();
                            Gson gson = new Gson();
                            // Each element is appended to the records already in exchangeList,
                            // because the list is not cleared first.
                            for(JsonElement element : jsonArray){
                                WhiteJiFenExchangeModel exchangeModel = gson.fromJson(element,WhiteJiFenExchangeModel.class);
                                exchangeList.add(exchangeModel);
                            }
                            exchangetrAdpter.notifyDataSetChanged();
                        }
                        else {
                            Toast.makeText(MeExchangetListActivity.this,"无数据显示",Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Toast.makeText(MeExchangetListActivity.this, "获取列表失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Drops the first six and the last seven characters and reads what remains as milliseconds
     * since the epoch. A 26-character input keeps the 13 characters at indexes 6 through 18. The
     * result is formatted as yyyy-MM-dd in the device's default time zone.
     */
    public static String DateStringCut(String dateText) {
        String date_First = dateText.substring(6,dateText.length()-7);
        System.out.println(date_First);
        Date date= new Date(Long.parseLong(date_First));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
    class exchangetrlistvewAdpter extends BaseAdapter{

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final WhiteJiFenExchangeModel model = exchangeList.get(position);
            // Each call inflates a fresh row view and binds it to the record at this position.
            View view = View.inflate(MeExchangetListActivity.this, R.layout.exchanget_listvew_item, null);
            TextView exchangetItemNameTV = (TextView)view.findViewById(R.id.exchangetItemNameTV);
            TextView exchangetItemJifenTV = (TextView)view.findViewById(R.id.exchangetItemJifenTV);
            TextView exchangetItemTimeTV = (TextView)view.findViewById(R.id.exchangetItemTimeTV);
            Button exchangetItemInfoBnt = (Button)view.findViewById(R.id.exchangetItemInfoBnt);
            // The listener captures this row's model, so a click opens the details of the record
            // shown in that row.
            exchangetItemInfoBnt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent jumpAct = new Intent(MeExchangetListActivity.this,WhiteJiFenExchangeInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("pk_id",model.pk_id);
                    jumpAct.putExtra("bundle",bundle);
                    // The record's id travels inside a Bundle stored under the extra key "bundle",
                    // and the activity is started for a result with request code 1027.
                    startActivityForResult(jumpAct,1027);
                }
            });

            exchangetItemNameTV.setText(model.app_account);
            exchangetItemJifenTV.setText(model.app_amount);
            exchangetItemTimeTV.setText(DateStringCut(model.app_date));
            return view;

        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public int getCount() {
            // The row count follows exchangeList, so it is 0 until the server reply has been
            // added.
            return exchangeList.size();
        }

    }
}
