/*
 * Shows a form with a phone number field, a code-request button and two password fields, and
 * checks their input on click. onCreate binds the views and registers the activity as click
 * listener for the back, code and submit buttons, and onClick dispatches by comparing the clicked
 * view. The code button only checks the phone number format with isMobileNO. The submit button
 * checks the phone and both passwords in turn, and each failure shows a short toast.
 */
package com.draledor.yxpay.me;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.draledor.yxpay.R;

public class MePayPasswordActivity extends Activity implements View.OnClickListener{
    Button mePayPasswordBackBnt;
    EditText mePaywordPhoneNumET;
    Button mePayPasswordGetNumberBnt;
    EditText mePayPasswordPasswordET;
    EditText mePayPasswordAgain;
    Button mePayPasswordSubmin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hiding the title must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_me_pay_password);

        mePayPasswordBackBnt = (Button)findViewById(R.id.mePayPasswordBackBnt);
        mePayPasswordBackBnt.setOnClickListener(this);

        mePaywordPhoneNumET = (EditText)findViewById(R.id.mePaywordPhoneNumET);
        mePayPasswordGetNumberBnt = (Button)findViewById(R.id.mePayPasswordGetNumberBnt);
        mePayPasswordGetNumberBnt.setOnClickListener(this);

        mePayPasswordPasswordET = (EditText)findViewById(R.id.mePayPasswordPasswordET);
        mePayPasswordAgain = (EditText)findViewById(R.id.mePayPasswordAgain);

        mePayPasswordSubmin = (Button)findViewById(R.id.mePayPasswordSubmin);
        mePayPasswordSubmin.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity with the three buttons bound in onCreate, and clicks from
        // any other view are ignored.
        if (v.equals(mePayPasswordBackBnt)){
            finish();
        }else if (v.equals(mePayPasswordGetNumberBnt)){       //获取验证码的按钮
            getTheCheckNumber();
        }else if (v.equals(mePayPasswordSubmin)){
            submitPasswordNet();
        }
    }

    private void submitPasswordNet() {//校验提交的密码输入
        mePayPasswordPasswordET = (EditText)findViewById(R.id.mePayPasswordPasswordET);
        mePayPasswordAgain = (EditText)findViewById(R.id.mePayPasswordAgain);
        // Checks run in order and only the first failing one shows a toast; when the passwords
        // match, nothing else happens here.
        if (TextUtils.isEmpty(mePaywordPhoneNumET.getText().toString())){
            Toast.makeText(this,"手机号码不能为空",Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(mePayPasswordPasswordET.getText().toString())){
            Toast.makeText(this,"密码不能为空",Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(mePayPasswordAgain.getText().toString())){
            Toast.makeText(this,"确认密码不能为空",Toast.LENGTH_SHORT).show();
        }else if (!mePayPasswordPasswordET.getText().toString().equals(mePayPasswordAgain.getText().toString())){
            Toast.makeText(this,"密码不一致",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取验证码前校验手机号
     */
    private void getTheCheckNumber() {
        if (TextUtils.isEmpty(mePaywordPhoneNumET.getText().toString())){
            Toast.makeText(this,"手机号码不能为空",Toast.LENGTH_SHORT).show();
        }else if(!isMobileNO(mePaywordPhoneNumET.getText().toString())){
            Toast.makeText(this,"错误手机号",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 判断输入的手机号
     */
    public static boolean isMobileNO(String mobiles){
        // The whole string must match: 11 characters, a leading 1, then 3, 5 or 8, then nine
        // digits. For example 13800000000 matches, 12800000000 fails at the second digit, and a
        // 10-digit number fails on length.
        String telRegex = "[1][358]\\d{9}";//"[1]"代表第1位为数字1，"[358]"代表第二位可以为3、5、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);
    }
}
