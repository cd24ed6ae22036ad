/*
 * A ViewPager whose touch handling is off while scrollEnabled is false, as it is from
 * construction. It then neither intercepts nor consumes touches, so swipes pass on and pages
 * change only from code such as setCurrentItem.
 */
package com.veldadex.xjbs_media.customerview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MapViewPager extends ViewPager {

	private Boolean scrollEnabled = false;
	
	public MapViewPager(Context context) {
		super(context);
	
	}

	public MapViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	
	}
    
	

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		if (!scrollEnabled) {
			return false;
		}

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		if (!scrollEnabled) {
			return false;
		}
		return super.onTouchEvent(ev);
	}

}
