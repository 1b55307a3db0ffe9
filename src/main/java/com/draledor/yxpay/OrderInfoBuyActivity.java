/*
 * Displays the points-exchange detail layout in a window with no title bar and the app's status
 * bar color, and closes itself when onClick receives the back button.
 */
package com.draledor.yxpay;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.draledor.yxpay.utils.StatusBarUtils;

/**
 * 积分兑换的详情Activity
 *
 */
public class OrderInfoBuyActivity extends Activity implements View.OnClickListener {
    Button MallBuyOrderInfoBackBnt;
    Button MallBuyOrderPaySubmitBnt;
    TextView MallBuyOrderPayIllustrate;
    TextView MallBuyOrderGoodNameTV;
    TextView MallBuyOrderPayCoutED;
    TextView MallBuyOrderPayBankUseNameTV;
    TextView MallBuyOrderPayBankTV;
    TextView MallBuyOrderPayBankCardNumberTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, since window features cannot be requested after
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_order_info_buy);
        StatusBarUtils.setWindowStatusBarColor(this,R.drawable.bgbule);
    }

    @Override
    public void onClick(View v) {
        if(v.equals(MallBuyOrderInfoBackBnt)){
            OrderInfoBuyActivity.this.finish();
        }else if(v.equals(MallBuyOrderPaySubmitBnt)){
        }
    }
}
