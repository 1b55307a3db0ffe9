/*
 * Shows the delivery address for a purchase and lets the user pick another one. onCreate loads
 * name, phone and address from the Datadefault preferences, falling back to placeholder text, and
 * shows them. The address button starts MeReceiveAddressListActivity for a result. When that
 * screen returns result code 1008, the chosen values are copied into the model, written back to
 * the same preferences through savse, and shown, so the next visit starts with the last choice.
 */
package com.draledor.yxpay.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.draledor.yxpay.R;
import com.draledor.yxpay.me.MeReceiveAddressListActivity;
import com.draledor.yxpay.model.AddressModel;

public class MallEnterBuyActivity extends Activity implements OnClickListener {

	private Button MallEnterBuyBackBnt;	
	private Button mallGetAddrButton;
	private TextView MallAddrNameTV;
	private TextView MallAddrStrTV;
	private AddressModel Addressmodel;	
	private SharedPreferences sp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mall_enter_buy);		
		MallEnterBuyBackBnt = (Button)findViewById(R.id.MallEnterBuyBackBnt);
		MallEnterBuyBackBnt.setOnClickListener(this);
	
		
		mallGetAddrButton = (Button)findViewById(R.id.MallGetAddr);
		mallGetAddrButton.setOnClickListener(this);
		
		MallAddrNameTV = (TextView)findViewById(R.id.MallAddrNameAndPhone);
		MallAddrStrTV = (TextView)findViewById(R.id.MallAddrStrTV);
	    // savse writes the same preferences file and keys, so the values read here are the last
	    // ones picked.
	    sp= getSharedPreferences("Datadefault", Context.MODE_PRIVATE);   
	      
		Addressmodel = new AddressModel();
		Addressmodel.setNameString(sp.getString("nameString","收件人未设置 " ));
		Addressmodel.setPhoneNum(sp.getString("phoneNum", "电话号码未设置"));
		Addressmodel.setAddrString(sp.getString("addrString", "需要的地址 未设置                                                                              "));
		
		// Name and phone are joined with no separator into one label.
		MallAddrNameTV.setText(Addressmodel.getNameString()+Addressmodel.getPhoneNum());
		MallAddrStrTV.setText(Addressmodel.getAddrString());
	}


	@Override
	public void onClick(View view) {
		if(view.equals(MallEnterBuyBackBnt)){
			finish();
			
		}else if(view.equals(mallGetAddrButton)){
			Intent intent = new Intent(this,MeReceiveAddressListActivity.class);
			// onActivityResult matches on result code 1008 alone, not on this request code.
			startActivityForResult(intent, 1007);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code, such as the cancel code from a back press, leaves the shown
		// address unchanged. The returned intent must hold a bundle extra named bundle for the
		// reads below.
		if(resultCode == 1008){
			Bundle bundle = data.getBundleExtra("bundle");
			String nameString = bundle.getString("nameString");
			String phoneNum = bundle.getString("phoneNum");
			String addrString = bundle.getString("addrString");
			Addressmodel.setNameString(nameString);
			Addressmodel.setPhoneNum(phoneNum);
			Addressmodel.setAddrString(addrString);
			savse(nameString, phoneNum, addrString);
			
			MallAddrNameTV.setText(nameString+phoneNum);
			MallAddrStrTV.setText(addrString);
			
			Log.i("chick item", "eeeee"+nameString+phoneNum+addrString);
		}
	}
	private void savse(String nameString,String phoneNum,String addrString){

		// commit writes synchronously, so the values are stored before the views are updated.
		sp= getSharedPreferences("Datadefault", Context.MODE_PRIVATE);  
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("nameString", nameString);
		editor.putString("phoneNum", phoneNum);
		editor.putString("addrString", addrString);
		editor.commit();
	}
}
