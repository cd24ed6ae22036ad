/*
 * Listens to scrolling of NewsPro's category strip; the two private helpers set the visibility of
 * the left and right buttons.
 */
package com.veldadex.xjbs_media.ui;

import com.veldadex.xjbs_media.customerview.ScrollListener;

class NewsScrollListener implements ScrollListener {
	@Override
	public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
		// rightEdge is the strip's scroll offset plus the screen width, e.g. scrollX 200 on a
		// 1080-pixel screen gives 1280.
		int rightEdge = owner.categoryScroll.getScrollX() + owner.screenWidth;
		int scrollWidth = owner.categoryContent.getWidth();
	}

	@Override
	public void onScroll(int first, int last) {

	}

	private void setTopVisibility(int visable) {

		owner.leftButton.setVisibility(visable);
	}

	private void setBottomVisibility(int visable) {

		owner.rightButton.setVisibility(visable);
	}


	final NewsPro owner;

	NewsScrollListener(NewsPro newspro) {
		owner = newspro;

	}
}
