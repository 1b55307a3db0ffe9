/*
 * Home tab page. initData inflates pager_home into the base content frame, builds a five-image
 * banner carousel with matching indicator dots, wires the shortcut buttons to their activities,
 * and starts automatic page turning. A single-thread scheduler posts to a Handler every four
 * seconds, and the handler advances the ViewPager, so page changes happen on the handler's thread
 * rather than the scheduler's. Two POST requests then run: one fetches the user record for the
 * saved account and stores it, and the other fetches banner image paths, loads them into the
 * existing banner views and drops banner pages beyond the number of paths returned.
 */
package com.draledor.yxpay.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.draledor.yxpay.BecomeProxyActivity;
import com.draledor.yxpay.MallJiFenActivity;
import com.draledor.yxpay.MyTeamListActivity;
import com.draledor.yxpay.OrderStateListActivity;
import com.draledor.yxpay.PerfectMeDataActivity;
import com.draledor.yxpay.R;
import com.draledor.yxpay.RecommendNewMemberActivity;
import com.draledor.yxpay.RecommendOrderBuyInfoActivity;
import com.draledor.yxpay.global.GlobalConstants;
import com.draledor.yxpay.homesecond.ApplycardActivity;
import com.draledor.yxpay.utils.PrefUtils;
import com.draledor.yxpay.yxmodel.ImagePathModel;
import com.draledor.yxpay.yxmodel.UserBaseModel;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HomePager extends BasePager implements View.OnClickListener {
	private ViewPager mViewPager;
	private TextView title;
	private List<ImageView> images;
	private List<View> dots;
	/**
	 * Index of the dot currently highlighted, so the next page change can reset it to dot_normal.
	 */
	private int oldPostion = 0;
	private int[] imageIds = new int[] { R.drawable.a, R.drawable.b, R.drawable.c,
			R.drawable.d, R.drawable.e };
	private String[] titles = new String[] { " ", " ", " ", " ", " " };
	private ViewPagerAdapterLoop adaper;
	/**
	 * Page the carousel shows; the page-change listener keeps it in step with user swipes, so
	 * auto-advance continues from where the user left off.
	 */
	private int currentItem;
	ScheduledExecutorService scheduledExecutorService;
	/**
	 * Banner image paths from the server; this class only appends to it and never clears it, so
	 * each successful image request adds more entries.
	 */
	ArrayList<ImagePathModel> imagemodelList = new ArrayList<ImagePathModel>();
	/**
	 * Field initializers run after super(activity) returns, so mActivity is already set here.
	 */
	BitmapUtils bitmapUtils = new BitmapUtils(mActivity);
	Button HomeRecommendNewMemberBnt;
	Button PerfectMeDataBnt;
	Button becomeProxyBnt;
	Button homeMallJiFenBnt;
	Button HomeRecommendOrderBuyInfoBnt;
	Button MyTeamListBnt;
	Button HomeOrderStateBnt;
	View viewLayout;
	String us_account;

	public HomePager(Activity activity) {
		super(activity);
	}

	@Override
	public void initData() {

		// viewLayout must exist before loopPicView and initChildView, which both look up views
		// inside it.
		viewLayout = View.inflate(mActivity, R.layout.pager_home, null);
		this.tvTitle.setText("示例应用");

		// 获取需要的数据并且显示出来
		loopPicView(mActivity);
		initChildView();// 绑定点击事件
		// Starts the four-second banner rotation; onStart is guarded, so calling it again while
		// running does not create a second scheduler.
		this.onStart();
		// 获取本地数据
		this.us_account = PrefUtils
				.getString(this.mActivity, "us_account", null);// 获取保存的账号
		this.getServerUser();
		this.getNetImges();

	}

	private void getServerUser() {
		RequestParams params = new RequestParams();

		params.addBodyParameter("us_account", this.us_account);
		this.getJson(this.mActivity, GlobalConstants.URL_002_UserBase, params);

	}

	public void getJson(Context cxt, String url, RequestParams params) {

		HttpUtils http = new HttpUtils();
		// Sets the xUtils cache expiry for this client to 10000 ms, that is ten seconds.
		http.configCurrentHttpCacheExpiry(10000);
		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				Log.i("user", arg0.result);
				// An empty body or an empty JSON array is reported as a failed initialization;
				// otherwise only the first element of the array is used below.
				if (arg0.result.length() == 0 || arg0.result.equals("[]")) {
					Toast.makeText(mActivity, "初始化失败", Toast.LENGTH_SHORT).show();
					return;
				}
				JsonParser parser = new JsonParser();
				JsonArray jsonArray = parser.parse(arg0.result)
						.getAsJsonArray();
				Gson gson = new Gson();
				// Maps the first array element to UserBaseModel, then persists it through the
				// model's own save method.
				UserBaseModel usermodel = gson
						.fromJson(jsonArray.get(0), UserBaseModel.class);
				Toast.makeText(mActivity, "初始化完成", Toast.LENGTH_SHORT).show();
				// 存储数据
				usermodel.saveUserBaseModel(mActivity);

			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Toast.makeText(mActivity, "初始化失败", Toast.LENGTH_SHORT).show();
			}

		});
	}

	// 绑定点击事件
	private void initChildView() {

		HomeRecommendNewMemberBnt = (Button) viewLayout
				.findViewById(R.id.HomeRecommendNewMemberBnt);
		HomeRecommendNewMemberBnt.setOnClickListener(this);

		PerfectMeDataBnt = (Button) viewLayout
				.findViewById(R.id.PerfectMeDataBnt);
		PerfectMeDataBnt.setOnClickListener(this);

		becomeProxyBnt = (Button) viewLayout.findViewById(R.id.becomeProxyBnt);
		becomeProxyBnt.setOnClickListener(this);

		homeMallJiFenBnt = (Button) viewLayout
				.findViewById(R.id.homeMallJiFenBnt);
		homeMallJiFenBnt.setOnClickListener(this);

		HomeRecommendOrderBuyInfoBnt = (Button) viewLayout
				.findViewById(R.id.HomeRecommendOrderBuyInfoBnt);
		HomeRecommendOrderBuyInfoBnt.setOnClickListener(this);

		MyTeamListBnt = (Button) viewLayout.findViewById(R.id.MyTeamListBnt);
		MyTeamListBnt.setOnClickListener(this);

		HomeOrderStateBnt = (Button) viewLayout
				.findViewById(R.id.HomeOrderStateBnt);
		HomeOrderStateBnt.setOnClickListener(this);

		// Clicking this button opens ApplycardActivity with a nested Bundle under the key bundle,
		// using request code 1, so the result returns to mActivity's onActivityResult.
		Button hudongBnt = new Button(mActivity);

		hudongBnt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent jumpAct = new Intent(mActivity,
						ApplycardActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("recodekey", "world");
				jumpAct.putExtra("bundle", bundle);
				mActivity.startActivityForResult(jumpAct, 1);

			}
		});

	}

	// 活动图片显示
	protected void loopPicView(Activity activity) {

		mViewPager = (ViewPager) viewLayout.findViewById(R.id.vp);
		images = new ArrayList<ImageView>();
		ImageView imageView;
		for (int i = 0; i < imageIds.length; i++) {

			imageView = new ImageView(activity);
			imageView.setBackgroundResource(imageIds[i]);
			// Each banner view's id is its index, 0 to 4, and every banner view uses this pager as
			// its click listener.
			imageView.setId(i);
			imageView.setOnClickListener(this);
			images.add(imageView);
		}

		// onPageSelected indexes dots and titles by page position, so both must stay at least as
		// long as images.
		dots = new ArrayList<View>();
		dots.add(viewLayout.findViewById(R.id.dot_0));
		dots.add(viewLayout.findViewById(R.id.dot_1));
		dots.add(viewLayout.findViewById(R.id.dot_2));
		dots.add(viewLayout.findViewById(R.id.dot_3));
		dots.add(viewLayout.findViewById(R.id.dot_4));
		title = (TextView) viewLayout.findViewById(R.id.title);
		title.setText(titles[0]);
		adaper = new ViewPagerAdapterLoop();
		mViewPager.setAdapter(adaper);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int postion) {
				title.setText(titles[postion]);
				// Highlights the new dot before resetting the old one; for example, swiping from
				// page 1 to page 2 focuses dot 2, clears dot 1 and records 2 as both old and
				// current position.
				dots.get(postion)
						.setBackgroundResource(R.drawable.dot_focused);
				dots.get(oldPostion).setBackgroundResource(R.drawable.dot_normal);
				oldPostion = postion;
				currentItem = postion;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		// Attaches the whole home layout to the base frame, which makes it visible through
		// mRootView.
		flContent.addView(viewLayout);// 将页面布局添加到基类容器里

	}

	/**
	 * 当选中当前页面时,开始轮询广播消息
	 */
	@Override
	public void onStart() {
		// 开启轮询
		if (scheduledExecutorService == null) {
			// Single-threaded executor with a 4 s initial delay and a 4 s gap between runs; the
			// task only posts a message and leaves view changes to mHandler.
			scheduledExecutorService = Executors
					.newSingleThreadScheduledExecutor();
			scheduledExecutorService.scheduleWithFixedDelay(
					new ViewPagesTask(), 4, 4, TimeUnit.SECONDS);
		}
	}

	/**
	 * 停止图片的轮询
	 */
	protected void onStop() {
		if (scheduledExecutorService != null) {
			// After shutdown no further runs start; clearing the field lets a later onStart create
			// a fresh scheduler.
			scheduledExecutorService.shutdown();
			scheduledExecutorService = null;
		}
	}

	/**
	 * 将数据从UI移除,并停止图片的轮询
	 */
	@Override
	public void removeData() {
		this.onStop();
	}

	/**
	 * Serves the ImageViews in images directly, adding and removing the same view objects instead
	 * of creating new ones, so isViewFromObject compares them by identity.
	 */
	private class ViewPagerAdapterLoop extends PagerAdapter {
		@Override
		public boolean isViewFromObject(View v, Object obj) {
			return v == obj;
		}

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// Once images shrinks, removed views report POSITION_NONE, so notifyDataSetChanged
			// makes the ViewPager destroy their pages; views still in the list keep their place.
			return images.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			Log.i("destroyItem", "destroyItem" + position);
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(images.get(position));
			return images.get(position);
		}
	}

	private class ViewPagesTask implements Runnable {
		@Override
		public void run() {

			mHandler.sendEmptyMessage(0);
		}

	}

	/**
	 * Created during field initialization, this Handler binds to the Looper of the thread
	 * constructing the pager, and handleMessage runs on that thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Wraps around the current count: with five images page 4 goes to 0, and after
			// trimming to three, page 2 goes to 0.
			currentItem = (currentItem + 1) % images.size();
			mViewPager.setCurrentItem(currentItem);
		}
	};

	@Override
	public void onClick(View v) {
		// Buttons are matched by identity and each opens one activity; clicks on banner images
		// reach the branches below, which do nothing.
		if (v.equals(HomeRecommendNewMemberBnt)) {
			mActivity.startActivity(new Intent(mActivity,
					RecommendNewMemberActivity.class));

		} else if (v.equals(PerfectMeDataBnt)) {
			mActivity.startActivity(new Intent(mActivity,
					PerfectMeDataActivity.class));

		} else if (v.equals(becomeProxyBnt)) {
			mActivity.startActivity(new Intent(mActivity,
					BecomeProxyActivity.class));

		} else if (v.equals(homeMallJiFenBnt)) {
			mActivity.startActivity(new Intent(mActivity,
					MallJiFenActivity.class));

		} else if (v.equals(HomeRecommendOrderBuyInfoBnt)) {
			mActivity.startActivity(new Intent(mActivity,
					RecommendOrderBuyInfoActivity.class));

		} else if (v.equals(MyTeamListBnt)) {
			mActivity.startActivity(new Intent(mActivity,
					MyTeamListActivity.class));

		} else if (v.equals(HomeOrderStateBnt)) {
			mActivity.startActivity(new Intent(mActivity,
					OrderStateListActivity.class));

		} else if (v.equals(images.get(0))) {

		} else if (v.equals(images.get(1))) {

		} else if (v.equals(images.get(2))) {

		} else if (v.equals(images.get(3))) {

		} else if (v.equals(images.get(4))) {

		}
	}

	public void getNetImges() {
		RequestParams params = new RequestParams();

		params.addBodyParameter("img_sign", "homehead_img");
		this.getNetServeImges(this.mActivity, GlobalConstants.URL_035_getNetImages, params);
	}

	public void getNetServeImges(Context cxt, String url, RequestParams params) {

		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(10000);
		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				// An empty body only shows a toast; a non-empty body must be a JSON array, and
				// each element is mapped to ImagePathModel.
				if (arg0.result.length() == 0) {
					Toast.makeText(mActivity, "无图片可以获取", Toast.LENGTH_SHORT)
							.show();
					return;
				}

				JsonParser parser = new JsonParser();
				JsonArray jsonArray = parser.parse(arg0.result)
						.getAsJsonArray();
				Gson gson = new Gson();

				for (JsonElement element : jsonArray) {
					ImagePathModel imagePathModel = gson.fromJson(element,
							ImagePathModel.class);
					imagemodelList.add(imagePathModel);
				}
				// Banner views are updated only when at least one path is held, which also keeps
				// the page index computed in dowloadImageFromodel from becoming -1.
				if (imagemodelList.size() > 0) {
					dowloadImageFromodel();
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Toast.makeText(mActivity, "登陆失败,请稍候再试", Toast.LENGTH_SHORT)
						.show();
			}

		});

	}

	public void dowloadImageFromodel() {

		ArrayList<View> dotViews = new ArrayList<View>();

		dotViews.add(viewLayout.findViewById(R.id.dot_0));
		dotViews.add(viewLayout.findViewById(R.id.dot_1));
		dotViews.add(viewLayout.findViewById(R.id.dot_2));
		dotViews.add(viewLayout.findViewById(R.id.dot_3));
		dotViews.add(viewLayout.findViewById(R.id.dot_4));

		// 只有固定数量的图片位置,多余的图片地址忽略
		for (int i = 0; i < imagemodelList.size() && i < images.size(); i++) {
			images.get(i).setScaleType(ImageView.ScaleType.FIT_XY);
			bitmapUtils.display(images.get(i),
					"http://" + imagemodelList.get(i).img_url);

		}

		// 先回到保留的页,再移除多余的页
		mViewPager.setCurrentItem(Math.min(mViewPager.getCurrentItem(), imagemodelList.size() - 1), false);
		// Counts surplus pages: 5 - 3 = 2 removes the last two images and dots and hides dot_4,
		// then dot_3. With five or more paths, j is zero or negative and nothing is removed.
		int j = images.size() - imagemodelList.size();
		for (int i = 0; i < j; i++) {
			images.remove(images.size() - 1);
			// Removing from dots as well keeps onPageSelected from touching hidden indicators, and
			// INVISIBLE keeps their layout space.
			dots.remove(dots.size() - 1);
			// 后面隐藏
			dotViews.get(4 - i).setVisibility(View.INVISIBLE);

		}
		// Makes the ViewPager query getItemPosition for each page, which drops the removed pages.
		adaper.notifyDataSetChanged();
	}

}
