/*
 * Scrolls the activity's horizontal category bar to its right end.
 */
package com.veldadex.xjbs_media.ui.radio;

/**
 * 名称：EpgScrollRunnable.java <br>
 * 描述：将分类栏滚动到末尾<br>
 */
class EpgScrollRunnable implements Runnable {

	final EpgResponseListener holder;

	EpgScrollRunnable(EpgResponseListener holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		// A spec of 0 is UNSPECIFIED in both axes, so the content takes its full natural width,
		// which is the x offset that brings the end into view.
		holder.activity.categoryContent.measure(0, 0);
		holder.activity.categoryScrollView.smoothScrollTo(holder.activity.categoryContent.getMeasuredWidth(), 0);
	}
}
