/*
 * Shows a pull-to-refresh list of orders with back and payment-return buttons. onCreate seeds
 * orderArrayList with nine OrderModel.gettestModel() entries and wraps the list in an anonymous
 * adapter that fills the eleven TextViews of each item_roder row. onRefresh and onLoadMore post
 * tasks to mHandler that, after two seconds, add an OrderModel.gettest2Model() entry at the top or
 * the end, update the list and call onLoad to end the loading state. The payment-return button
 * opens PaymentReturnListActivity.
 */
package com.draledor.yxpay.me;

import android.app.Activity;
import android.content.Intent;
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
import com.draledor.yxpay.model.OrderModel;
import com.draledor.yxpay.view.xlist.XListView;
import com.draledor.yxpay.view.xlist.XListView.IXListViewListener;

import java.util.ArrayList;

public class MyOrderActivity extends Activity implements OnClickListener,IXListViewListener {
	Button myOrderdBackBnt;
	Button orderReturnPaymentJumpBtn;
	XListView OrderInfoActLV;
	BaseAdapter orderListAdapter;
	private Handler mHandler;
	private int start = 0;
	/**
	 * Because this counter is static, it counts refreshes across every instance of this activity
	 * in the process, not per screen.
	 */
	private static int refreshCnt = 0;
	/**
	 * Backing list for orderListAdapter, with index 0 as the top row. The delayed tasks add to it
	 * on the UI thread.
	 */
	ArrayList<OrderModel> orderArrayList = new ArrayList<OrderModel>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_order);
		myOrderdBackBnt = (Button)this.findViewById(R.id.myOrderdBackBnt);
		myOrderdBackBnt.setOnClickListener(this);
		orderReturnPaymentJumpBtn = (Button)this.findViewById(R.id.orderReturnPaymentJumpBtn);
		orderReturnPaymentJumpBtn.setOnClickListener(this);
		orderArrayList.add(OrderModel.gettestModel());
		orderArrayList.add(OrderModel.gettestModel());
		orderArrayList.add(OrderModel.gettestModel());
		orderArrayList.add(OrderModel.gettestModel());
		orderArrayList.add(OrderModel.gettestModel());
		orderArrayList.add(OrderModel.gettestModel());
		orderArrayList.add(OrderModel.gettestModel());
		orderArrayList.add(OrderModel.gettestModel());
		orderArrayList.add(OrderModel.gettestModel());
		OrderInfoActLV = (XListView)this.findViewById(R.id.OrderInfoActLV);
		orderListAdapter = new BaseAdapter(){

			@Override
			public int getCount() {
				return orderArrayList.size();
			}

			@Override
			public Object getItem(int arg0) {
				return orderArrayList.get(arg0);
			}

			@Override
			public long getItemId(int arg0) {
				// The id is the current position, so the ids of all later rows shift when
				// onRefresh inserts an entry at index 0.
				return arg0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup arg2) {
				OrderModel model = orderArrayList.get(position);
				// A new item_roder row is inflated only when no recycled view comes in. Each field
				// is set below on every call, so a reused row never keeps another order's values.
				if (convertView == null) {
					convertView = View.inflate(MyOrderActivity.this, R.layout.item_roder, null);
				}
				TextView OrderNumTV = (TextView)convertView.findViewById(R.id.OrderNumTV);
				TextView orderDateTV = (TextView)convertView.findViewById(R.id.orderDateTV);
				TextView orderMachineNameTV = (TextView)convertView.findViewById(R.id.orderMachineNameTV);
				TextView orderMachineCountTV = (TextView)convertView.findViewById(R.id.orderMachineCountTV);
				TextView orderOneMachineMoneytv = (TextView)convertView.findViewById(R.id.orderOneMachineMoneytv);
				TextView OrderDepositMoneytv = (TextView)convertView.findViewById(R.id.OrderDepositMoneytv);
				TextView OrderAddrNameTV = (TextView)convertView.findViewById(R.id.OrderAddrName);
				TextView OrderAddrAddr = (TextView)convertView.findViewById(R.id.OrderAddrAddr);
				TextView orderStateTv = (TextView)convertView.findViewById(R.id.orderStateTv);
				TextView orderMachineActivit = (TextView)convertView.findViewById(R.id.orderMachineActivit);
				TextView DepositModeyIsReturn = (TextView)convertView.findViewById(R.id.DepositModeyIsReturn);
				OrderNumTV.setText(model.getOrderNum());
				orderDateTV.setText(model.getOrderDate());
				orderMachineNameTV.setText(model.getOrderMachineName());
				orderMachineCountTV.setText(model.getOrderMachineCount());
				orderOneMachineMoneytv.setText(model.getOrderOneMachineMoney());
				OrderDepositMoneytv.setText(model.getOrderDepositMoney());
				OrderAddrNameTV.setText(model.getOrderAddrName());
				OrderAddrAddr.setText(model.getOrderAddrAddr());
				orderStateTv.setText(model.getOrderState());
				OrderNumTV.setText(model.getOrderNum());
				orderMachineActivit.setText(model.getOrderMachineActivit());
				DepositModeyIsReturn.setText(model.getDepositModeyIsReturn());
				return convertView;
			} 
		};
		OrderInfoActLV.setAdapter(orderListAdapter);
		OrderInfoActLV.setPullLoadEnable(true);
		OrderInfoActLV.setXListViewListener(this);
		// The refresh and load-more callbacks post to this Handler, which is created on the UI
		// thread, so their list changes run on the thread that draws the list.
		mHandler = new Handler();
	}
	@Override
	public void onRefresh() {

		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// The counter goes up before it is used, so the first refresh in the process sets
				// start to 1.
				start = ++refreshCnt;
				orderArrayList.add(0, OrderModel.gettest2Model());
				// Re-attaching the adapter rebuilds all rows, so the entry inserted at index 0
				// appears at the top.
				OrderInfoActLV.setAdapter(orderListAdapter);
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
				orderArrayList.add(OrderModel.gettest2Model());
				// Appending and then notifying makes the list read getCount again and draw the
				// added last row.
				orderListAdapter.notifyDataSetChanged();
				onLoad();
			}
		}, 2000);
	}
	private void onLoad() {
		// Both delayed tasks call this method, so it stops both refresh and load-more and then
		// sets a fixed refresh-time label.
		OrderInfoActLV.stopRefresh();
		OrderInfoActLV.stopLoadMore();
		OrderInfoActLV.setRefreshTime("刚刚");
	}
	@Override
	public void onClick(View arg0) {
		if (arg0.equals(myOrderdBackBnt)) {
			this.finish();
		}
		// This is a separate check rather than an else-if. A click comes from one view, so at most
		// one branch runs.
		if (arg0.equals(orderReturnPaymentJumpBtn)) {
			Intent intent = new Intent(this,PaymentReturnListActivity.class);
			startActivity(intent);
		}
	}
}
