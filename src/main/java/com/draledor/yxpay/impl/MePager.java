/*
 * Builds the "me" tab page: a header with the logged-in account and member level, and a fixed menu
 * list whose rows open other screens. The constructor inflates the layout and fills the row labels
 * once. Each onStart calls initData, which reloads the user record from preferences, looks up the
 * child views, attaches a new adapter and item-click listener, and fills the header. The adapter's
 * getView and the click switch both key on row position, so NameList, iconID and the switch cases
 * must stay aligned index for index. The user record is shared state that the row renderer and the
 * click handler read later.
 */
package com.draledor.yxpay.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draledor.yxpay.AboutYXActivity;
import com.draledor.yxpay.LoginActivity;
import com.draledor.yxpay.MemberUpdageActivity;
import com.draledor.yxpay.MyIntegrationActivity;
import com.draledor.yxpay.MyTeamListActivity;
import com.draledor.yxpay.PerfectMeDataActivity;
import com.draledor.yxpay.R;
import com.draledor.yxpay.RecommendManageListActivity;
import com.draledor.yxpay.RecommendNumberOrderListActivity;
import com.draledor.yxpay.me.MeChangepasswordActivity;
import com.draledor.yxpay.yxmodel.UserBaseModel;

import java.util.ArrayList;

public class MePager extends BasePager{

	/**
	 * Row labels indexed by list position (12 entries, 0 to 11). An empty string marks a
	 * non-clickable row. Inserting or removing an entry shifts every position-based branch in
	 * getView and in the click switch.
	 */
	public ArrayList<String> NameList = new ArrayList<String>();
	/**
	 * Icons parallel to NameList by index. The 0 entries sit at the empty-label positions 2, 6 and
	 * 11, which take the else branch in getView, so they never reach setImageResource.
	 */
	public int[] iconID ={
			R.drawable.my_jifen,
			R.drawable.my_dingdan,
			0,
			R.drawable.tuijian2,
			R.drawable.tuijianma,
			R.drawable.huiyuan,
			0,
			R.drawable.ziliao,
			R.drawable.xiugai_mima,
			R.drawable.kefu,
			R.drawable.my_dingdan,
			0
	};
	public View meLayout;
	public ImageView heardImageView;
	public ListView meLv;
	TextView phoneNumberUserTV;
	UserBaseModel userModel;
	TextView MeMemberTypeTextView;
	ImageView MeMemberTypeImageView;
	/**
	 * The layout is added to flContent here, before any initData, so initChildView's findViewById
	 * calls can find the views. NameList is filled only in this constructor, so repeated onStart
	 * calls do not duplicate rows.
	 */
	public MePager(Activity mActivity) {
		super(mActivity);
		tvTitle.setText("我的");
		meLayout = View.inflate(mActivity, R.layout.pager_me, null);
		flContent.addView(meLayout);
		MeSetListNames();
	}
	@Override
	public void initData() {		
		// Reloaded on every initData, so the adapter and click listener, which read this field
		// when they run, see the state saved after returning from other screens.
		userModel=UserBaseModel.getUserModelFromPre(mActivity);
		initChildView();
		phoneNumberUserTV.setText(userModel.us_account);
		MeMemberTypeTextView.setText(userModel.ug_name);
		// ug_keyid "1", "2" or "3" picks the red, blue or green gem. Any other value leaves the
		// image view unchanged.
		if (userModel.ug_keyid.equals("1")) {
			MeMemberTypeImageView.setImageResource(R.drawable.red_gem);
		}else if (userModel.ug_keyid.equals("2")) {
			MeMemberTypeImageView.setImageResource(R.drawable.blue_gem);
		}else if (userModel.ug_keyid.equals("3")) {
			MeMemberTypeImageView.setImageResource(R.drawable.green_gem);
		}
	}
	private void MeSetListNames(){
		NameList.add("我的积分");
		NameList.add("我的订单");
		NameList.add("");
		NameList.add("我的推荐");
		NameList.add("推荐码管理");
		NameList.add("会员升级");
		NameList.add("");
		NameList.add("个人资料");
		NameList.add("修改密码");
		NameList.add("客服咨询");
		NameList.add("关于");
		NameList.add("");
	}
	private void initChildView(){
		heardImageView=(ImageView)flContent.findViewById(R.id.YXheardImageView);
		phoneNumberUserTV=(TextView)flContent.findViewById(R.id.phoneNumberUserTV);
		MeMemberTypeTextView =(TextView)flContent.findViewById(R.id.MeMemberTypeTextView);
		MeMemberTypeImageView =(ImageView)flContent.findViewById(R.id.MeMemberTypeImageView);
		meLv = (ListView)flContent.findViewById(R.id.me_listview);
		// A new adapter and listener are attached on each initData. The count comes from NameList,
		// so 12 rows.
		meLv.setAdapter(new BaseAdapter(){

			@Override
			public int getCount() {
				return NameList.size();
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
			public View getView(int position, View convertView, ViewGroup parent) {
				
				// A fresh row is inflated on every call; convertView is not reused.
				RelativeLayout item_view = (RelativeLayout)RelativeLayout.inflate(mActivity, R.layout.me_list_item, null);
				TextView meNameTextView = (TextView)item_view.findViewById(R.id.me_item_name);
				ImageView imageView=(ImageView)item_view.findViewById(R.id.me_item_icon_image);
				Button myotherButton =(Button)item_view.findViewById(R.id.me_item_otherBnt);
				//名称为空的项画分隔块
				if (NameList.get(position) != "") {
					meNameTextView.setText(NameList.get(position));
					imageView.setImageResource(iconID[position]);
					// Position 4 (recommend-code management) gets a buy button. It opens the order
					// list with p_sort "2" and request code 11, the same screen row 1 opens with
					// p_sort "0".
					if (position == 4) {
						myotherButton.setText("      购买");
						myotherButton.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent jumpAct = new Intent(mActivity,RecommendNumberOrderListActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("p_sort", "2");
								jumpAct.putExtra("bundle", bundle);
								mActivity.startActivityForResult(jumpAct,11);
								
							}
						});
					}else
						if (position ==7) {  
						// "1" shows "verified" and any other value shows "not verified". The
						// button is disabled, so it only displays the state.
						if (userModel.us_is_userinfo_state.equals("1")) {
							myotherButton.setText("    已认证");
						}else{
							myotherButton.setText("    未认证");
						}
						myotherButton.setEnabled(false);
					}else if (position ==9) {
						// The customer-service row shows fixed text in a disabled button; tapping
						// the row itself does nothing (see the default case below).
						myotherButton.setText("400-000");
						myotherButton.setEnabled(false);
					}else {
						// Every other labelled row hides the side button.
						myotherButton.setVisibility(View.GONE);
					}
				}
				
				// 最后一项画退出登录
				else {
					// Empty-label rows 2 and 6 get the separator layout. The last row (11) is
					// inflated again with the logout layout instead.
					item_view = (RelativeLayout)RelativeLayout.inflate(mActivity, R.layout.me_list_item_border, null);
					if (position == NameList.size() -1 ) {
						item_view = (RelativeLayout)RelativeLayout.inflate(mActivity, R.layout.me_log_out, null);
					}
					
				}
				return item_view;
			}
		});
		meLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// Cases match NameList indices. Separators 2 and 6 and the customer-service row 9
				// fall through to default and do nothing.
				switch (position) {
				case 0://我的积分
					Intent myIntergration = new Intent(mActivity,MyIntegrationActivity.class);
					mActivity.startActivity(myIntergration);
					break;
				case 1://我的订单
					Intent jumpAct = new Intent(mActivity,RecommendNumberOrderListActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("p_sort", "0");
					jumpAct.putExtra("bundle", bundle);
					mActivity.startActivityForResult(jumpAct,11);
					break;
				case 3://我的推荐
					Intent MyTeamListActivityIntent = new Intent(mActivity,MyTeamListActivity.class);
					mActivity.startActivity(MyTeamListActivityIntent);
					break;
				case 4://推荐码管理 
					Intent RecommendManageListActivityIntent = new Intent(mActivity,RecommendManageListActivity.class);
					mActivity.startActivity(RecommendManageListActivityIntent);
					break;
				case 5:// 会员升级
					// Only us_state "0" opens the upgrade screen, with request code 1028. Any
					// other value just shows a toast.
					if (userModel.us_state.equals("0")) { 
						Intent jumpMemberAct = new Intent(mActivity,MemberUpdageActivity.class);
						mActivity.startActivityForResult(jumpMemberAct,1028);
					}else {
						Toast.makeText(mActivity, "这里是会员升级渠道", Toast.LENGTH_SHORT).show();
					}
					break;
				case 7://个人资料
					Intent PerfectMeDataAct = new Intent(mActivity,PerfectMeDataActivity.class);
					mActivity.startActivity(PerfectMeDataAct);
					break;
				case 8://修改密码
					Intent jumpChangePWAct = new Intent(mActivity,MeChangepasswordActivity.class);
					mActivity.startActivity(jumpChangePWAct);
					break;
				case 10://关于
					Intent aboutIntent = new Intent(mActivity,AboutYXActivity.class);
					mActivity.startActivity(aboutIntent);
					break;
				case 11:
					// Logout row: starts the login screen and finishes the host activity, so Back
					// does not return here.
					Intent logoutItent = new Intent(mActivity,LoginActivity.class);
					mActivity.startActivity(logoutItent);
					mActivity.finish();
					break;
				default:
					break;
				}
			}
		});
	}
	@Override
	public void onStart(){
		// Every start re-runs initData, refreshing the header and rebuilding the list.
		initData();
	}
	
}
