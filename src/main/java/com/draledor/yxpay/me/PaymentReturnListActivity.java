/*
 * Shows payment return records in a pull-to-refresh list on a screen with no title bar. The list
 * is backed by the in-memory modelList, which the anonymous adapter reads directly. Refresh and
 * load-more gestures call onRefresh and onLoadMore. After 2000 ms on mHandler, these insert a row
 * at the head or append one at the tail, then call onLoad to end the indicators. The back button
 * closes the screen.
 */
package com.draledor.yxpay.me;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.draledor.yxpay.R;
import com.draledor.yxpay.model.PaymentReturnListModel;
import com.draledor.yxpay.view.xlist.XListView;
import com.draledor.yxpay.view.xlist.XListView.IXListViewListener;

import java.util.ArrayList;

public class PaymentReturnListActivity extends Activity implements IXListViewListener,OnClickListener{

	
	XListView paymentReturnXLV;
	ArrayList<PaymentReturnListModel> modelList = new ArrayList<PaymentReturnListModel>();
	BaseAdapter paymentReturnAdapter;
	private Handler mHandler;
	private int start = 0;
	private static int refreshCnt = 0;
	
	Button PaymentReturnListBackBnt;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_payment_return_list);
		
		PaymentReturnListBackBnt = (Button) findViewById(R.id.PaymentReturnListBackBnt);
		PaymentReturnListBackBnt.setOnClickListener(this);
		
		modelList.add(PaymentReturnListModel.getTestModel());
		modelList.add(PaymentReturnListModel.getTestModel2());
		paymentReturnXLV = (XListView) findViewById(R.id.paymentReturnXLV);
		paymentReturnAdapter = new BaseAdapter() {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				PaymentReturnListModel model = modelList.get(position);
				// Only a null convertView is inflated. A recycled row is reused as is, and every
				// field below is rewritten so no old values stay on it.
				if (convertView==null) {
					convertView = View.inflate(PaymentReturnListActivity.this, R.layout.item_payment_return, null);
				}
				TextView paymentReturnTitle = (TextView) convertView.findViewById(R.id.paymentReturnTitle);
				TextView paymentIsSuccReturn = (TextView) convertView.findViewById(R.id.paymentIsSuccReturn);
				TextView paymentReturnDateTime = (TextView) convertView.findViewById(R.id.paymentReturnDateTime);
				TextView paymentReturnNum = (TextView) convertView.findViewById(R.id.paymentReturnNum);
				TextView paymentReturnMoney = (TextView) convertView.findViewById(R.id.paymentReturnMoney);
				paymentReturnTitle.setText(model.getPaymentReturnTitle());
				paymentReturnDateTime.setText(model.getPaymentReturnDateTime());
				// The number is wrapped in full-width brackets after 尾号, and the money gets a ￥
				// prefix, so 1234 shows as 尾号（1234）.
				paymentReturnNum.setText("尾号（"+model.getPaymentReturnNum()+"）");
				paymentReturnMoney.setText("￥"+model.getPaymentReturnMoney());
				// Both branches set text and colour: blue for 成功 and red for 失败. This way a
				// recycled row never keeps the previous row's status.
				if (model.getPaymentIsSuccReturn()) {
					paymentIsSuccReturn.setText("成功");
					paymentIsSuccReturn.setBackgroundColor(Color.parseColor("#4282ef"));
				}else {
					paymentIsSuccReturn.setText("失败");
					paymentIsSuccReturn.setBackgroundColor(Color.parseColor("#ff0000"));
				}
				return convertView;
			}

			@Override
			public long getItemId(int arg0) {

				return 0;
			}

			@Override
			public Object getItem(int arg0) {

				return null;
			}

			@Override
			public int getCount() {

				return modelList.size();
			}
		};
		paymentReturnXLV.setAdapter(paymentReturnAdapter);
		paymentReturnXLV.setPullLoadEnable(true);
		paymentReturnXLV.setXListViewListener(this);
		// The Handler is created on the UI thread, so the delayed runnables below run there and
		// may safely change modelList and the adapter.
		mHandler = new Handler();
	}
	
	
	
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {
			public void run() {
				start = ++refreshCnt;
				// The new row goes to index 0, shifting every other row down by one. The same
				// adapter is then set again rather than notified as in onLoadMore.
				modelList.add(0,PaymentReturnListModel.getTestModel2());
				paymentReturnXLV.setAdapter(paymentReturnAdapter);
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {

		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Log.i("aa", "aa");
				modelList.add(PaymentReturnListModel.getTestModel());
				paymentReturnAdapter.notifyDataSetChanged();
				onLoad();
			}
		}, 2000);
	}
	/**
	 * Stops both the refresh and load-more indicators, whichever one started, so both delayed
	 * callbacks can share this helper. The refresh time label becomes 刚刚.
	 */
	private void onLoad() {
		paymentReturnXLV.stopRefresh();
		paymentReturnXLV.stopLoadMore();
		paymentReturnXLV.setRefreshTime("刚刚");
	}



	@Override
	public void onClick(View arg0) {
		// Only the back button is handled; a click from any other view does nothing.
		if (arg0.equals(PaymentReturnListBackBnt)) {
			finish();
		}
	}

}
