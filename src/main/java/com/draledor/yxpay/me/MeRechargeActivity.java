/*
 * Shows a recharge screen with a back button, a link to the recharge history and a radio group of
 * payment choices. Both choosing an option and pressing submit look up the checked radio button by
 * id and show its label in a short toast. The history button opens MeRechargeListActivity.
 */
package com.draledor.yxpay.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.draledor.yxpay.R;

public class MeRechargeActivity extends Activity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{

    private Button meRechargeBackBnt;

    private Button meRechargeListBnt;//充值记录的按钮
    private RadioGroup radiosGroup;  //支付的种类单选框
    private Button submitBnt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_me_recharge);
        meRechargeBackBnt = (Button)findViewById(R.id.meRechargeBackBnt);
        meRechargeBackBnt.setOnClickListener(this);

        meRechargeListBnt = (Button)findViewById(R.id.meRechargeListBnt);
        meRechargeListBnt.setOnClickListener(this);

        radiosGroup = (RadioGroup)findViewById(R.id.recharge_RG);
        radiosGroup.setOnCheckedChangeListener(this);

        submitBnt = (Button)findViewById(R.id.recharge_submitBtn);
        submitBnt.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (meRechargeBackBnt.equals(view)){
            finish();
        }else if (submitBnt.equals(view)) {  //提交充值
            // getCheckedRadioButtonId gives the id of the current choice in recharge_RG, which
            // findViewById turns back into its RadioButton for the label.
            RadioButton rButton = (RadioButton) findViewById(radiosGroup.getCheckedRadioButtonId());
            Toast.makeText(this,rButton.getText(),Toast.LENGTH_SHORT).show();
        }else if (meRechargeListBnt.equals(view)){
            Intent intent = new Intent(this,MeRechargeListActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The id i passed in is the newly checked button, so its label is shown on every change.
        if (radiosGroup.equals(radioGroup)){
            RadioButton rButton = (RadioButton) findViewById(i);
            Toast.makeText(this,rButton.getText(),Toast.LENGTH_SHORT).show();
        }


    }

}
