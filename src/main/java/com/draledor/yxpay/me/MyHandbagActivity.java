/*
 * Shows three switchable pages under back, take-cash and recharge buttons. onCreate calls
 * setScorinfo, which fills modeListRebate with 24 RebateInfoModel.getTestMode() entries, inflates
 * three page layouts into scorList and attaches myRebateBaseAdapter to the list on the first page.
 * ScorAdapter then gives those three prebuilt views to the NoScrollViewPager, and three tab
 * buttons jump it to page 0, 1 or 2. The take-cash and recharge buttons start TakeCarshActivity
 * and MeRechargeActivity, and the back button finishes the activity.
 */
package com.draledor.yxpay.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.draledor.yxpay.R;
import com.draledor.yxpay.model.RebateInfoModel;
import com.draledor.yxpay.view.NoScrollViewPager;

import java.util.ArrayList;

public class MyHandbagActivity extends Activity implements OnClickListener{
	Button takeCarshBnt;
	Button rechargeBnt;
	Button gobackBnt;
	NoScrollViewPager scor_detail;
	/**
	 * Holds the pager's pages in display order, with the index equal to the page position. It must
	 * hold at least three views, one for each position ScorAdapter reports.
	 */
	ArrayList<LinearLayout> scorList = new ArrayList<LinearLayout>();
	/**
	 * Rows for the rebate list on page 0, read by position in myRebateBaseAdapter.
	 */
	ArrayList<RebateInfoModel> modeListRebate = new ArrayList<RebateInfoModel>();
	Button	handRebateinfoBnt;
	Button	handRechargeinfoBnt;
	Button	handPoundageinfoBnt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_handbag);
		gobackBnt = (Button)findViewById(R.id.meHandbagBackBnt);
		gobackBnt.setOnClickListener(this);
		takeCarshBnt = (Button)this.findViewById(R.id.me_takecashBnt);
		takeCarshBnt.setOnClickListener(this);
		rechargeBnt = (Button)this.findViewById(R.id.me_rechargeBnt);
		rechargeBnt.setOnClickListener(this);
		// Must run before the pager gets its adapter, because ScorAdapter reads scorList and
		// setScorinfo is what fills it.
		setScorinfo();
		scor_detail = (NoScrollViewPager)this.findViewById(R.id.scor_detail);
		scor_detail.setAdapter(new ScorAdapter());
		handRebateinfoBnt = (Button)findViewById(R.id.handRebateinfoBnt);
		handRechargeinfoBnt = (Button)findViewById(R.id.handRechargeinfoBnt);
		handPoundageinfoBnt = (Button)findViewById(R.id.handPoundageinfoBnt);
		handRebateinfoBnt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Each tab button maps to a fixed page index: rebate to 0, recharge to 1 and
				// poundage to 2. This matches the order in which setScorinfo adds the layouts to
				// scorList.
				scor_detail.setCurrentItem(0);
			}
		});
		handRechargeinfoBnt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				scor_detail.setCurrentItem(1);
			}
		});
		handPoundageinfoBnt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				scor_detail.setCurrentItem(2);
			}
		});
	}
	
	/**
	 * Fills the data first and then builds the pages. The rebate list's adapter reads the size of
	 * modeListRebate, so the entries are added before that adapter is attached.
	 */
	private void setScorinfo() {
		modeListRebate.add(RebateInfoModel.getTestMode());
		modeListRebate.add(RebateInfoModel.getTestMode());
		modeListRebate.add(RebateInfoModel.getTestMode());
		modeListRebate.add(RebateInfoModel.getTestMode());
		modeListRebate.add(RebateInfoModel.getTestMode());
		modeListRebate.add(RebateInfoModel.getTestMode());
		modeListRebate.add(RebateInfoModel.getTestMode());
		modeListRebate.add(RebateInfoModel.getTestMode());
		modeListRebate.add(RebateInfoModel.getTestMode());
		modeListRebate.add(RebateInfoModel.getTestMode());
		modeListRebate.add(RebateInfoModel.getTestMode());
		modeListRebate.add(RebateInfoModel.getTestMode());
		modeListRebate.add(RebateInfoModel.getTestMode());
		modeListRebate.add(RebateInfoModel.getTestMode());
		modeListRebate.add(RebateInfoModel.getTestMode());
		modeListRebate.add(RebateInfoModel.getTestMode());
		modeListRebate.add(RebateInfoModel.getTestMode());
		modeListRebate.add(RebateInfoModel.getTestMode());
		modeListRebate.add(RebateInfoModel.getTestMode());
		modeListRebate.add(RebateInfoModel.getTestMode());
		modeListRebate.add(RebateInfoModel.getTestMode());
		modeListRebate.add(RebateInfoModel.getTestMode());
		modeListRebate.add(RebateInfoModel.getTestMode());
		modeListRebate.add(RebateInfoModel.getTestMode());
		LinearLayout scorlayout0 = (LinearLayout)View.inflate(this, R.layout.hand_bag_rebateinfo, null);
		ListView rebateLV = (ListView) scorlayout0.findViewById(R.id.handBagRebateList);
		rebateLV.setAdapter(new myRebateBaseAdapter()); 
		LinearLayout scorlayout1 = (LinearLayout)View.inflate(this, R.layout.hand_bag_rechargeinfo, null);
		LinearLayout scorlayout2 = (LinearLayout)View.inflate(this, R.layout.hand_bag_poundageinfo, null);
		// The order of insertion sets the page order: hand_bag_rebateinfo is page 0,
		// hand_bag_rechargeinfo is page 1 and hand_bag_poundageinfo is page 2.
		scorList.add(scorlayout0);
		scorList.add(scorlayout1);
		scorList.add(scorlayout2);
	}

	@Override
	public void onClick(View arg0) {
		// Checks the back button first. Clicks on views other than these three buttons do nothing
		// here.
		if (gobackBnt.equals(arg0)) {
			this.finish();
		}else if (takeCarshBnt.equals(arg0)) {
			Intent intent = new Intent(this,TakeCarshActivity.class);
			startActivity(intent);
		}else if (rechargeBnt.equals(arg0)) {
			Intent intent = new Intent(this,MeRechargeActivity.class);
			startActivity(intent);
		}
	}
	class ScorAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			// Fixed at 3, the number of layouts setScorinfo puts into scorList, rather than read
			// from the list's size.
			return 3;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page is keyed by its own view, which is what instantiateItem returns, so a
			// plain identity check matches a page to its key.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Adds the same prebuilt view each time the page is created, so its list and its state
			// survive when the pager removes the page and later adds it back. destroyItem only
			// detaches the view.
			container.addView(scorList.get(position));
			return scorList.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(scorList.get(position));
		}
		
		
	}
	public class myRebateBaseAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return modeListRebate.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			// A row is inflated only when no recycled view is offered. All four TextViews are set
			// below on every call, so reused rows show this position's data.
			if (convertView == null) {
				convertView = LinearLayout.inflate(MyHandbagActivity.this, R.layout.item_rebateinfo, null);
			}
			TextView nametv = (TextView) convertView.findViewById(R.id.recommendnameTVid);
			TextView activMachineTV = (TextView) convertView.findViewById(R.id.activMachineTVid);
			TextView activDateTVid = (TextView) convertView.findViewById(R.id.activDateTVid);
			TextView moneyTV = (TextView) convertView.findViewById(R.id.moneyTVid);
			RebateInfoModel model = modeListRebate.get(position);
			nametv.setText(model.getRecommendname());
			activMachineTV.setText(model.getActivMachine());
			activDateTVid.setText(model.getActivDate());
			moneyTV.setText(model.getMoney());
			return convertView;
		}
		
	}
}
