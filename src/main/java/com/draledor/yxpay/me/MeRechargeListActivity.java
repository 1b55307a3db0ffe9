/*
 * Shows a list of recharge records under a back button. onCreate fills modelArrayList with five
 * RechargeModel.getModel() results and then attaches the inner meListAdapter. That adapter reads
 * the same list by position and fills one item_recharge row per entry with date, money and type
 * text. The list is filled before the adapter is set, because getCount reads its size.
 */
package com.draledor.yxpay.me;

import android.app.Activity;
import android.os.Bundle;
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
import com.draledor.yxpay.model.RechargeModel;

import java.util.ArrayList;

public class MeRechargeListActivity extends Activity implements OnClickListener {
	Button meRechargeListBackBnt;
	ListView	MeRechargeLV;
	/**
	 * Shared with meListAdapter, whose row count is this list's size, so five entries here give
	 * five rows.
	 */
	public ArrayList<RechargeModel>	modelArrayList = new ArrayList<RechargeModel>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_me_recharge_list);
		meRechargeListBackBnt = (Button) this.findViewById(R.id.meRechargeListBackBnt);
		meRechargeListBackBnt.setOnClickListener(this);
		modelArrayList.add(RechargeModel.getModel());
		modelArrayList.add(RechargeModel.getModel());
		modelArrayList.add(RechargeModel.getModel());
		modelArrayList.add(RechargeModel.getModel());
		modelArrayList.add(RechargeModel.getModel());
		MeRechargeLV = (ListView) this.findViewById(R.id.MeRechargeLV);
		MeRechargeLV.setAdapter(new meListAdapter());
	}


	@Override
	public void onClick(View arg0) {
		// Compares the clicked view with the stored button, so the activity finishes only when the
		// back button is clicked.
		if (arg0.equals(meRechargeListBackBnt)) {
			this.finish();
		}
	}


	class meListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return modelArrayList.size();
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
			RechargeModel model = modelArrayList.get(position);
			// Recycled rows arrive through convertView, and a new item_recharge row is inflated
			// only when none is offered. All three TextViews are set below on every call, so a
			// reused row never keeps the previous entry's text.
			if (convertView == null) {
				convertView = LinearLayout.inflate(MeRechargeListActivity.this, R.layout.item_recharge, null);
			}
			TextView rechargeDateTV = (TextView) convertView.findViewById(R.id.rechargeDate);
			rechargeDateTV.setText(model.getDateString());
			TextView rechargeMoneyTV = (TextView) convertView.findViewById(R.id.rechargeMoney);
			rechargeMoneyTV.setText(model.getMoneyString());
			TextView rechargestypeTV = (TextView) convertView.findViewById(R.id.rechargestype);
			rechargestypeTV.setText(model.getTypeString());
			return convertView;
		}

		
	}
}
