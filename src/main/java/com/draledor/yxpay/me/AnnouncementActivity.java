/*
 * Lists announcements in a ListView through an inner adapter that reads the activity's modelList.
 * onCreate fills modelList with two models from AnnouncementModel.getTestModel before setting the
 * adapter, so the list has two rows and nothing changes them later. The back button finishes the
 * activity.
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
import android.widget.ListView;
import android.widget.TextView;

import com.draledor.yxpay.R;
import com.draledor.yxpay.model.AnnouncementModel;

import java.util.ArrayList;

public class AnnouncementActivity extends Activity implements OnClickListener{
	Button AnnouncementBackBnt;
	ListView AnnouncementLV;
	
	ArrayList<AnnouncementModel> modelList = new ArrayList<AnnouncementModel>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_announcement);
		
		AnnouncementBackBnt = (Button)findViewById(R.id.AnnouncementBackBnt);
		AnnouncementBackBnt.setOnClickListener(this);
		
		// The list is filled before the adapter is attached, so no notifyDataSetChanged call is
		// needed.
		modelList.add(AnnouncementModel.getTestModel());
		modelList.add(AnnouncementModel.getTestModel());
		AnnouncementLV = (ListView)findViewById(R.id.AnnnountcementListView);
		AnnouncementLV.setAdapter(new AnnounListAdapter());
	}

	@Override
	public void onClick(View view) {
		if(view.equals(AnnouncementBackBnt)){
			finish();
		}
	}
	/**
	 * An inner, non-static class, so it can read modelList and use the enclosing activity as the
	 * inflation context.
	 */
	class AnnounListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return  modelList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates only when the ListView has no recycled row to offer; reused rows are
			// refilled from the current model below.
			if(convertView == null){
				convertView = View.inflate(AnnouncementActivity.this, R.layout.item_announcement, null);
			}
			AnnouncementModel model = modelList.get(position);
			TextView titleTextView =(TextView) convertView.findViewById(R.id.AnnouncementListItemTitle);
			TextView contentTextView = (TextView) convertView.findViewById(R.id.AnnouncementListItemContent);
			titleTextView.setText(model.getTitle());
			contentTextView.setText(model.getContent());
			return convertView;
		}
		
	}
	
}
