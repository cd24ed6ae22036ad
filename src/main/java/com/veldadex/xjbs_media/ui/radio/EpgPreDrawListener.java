/*
 * Pre-draw hook that, once the first tab has a measured width, stores that width on the activity
 * reached through EpgResponseListener and highlights the tab for the pager's current page.
 */
package com.veldadex.xjbs_media.ui.radio;

import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * 名称：EpgPreDrawListener.java <br>
 * 描述：监听OnPreDraw<br>
 */
class EpgPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final EpgResponseListener holder;

	EpgPreDrawListener(EpgResponseListener holder) {
		this.holder = holder;
	}

	@Override
	public boolean onPreDraw() {
		// The tabWidth == 0 test limits this to one pass: the first pre-draw after the first tab
		// is measured with nonzero width sets tabWidth, and later pre-draws skip the block.
		if (holder.activity.tabViews.get(0) != null && holder.activity.tabViews.get(0).getMeasuredWidth() != 0 && holder.activity.tabWidth == 0) {
			holder.activity.tabWidth = holder.activity.tabViews.get(0).getMeasuredWidth();
			holder.activity.highlightTab(holder.activity.tabViews.get(holder.activity.viewPager.getCurrentItem()), true);
		}
		// Returning true lets the pending draw go ahead.
		return true;
	}
}
