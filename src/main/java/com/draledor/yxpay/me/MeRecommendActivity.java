/*
 * Shows a pull-to-refresh list of recommendations. onCreate seeds recommendList with 26
 * RecommendModel.getTestRecommendModel() entries, builds an anonymous adapter over that list and
 * registers this activity as the XListView's listener. onRefresh and onLoadMore each post a task
 * to mHandler that runs two seconds later. The task inserts a new entry at the top or the end of
 * recommendList, updates the view and calls onLoad to end the loading state. All list changes
 * happen in those posted tasks, on the thread that created mHandler in onCreate.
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
import com.draledor.yxpay.model.RecommendModel;
import com.draledor.yxpay.view.xlist.XListView;
import com.draledor.yxpay.view.xlist.XListView.IXListViewListener;

import java.util.ArrayList;

public class MeRecommendActivity extends Activity implements OnClickListener,IXListViewListener{
	private Button meRecommendActBackBnt;
	XListView recommendInfoActLV;
	/**
	 * Backing list for the adapter. Rows appear in list order, so index 0 is the top row.
	 */
	ArrayList<RecommendModel>	recommendList = new ArrayList<RecommendModel>();
	BaseAdapter		RecommendActAdapter;
	private Handler mHandler;
	private int start = 0;
	/**
	 * Because this counter is static, it is kept across all instances of this activity in the
	 * process. For example, if one instance refreshes twice and a new instance then refreshes
	 * once, start in the new instance becomes 3.
	 */
	private static int refreshCnt = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_me_recommend);
		meRecommendActBackBnt = (Button)this.findViewById(R.id.meRecommendActBackBnt);
		meRecommendActBackBnt.setOnClickListener(this);
		recommendInfoActLV = (XListView) this.findViewById(R.id.recommendInfoActLV);
		recommendList.add(RecommendModel.getTestRecommendModel());
		recommendList.add(RecommendModel.getTestRecommendModel());
		recommendList.add(RecommendModel.getTestRecommendModel());
		recommendList.add(RecommendModel.getTestRecommendModel());
		recommendList.add(RecommendModel.getTestRecommendModel());
		recommendList.add(RecommendModel.getTestRecommendModel());
		recommendList.add(RecommendModel.getTestRecommendModel());
		recommendList.add(RecommendModel.getTestRecommendModel());
		recommendList.add(RecommendModel.getTestRecommendModel());
		recommendList.add(RecommendModel.getTestRecommendModel());
		recommendList.add(RecommendModel.getTestRecommendModel());
		recommendList.add(RecommendModel.getTestRecommendModel());
		recommendList.add(RecommendModel.getTestRecommendModel());
		recommendList.add(RecommendModel.getTestRecommendModel());
		recommendList.add(RecommendModel.getTestRecommendModel());
		recommendList.add(RecommendModel.getTestRecommendModel());
		recommendList.add(RecommendModel.getTestRecommendModel());
		recommendList.add(RecommendModel.getTestRecommendModel());
		recommendList.add(RecommendModel.getTestRecommendModel());
		recommendList.add(RecommendModel.getTestRecommendModel());
		recommendList.add(RecommendModel.getTestRecommendModel());
		recommendList.add(RecommendModel.getTestRecommendModel());
		recommendList.add(RecommendModel.getTestRecommendModel());
		recommendList.add(RecommendModel.getTestRecommendModel());
		recommendList.add(RecommendModel.getTestRecommendModel());
		recommendList.add(RecommendModel.getTestRecommendModel());
		// getItem and getItemId both go by position, so an item's id is its current index. That id
		// shifts by one for every row after an insert at index 0.
		RecommendActAdapter = new BaseAdapter(){

			@Override
			public int getCount() {
				return recommendList.size();
			}

			@Override
			public Object getItem(int arg0) {
				return recommendList.get(arg0);
			}

			@Override
			public long getItemId(int arg0) {
				return arg0;
			}
			@Override
			public View getView(int position, View convertView, ViewGroup arg2) {
				RecommendModel model = recommendList.get(position);
				// A new item_recommend row is inflated only when no recycled view is offered. The
				// three setText calls below run every time, so a reused row shows this position's
				// data.
				if (convertView == null) {
					convertView = View.inflate(MeRecommendActivity.this, R.layout.item_recommend, null);
				}
				TextView recommendnameTV = (TextView)convertView.findViewById(R.id.recommendNameActTVid);
				TextView recommendHigherTV = (TextView)convertView.findViewById(R.id.recommendHigherActTVid);
				TextView recommendActityNumTV = (TextView)convertView.findViewById(R.id.recommendActityNumActTVid);
				recommendnameTV.setText(model.getRecommendName());
				recommendHigherTV.setText(model.getRecommendHigher());
				recommendActityNumTV.setText(model.getRecommendActityNum());
				return convertView;
			} 
		};
		recommendInfoActLV.setAdapter(RecommendActAdapter);
		recommendInfoActLV.setPullLoadEnable(true);
		recommendInfoActLV.setXListViewListener(this);
		// Created here on the UI thread, so its postDelayed tasks run on that thread. The refresh
		// and load-more callbacks post to it, so it must exist before the first of them fires.
		mHandler = new Handler();
	}

	@Override
	public void onRefresh() {

		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Increments the shared counter first, so start holds the number of refreshes done
				// so far, including this one.
				start = ++refreshCnt;
				recommendList.add(0, new RecommendModel("aaa", "cccccc", "bbbbb"));
				// Re-attaching the adapter makes the list rebuild all rows, which shows the entry
				// just inserted at index 0.
				recommendInfoActLV.setAdapter(RecommendActAdapter);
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
				recommendList.add(new RecommendModel("aaadd", "ccccccddd", "bbbbbddd"));
				// The new entry goes at the end, and notifyDataSetChanged makes the list read
				// getCount again and draw the added row.
				RecommendActAdapter.notifyDataSetChanged();
				onLoad();
			}
		}, 2000);
	}
	private void onLoad() {
		// Both delayed tasks call this method, so it stops both kinds of loading instead of
		// tracking which one is running. It then sets the refresh-time label to a fixed string.
		recommendInfoActLV.stopRefresh();
		recommendInfoActLV.stopLoadMore();
		recommendInfoActLV.setRefreshTime("刚刚");
	}
	
	@Override
	public void onClick(View arg0) {
		// Other clicks are ignored; only the back button finishes the activity.
		if (arg0.equals(meRecommendActBackBnt)) {
			this.finish();
		}
	}
	
}
