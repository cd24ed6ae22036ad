/*
 * A ListView with a refresh header above the rows and an optional load-more footer below them. A
 * downward drag released at the top calls onRefresh. A footer click, or scrolling that comes to
 * rest on the last position, calls onLoadMore. The refreshing and loadingMore flags block repeats,
 * and the owner must clear them with stopRefresh and stopLoadMore when its request ends. The drag
 * itself only calls onRefresh; showing the header is left to startRefresh.
 */
package com.veldadex.xjbs_media.customerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 名称：XListView.java <br>
 * 描述：下拉刷新、上拉加载更多的 ListView：一个刷新头，一个加载更多的尾<br>
 */
public class XListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

	public interface OnRefreshListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * Raw pixels the finger must travel down between press and release to count as a pull.
	 */
	private static final int PULL_DISTANCE = 120;
	private OnRefreshListener refreshListener;
	private TextView headerView;
	private TextView footerView;
	/**
	 * Footer text shown while idle; stopLoadMore puts it back after a load.
	 */
	private String footerHint = "查看更多";
	private boolean refreshing;
	private boolean loadingMore;
	private boolean loadMoreEnabled;
	/**
	 * -1 means no press has been seen since the last release.
	 */
	private float downY = -1;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.setText("正在刷新...");
		headerView.setVisibility(View.GONE);
		// 刷新头放在容器里：隐藏时容器没有高度（列表照样量出 GONE 的头）
		FrameLayout header = new FrameLayout(context);
		header.addView(headerView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addHeaderView(header, null, false);
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(0, 20, 0, 20);
		footerView.setOnClickListener(this);
		super.setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		loadMoreEnabled = enable;
		// The footer is added only when no footer is present, so enabling twice does not add it
		// twice.
		if (enable && getFooterViewsCount() == 0) {
			footerView.setText(footerHint);
			addFooterView(footerView, null, false);
		} else if (!enable) {
			removeFooterView(footerView);
		}
	}

	/** 显示正在刷新 */
	public void startRefresh() {
		refreshing = true;
		headerView.setVisibility(View.VISIBLE);
	}

	public void stopRefresh() {
		refreshing = false;
		headerView.setVisibility(View.GONE);
	}

	public void stopLoadMore() {
		loadingMore = false;
		footerView.setText(footerHint);
	}

	/** 刷新头显示上次刷新的时间 */
	public void setRefreshTime(String time) {
		headerView.setText("正在刷新...\n上次更新：" + time);
	}

	/** 尾部提示（如没有更多内容了），加载结束后仍显示它 */
	public void setFooterHint(String hint) {
		footerHint = hint;
		footerView.setText(hint);
	}

	/** 返回设置进来的 adapter，而不是加了头和尾的包装 */
	public ListAdapter getListAdapter() {
		ListAdapter adapter = getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			return ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter;
	}

	private void loadMore() {
		if (loadMoreEnabled && !loadingMore && refreshListener != null) {
			loadingMore = true;
			footerView.setText("正在加载...");
			refreshListener.onLoadMore();
		}
	}

	@Override
	public void onClick(View v) {
		loadMore();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			// Example: a press at y 300 and a release at y 450 travel 150, more than 120, so
			// onRefresh is called if the list is at the top and no refresh is running.
			if (downY >= 0 && atTop() && ev.getRawY() - downY > PULL_DISTANCE
					&& !refreshing && refreshListener != null) {
				// 刷新从第一页重新开始，尾部提示也回到查看更多
				setFooterHint("查看更多");
				refreshListener.onRefresh();
			}
			downY = -1;
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/** 列表在顶部：没有高度的刷新头不一定排进列表，这时第一个排进来的是它后面的一行 */
	private boolean atTop() {
		// An empty list counts as the top, because && binds tighter than ||. The position test and
		// the top-edge test apply together only when rows exist.
		return getChildCount() == 0 || getFirstVisiblePosition() <= 1 && getChildAt(0).getTop() >= getListPaddingTop();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and the footer, so this fires when the very last position
		// is on screen, which is the footer when it is present.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
