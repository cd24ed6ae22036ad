/*
 * A Scroller that stretches or shortens the duration of each scroll by a settable factor, so a
 * pager's page-change animation can be slowed.
 */
package com.veldadex.xjbs_media.customerview;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 名称：FixedSpeedScroller.java <br>
 * 描述：按倍数放慢翻页动画的 Scroller<br>
 */
public class FixedSpeedScroller extends Scroller {

	private double scrollFactor = 1;

	public FixedSpeedScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public void setScrollFactor(double scrollFactor) {
		this.scrollFactor = scrollFactor;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// With a factor of 2 a 250 ms scroll lasts 500 ms; the product is truncated to an int, and
		// the default factor of 1 leaves durations unchanged.
		super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
	}
}
