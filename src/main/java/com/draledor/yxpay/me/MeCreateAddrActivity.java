/*
 * Screen for entering one delivery address: the back button finishes without a result, while save
 * requires name, phone, postcode and address to be non-empty, writes an AddressModel with the
 * checkbox value through xUtils DbUtils, and only after a successful write finishes with result
 * code 1010. An incomplete form or a database error shows a toast and keeps the screen open.
 */
package com.draledor.yxpay.me;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.draledor.yxpay.R;
import com.draledor.yxpay.model.AddressModel;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

/**
 * 新建收货地址,保存到数据库后以返回码1010返回
 */
public class MeCreateAddrActivity extends Activity implements View.OnClickListener{
    Button createAddrBackBnt;
    Button createAddrSaveBnt;
    EditText createAddrNameET;
    EditText createAddrPhoneET;
    EditText createAddrPostcodeET;
    EditText createAddrAddrET;
    CheckBox createAddrDefaultCB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_me_create_addr);
        createAddrBackBnt = (Button)findViewById(R.id.createAddrBackBnt);
        createAddrBackBnt.setOnClickListener(this);
        createAddrSaveBnt = (Button)findViewById(R.id.createAddrSaveBnt);
        createAddrSaveBnt.setOnClickListener(this);
        createAddrNameET = (EditText)findViewById(R.id.createAddrNameET);
        createAddrPhoneET = (EditText)findViewById(R.id.createAddrPhoneET);
        createAddrPostcodeET = (EditText)findViewById(R.id.createAddrPostcodeET);
        createAddrAddrET = (EditText)findViewById(R.id.createAddrAddrET);
        createAddrDefaultCB = (CheckBox)findViewById(R.id.createAddrDefaultCB);
    }

    @Override
    public void onClick(View view) {
        // Compared by identity with the stored buttons; any other clicked view does nothing.
        if (view.equals(createAddrBackBnt)){
            // No setResult here, so the caller receives the default cancelled code and no reload
            // signal.
            finish();
        }else if (view.equals(createAddrSaveBnt)){
            String name = createAddrNameET.getText().toString();
            String phone = createAddrPhoneET.getText().toString();
            String postcode = createAddrPostcodeET.getText().toString();
            String addr = createAddrAddrET.getText().toString();
            // All four text fields are required; the default checkbox may stay unchecked. Nothing
            // is trimmed, so a field of spaces passes.
            if (name.isEmpty() || phone.isEmpty() || postcode.isEmpty() || addr.isEmpty()){
                Toast.makeText(this, "请填写完整的地址信息", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // Opens the default xUtils database for this context and inserts the new row; 0 is
                // passed as the first constructor argument.
                DbUtils.create(this).save(new AddressModel(0, name, phone, postcode, addr, createAddrDefaultCB.isChecked()));
            } catch (DbException e) {
                // On a failed write the screen stays open with its fields intact and no result
                // code is set.
                e.printStackTrace();
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
                return;
            }
            setResult(1010);//以返回码1010返回,列表重新读取数据库
            finish();
        }
    }
}
