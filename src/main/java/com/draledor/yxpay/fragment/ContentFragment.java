/*
 * Builds the main screen: a pager that cannot be swiped, holding four page objects that a bottom
 * radio group switches between. initView inflates the layout, resizes the four tab icons and keeps
 * the pager and radio group. initData then creates the pages, attaches an adapter that shows each
 * page's root view, and maps radio checks to page indices 0 to 3. Page-change callbacks call into
 * the page objects, and the first page is initialised directly.
 */
package com.draledor.yxpay.fragment;

import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.draledor.yxpay.R;
import com.draledor.yxpay.impl.BasePager;
import com.draledor.yxpay.impl.HomePager;
import com.draledor.yxpay.impl.MePager;
import com.draledor.yxpay.impl.OrderPager;
import com.draledor.yxpay.impl.RecommendPager;
import com.draledor.yxpay.view.NoScrollViewPager;

import java.util.ArrayList;

public class ContentFragment extends BaseFragment{

	private NoScrollViewPager mViewPager;
	private RadioGroup rgGroup;
	/**
	 * Page objects in tab order; the index of each entry is the position used by both the adapter
	 * and the radio listener.
	 */
	private ArrayList<BasePager> mPagers;

	View layoutview;

	@Override
	public View initView() {
		layoutview = View.inflate(mActivity, R.layout.fragment_content, null);
		mViewPager = (NoScrollViewPager)layoutview.findViewById(R.id.vp_content);
		// Runs after layoutview is assigned, since it looks up the radio buttons inside that
		// inflated view.
		changeImageSize();
		rgGroup = (RadioGroup) layoutview.findViewById(R.id.rg_group);
		return layoutview;
	}
	private void changeImageSize() {

		RadioButton rbHome=(RadioButton) layoutview.findViewById(R.id.rb_home);
		RadioButton rbMall=(RadioButton) layoutview.findViewById(R.id.rb_mall);
		RadioButton rbrePay=(RadioButton) layoutview.findViewById(R.id.rb_repayment);
		RadioButton rbMe=(RadioButton) layoutview.findViewById(R.id.rb_me);

		//第一步: 取得原图：把资源文件转化为Drawable，(Resource ---> Drawable)
		Drawable drawableHome=getResources().getDrawable(R.drawable.tab_home_selector);
		//第二步:设置宽高：Rect 四个值：前两个代表起始坐标   后两个代表图片宽高
		drawableHome.setBounds(0, 0, 35, 35);
		//第三步:设置给TextView(上、左、下、右)，(这里是上)
		rbHome.setCompoundDrawables(null, drawableHome, null, null);

		// The same three steps repeat for each tab; setCompoundDrawables draws the icon at the
		// bounds set just before, so every icon is 35 by 35 pixels whatever its intrinsic size.
		Drawable drawableMall=getResources().getDrawable(R.drawable.tab_news_selector);
		drawableMall.setBounds(0, 0, 35, 35);
		rbMall.setCompoundDrawables(null, drawableMall, null, null);

		Drawable drawableRepayment=getResources().getDrawable(R.drawable.tab_smart_selector);
		drawableRepayment.setBounds(0, 0, 35, 35);
		rbrePay.setCompoundDrawables(null, drawableRepayment, null, null);

		Drawable drawableMe=getResources().getDrawable(R.drawable.tab_setting_selector);
		drawableMe.setBounds(0, 0, 35, 35);
		rbMe.setCompoundDrawables(null, drawableMe, null, null);

	}
	@Override
	public void initData() {
		// Uses mViewPager and rgGroup from initView, so initView must have run first. Insertion
		// order fixes the positions: home 0, order 1, recommend 2, me 3.
		mPagers = new ArrayList<BasePager>();
		mPagers.add(new HomePager(mActivity));
		mPagers.add(new OrderPager(mActivity));
		mPagers.add(new RecommendPager(mActivity));
		mPagers.add(new MePager(mActivity));

		mViewPager.setAdapter(new ContentAdapter());

		rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Checking rb_repayment, for example, jumps straight to position 2 with no
				// animation; an unknown id leaves the page unchanged.
				switch (checkedId) {
					case R.id.rb_home:
						mViewPager.setCurrentItem(0,false);//参数2：表示平滑过渡
						break;
					case R.id.rb_mall:
						mViewPager.setCurrentItem(1,false);//参数2：表示平滑过渡
						break;
					case R.id.rb_repayment:
						mViewPager.setCurrentItem(2,false);//参数2：表示平滑过渡
						break;
					case R.id.rb_me:
						mViewPager.setCurrentItem(3,false);//参数2：表示平滑过渡
						break;

					default:
						break;
				}

			}
		});

		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {

				BasePager pager = mPagers.get(position);
				Log.i("onPageSelected", "onPageSelected"+position);
				pager.removeData();
			}


			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				Log.i("onPageScrolled", "onPageScrolled"+position+"-"+positionOffset+"-"+positionOffsetPixels);
				// Called repeatedly while a scroll is in progress, so onStart on the page at
				// position can run many times for one swipe.
				BasePager pager = mPagers.get(position);
				pager.onStart();
			}


			@Override
			public void onPageScrollStateChanged(int state) {
				Log.i("onPageScrollStateChanged", "onPageScrollStateChanged"+state);
			}
		});

		// Only the first page is initialised here, because it is shown at position 0 without any
		// selection change.
		mPagers.get(0).initData();

	}

	class ContentAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			return mPagers.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0==arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only the view is detached; the page object stays in mPagers, so instantiateItem can
			// add the same root view again later.
			container.removeView((View)object);
		}
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The page's root view is returned as the item key, which is why isViewFromObject
			// compares by identity and destroyItem can cast the key back to a View.
			BasePager pager = mPagers.get(position);
			container.addView(pager.mRootView);
			return pager.mRootView;
		}
		@Override
		public void finishUpdate(ViewGroup container) {
			super.finishUpdate(container);
		}

	}

}
