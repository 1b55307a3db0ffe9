/*
 * List with a pull-down header and a tap-to-load footer, both built in code during construction.
 * While the list shows its first position, onTouchEvent turns finger movement into header height;
 * on release past the full height it enters the refreshing state, calls onRefresh and keeps the
 * header open until stopRefresh collapses it. The footer stays hidden and unclickable until
 * setPullLoadEnable(true); a tap then calls onLoadMore and ignores further taps until stopLoadMore
 * or disabling. mRefreshing and mLoading guard against repeated callbacks; with no listener set
 * the states still change but nothing is called.
 */
package com.draledor.yxpay.view.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、点击查看更多的列表。
 * 头部和底部都用代码生成（只有文字），头部的高度随下拉而变大，
 * 松手时若已超过头部完整高度则进入刷新状态并回调 onRefresh()。
 */
public class XListView extends ListView {

	private static final String TEXT_PULL = "下拉刷新";
	private static final String TEXT_RELEASE = "松开刷新数据";
	private static final String TEXT_LOADING = "正在加载...";
	private static final String TEXT_MORE = "查看更多";

	/**
	 * May stay null; both callback sites check it first.
	 */
	private IXListViewListener mListener;

	// 头部：mHeader 高度可变（装在高度随内容的外层里），里面的内容固定 60dp，贴底显示
	private LinearLayout mHeader;
	private TextView mHeaderStateTV;
	private TextView mHeaderTimeTV;
	/**
	 * Threshold in pixels for starting a refresh, and the height the header rests at while
	 * refreshing.
	 */
	private int mHeaderFullHeight;
	private boolean mRefreshing = false;

	// 底部：查看更多
	private LinearLayout mFooter;
	private TextView mFooterTV;
	private boolean mLoadEnable = false;
	/**
	 * Set by a footer tap and cleared only by stopLoadMore or setPullLoadEnable(false).
	 */
	private boolean mLoading = false;

	/**
	 * -1 marks that no touch is in progress, so the next event reseeds the reference point.
	 */
	private float mLastY = -1;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		// Converts 60dp to pixels, rounded: at density 2.0, 60 * 2 + 0.5 = 120.5 gives 120.
		mHeaderFullHeight = (int) (60 * density + 0.5f);
		// No over-scroll effect at the list edges, where pulling resizes the header instead.
		setOverScrollMode(OVER_SCROLL_NEVER);

		// 头部内容：状态文字 + 最后更新时间
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER);
		mHeaderStateTV = new TextView(context);
		mHeaderStateTV.setText(TEXT_PULL);
		mHeaderStateTV.setGravity(Gravity.CENTER);
		content.addView(mHeaderStateTV);
		LinearLayout timeRow = new LinearLayout(context);
		timeRow.setGravity(Gravity.CENTER);
		TextView timeLabel = new TextView(context);
		timeLabel.setText("最后更新：");
		timeRow.addView(timeLabel);
		mHeaderTimeTV = new TextView(context);
		timeRow.addView(mHeaderTimeTV);
		content.addView(timeRow);

		mHeader = new LinearLayout(context);
		mHeader.setOrientation(LinearLayout.VERTICAL);
		mHeader.setGravity(Gravity.BOTTOM);
		mHeader.addView(content, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, mHeaderFullHeight));
		// ListView 把高度为 0 的子项按内容量高，所以可变高度放在里层
		LinearLayout headerWrap = new LinearLayout(context);
		headerWrap.addView(mHeader, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		// Added as non-selectable, so the header sits at adapter position 0 and cannot be tapped
		// as a row.
		addHeaderView(headerWrap, null, false);

		// 底部：点击查看更多，默认隐藏
		mFooterTV = new TextView(context);
		mFooterTV.setText(TEXT_MORE);
		mFooterTV.setGravity(Gravity.CENTER);
		int pad = (int) (15 * density + 0.5f);
		mFooterTV.setPadding(0, pad, 0, pad);
		mFooterTV.setVisibility(View.GONE);
		mFooter = new LinearLayout(context);
		mFooter.addView(mFooterTV, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		mFooter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// Taps are off until setPullLoadEnable(true), so the hidden footer cannot call
		// startLoadMore.
		mFooter.setClickable(false);
		// Non-selectable and last in the adapter, after every data row.
		addFooterView(mFooter, null, false);
	}

	/** 开启或关闭底部的“查看更多” */
	public void setPullLoadEnable(boolean enable) {
		mLoadEnable = enable;
		mFooterTV.setVisibility(enable ? View.VISIBLE : View.GONE);
		mFooter.setClickable(enable);
		// Disabling also ends a pending load, so re-enabling shows the plain label and accepts
		// taps again.
		if (!enable) {
			mLoading = false;
			mFooterTV.setText(TEXT_MORE);
		}
	}

	/** 结束刷新，头部收回 */
	public void stopRefresh() {
		mRefreshing = false;
		mHeaderStateTV.setText(TEXT_PULL);
		// Collapses the header to 0 after mRefreshing is cleared, so setHeaderHeight resets the
		// label to TEXT_PULL.
		setHeaderHeight(0);
	}

	/** 结束加载更多，底部恢复原来的文字 */
	public void stopLoadMore() {
		mLoading = false;
		mFooterTV.setText(TEXT_MORE);
	}

	/** 设置头部显示的最后更新时间 */
	public void setRefreshTime(String time) {
		mHeaderTimeTV.setText(time);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	private void startLoadMore() {
		// A second tap during a load, or a tap while disabled, is dropped without calling the
		// listener.
		if (!mLoadEnable || mLoading) {
			return;
		}
		mLoading = true;
		mFooterTV.setText(TEXT_LOADING);
		if (mListener != null) {
			mListener.onLoadMore();
		}
	}

	private int getHeaderHeight() {
		// Reads the requested layout height rather than the measured one, so it reflects the last
		// setHeaderHeight even before the next layout pass.
		return mHeader.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		// Negative heights from pushing up are clamped: header 20 with dy -30 becomes 0, not -10.
		if (height < 0) {
			height = 0;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeader.getLayoutParams();
		lp.height = height;
		mHeader.setLayoutParams(lp);
		if (!mRefreshing) {
			// The label flips only strictly above the full height: at density 2.0, 120 shows
			// TEXT_PULL and 121 shows TEXT_RELEASE; while refreshing the loading text is kept.
			mHeaderStateTV.setText(height > mHeaderFullHeight ? TEXT_RELEASE : TEXT_PULL);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		// Also reseeds when a move arrives without a preceding down, so that event's delta is 0
		// rather than a jump from -1.
		if (action == MotionEvent.ACTION_DOWN || mLastY == -1) {
			mLastY = ev.getRawY();
		}
		if (action == MotionEvent.ACTION_MOVE) {
			// Per-event vertical delta in screen coordinates, positive when the finger moves down.
			float dy = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// 列表在最顶部，往下拉或头部已露出时，改变头部高度而不滚动列表
			if (getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || dy > 0)) {
				// Consuming the event keeps the list from scrolling. Example: header 100 with the
				// finger moving up 30 gives 70; once it reaches 0 and the finger keeps going up,
				// the condition fails and the list scrolls normally.
				setHeaderHeight(getHeaderHeight() + (int) dy);
				return true;
			}
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			mLastY = -1;
			// With the header closed, release and cancel go straight to ListView, so ordinary row
			// taps work.
			if (getHeaderHeight() > 0) {
				// A cancel never starts a refresh, and a release while already refreshing does not
				// call onRefresh again.
				if (!mRefreshing && action == MotionEvent.ACTION_UP
						&& getHeaderHeight() > mHeaderFullHeight) {
					mRefreshing = true;
					mHeaderStateTV.setText(TEXT_LOADING);
					if (mListener != null) {
						mListener.onRefresh();
					}
				}
				// 刷新中停在完整高度，否则收回
				setHeaderHeight(mRefreshing ? mHeaderFullHeight : 0);
				// 拉过头部就不算点击行，交给 ListView 一个取消事件
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
				// The original release is not passed on, so ListView does not treat the pull as a
				// row click.
				return true;
			}
		}
		return super.onTouchEvent(ev);
	}

	/** 刷新和加载更多的回调 */
	public interface IXListViewListener {
		/**
		 * Called once per release past the full height; the header stays open until stopRefresh is
		 * called.
		 */
		void onRefresh();

		/**
		 * Called once per accepted footer tap; further taps are ignored until stopLoadMore is
		 * called.
		 */
		void onLoadMore();
	}
}
