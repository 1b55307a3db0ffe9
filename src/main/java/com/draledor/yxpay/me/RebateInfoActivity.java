/*
 * Shows rebate records in a pull-to-refresh list on a screen with no title bar. The list is backed
 * by the in-memory rebateList, which the anonymous adapter reads directly. It starts with 23
 * identical rows from getTestMode. A refresh inserts a new row at the head and a load-more appends
 * one at the tail, each after a 2000 ms delay on mHandler. Both end with onLoad. The back button
 * closes the screen.
 */
package com.draledor.yxpay.me;

import android.app.Activity;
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
import com.draledor.yxpay.model.RebateInfoModel;
import com.draledor.yxpay.view.xlist.XListView;
import com.draledor.yxpay.view.xlist.XListView.IXListViewListener;

import java.util.ArrayList;

public class RebateInfoActivity extends Activity implements IXListViewListener,OnClickListener {

	XListView RebateActXLV;
	ArrayList<RebateInfoModel> rebateList = new ArrayList<RebateInfoModel>();
	BaseAdapter myRebateActAdapter;
	private Handler mHandler;
	private int start = 0;
	private static int refreshCnt = 0;
	private Button rebateActBackBnt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_rebate_info);
		
		rebateActBackBnt = (Button) findViewById(R.id.rebateActBackBnt);
		rebateActBackBnt.setOnClickListener(this);
		// Twenty-three rows are added here before the adapter exists, so getCount returns 23 on
		// the first layout.
		rebateList.add(RebateInfoModel.getTestMode());
		rebateList.add(RebateInfoModel.getTestMode());
		rebateList.add(RebateInfoModel.getTestMode());
		rebateList.add(RebateInfoModel.getTestMode());
		rebateList.add(RebateInfoModel.getTestMode());
		rebateList.add(RebateInfoModel.getTestMode());
		rebateList.add(RebateInfoModel.getTestMode());
		rebateList.add(RebateInfoModel.getTestMode());
		rebateList.add(RebateInfoModel.getTestMode());
		rebateList.add(RebateInfoModel.getTestMode());
		rebateList.add(RebateInfoModel.getTestMode());
		rebateList.add(RebateInfoModel.getTestMode());
		rebateList.add(RebateInfoModel.getTestMode());
		rebateList.add(RebateInfoModel.getTestMode());
		rebateList.add(RebateInfoModel.getTestMode());
		rebateList.add(RebateInfoModel.getTestMode());
		rebateList.add(RebateInfoModel.getTestMode());
		rebateList.add(RebateInfoModel.getTestMode());
		rebateList.add(RebateInfoModel.getTestMode());
		rebateList.add(RebateInfoModel.getTestMode());
		rebateList.add(RebateInfoModel.getTestMode());
		rebateList.add(RebateInfoModel.getTestMode());
		rebateList.add(RebateInfoModel.getTestMode());
		
		RebateActXLV = (XListView) findViewById(R.id.rebateInfoActLV);
		myRebateActAdapter = new BaseAdapter() {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				RebateInfoModel model = rebateList.get(position);
				// Only a null convertView is inflated. A recycled row keeps its views, and all
				// four text fields are overwritten below.
				if (convertView==null) {
					convertView = View.inflate(RebateInfoActivity.this, R.layout.item_rebateinfo, null);
				}
				TextView recommendnameTV = (TextView) convertView.findViewById(R.id.recommendnameTVid);
				TextView activMachineTV = (TextView) convertView.findViewById(R.id.activMachineTVid);
				TextView activDateTV = (TextView) convertView.findViewById(R.id.activDateTVid);
				TextView moneyTV = (TextView) convertView.findViewById(R.id.moneyTVid);
				
				recommendnameTV.setText(model.getRecommendname());
				activMachineTV.setText(model.getActivMachine());
				activDateTV.setText(model.getActivDate());
				moneyTV.setText(model.getMoney());
				return convertView;
			}

			@Override
			public long getItemId(int arg0) {

				// The position doubles as the row id, and getItem returns the model at that
				// position. Both therefore agree with getView for the same index.
				return arg0;
			}

			@Override
			public Object getItem(int arg0) {
				return rebateList.get(arg0);
			}

			@Override
			public int getCount() {
				return rebateList.size();
			}
		};
		RebateActXLV.setAdapter(myRebateActAdapter);
		RebateActXLV.setPullLoadEnable(true);
		RebateActXLV.setXListViewListener(this);
		// The Handler is created on the UI thread, so the delayed runnables run there and may
		// change rebateList and the adapter.
		mHandler = new Handler();
	}
	
	
	@Override
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {
			public void run() {
				start = ++refreshCnt;
				// Inserting at index 0 shifts every existing row down by one. The adapter is then
				// set again rather than notified.
				rebateList.add(0, new RebateInfoModel("aaa", "cccccc", "bbbbb", "1235565"));
				RebateActXLV.setAdapter(myRebateActAdapter);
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
				// The appended row goes after the last index, and notifyDataSetChanged makes the
				// list redraw with the new count.
				rebateList.add(new RebateInfoModel("aaadd", "ccccccddd", "bbbbbddd", "12355651111"));
				myRebateActAdapter.notifyDataSetChanged();
				onLoad();
			}
		}, 2000);
	}
	/**
	 * Stops both indicators, whichever one started, so the refresh and load-more callbacks share
	 * one helper. It also labels the refresh time as 刚刚.
	 */
	private void onLoad() {
		RebateActXLV.stopRefresh();
		RebateActXLV.stopLoadMore();
		RebateActXLV.setRefreshTime("刚刚");
	}


	@Override
	public void onClick(View arg0) {
		if (arg0.equals(rebateActBackBnt)) {
			finish();
		}
		
	}

}
