/*
 * Base for each page shown in a main-screen tab. The constructor tints the status bar, inflates
 * the shared base_pager layout and keeps references to its title text, title bar and empty content
 * frame. Subclasses put their own view into flContent and override initData, removeData and
 * onStart, which do nothing here.
 */
package com.draledor.yxpay.impl;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draledor.yxpay.R;
import com.draledor.yxpay.utils.StatusBarUtils;

/**
 * 主页面tab里的任意一个页面的基类
 *
 */
public class BasePager {
	public Activity mActivity;
	public TextView tvTitle;// 标题
	public RelativeLayout titleBarLayout;
	public LinearLayout linearLayoutview;
	public Button btnMemu;
	public FrameLayout flContent;// 空的布局,传进的子pager会添加到这里
	public View mRootView;// 基类LinearLayout的布局文件(base_pager.xml),用来替代this

	public BasePager(Activity activity) {
		StatusBarUtils.setWindowStatusBarColor(activity, R.drawable.bgbule);
		mActivity = activity;
		// mActivity must be assigned before this call, because initView inflates with it;
		// mRootView is what callers display in place of the pager itself.
		mRootView = initView();// 初始化
	}

	/**
	 * 初始化布局
	 */
	private View initView() {
		LinearLayout linearLayoutview = (LinearLayout) View.inflate(mActivity,
				R.layout.base_pager, null);

		tvTitle = (TextView) linearLayoutview.findViewById(R.id.tv_title);
		titleBarLayout = (RelativeLayout) linearLayoutview
				.findViewById(R.id.titleBarLayout);

		flContent = (FrameLayout) linearLayoutview.findViewById(R.id.fl_content);

		return linearLayoutview;
	}

	/**
	 * 初始化数据,如果需要联网获取数据,并且绑定到布局上
	 */
	public void initData() {

	}

	/**
	 * 将数据从UI移除
	 */
	public void removeData() {

	}

	/**
	 * 当选中当前页面时,开始轮询广播消息,如果没用可以不具体实现
	 */
	public void onStart() {

	}

}
