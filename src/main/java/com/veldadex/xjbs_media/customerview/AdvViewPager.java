/*
 * A ViewPager that, on every dispatched touch, asks the view passed to setParentView not to
 * intercept, so horizontal swipes reach the pager instead of an enclosing scroller.
 */
package com.veldadex.xjbs_media.customerview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class AdvViewPager extends ViewPager {
	private ViewGroup parentView;
    private final String TAG = AdvViewPager.class.getSimpleName();
	
	public AdvViewPager(Context context) {
		super(context);
	
	}

	public AdvViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
    
	public void setParentView(ViewGroup parentView) {
		this.parentView = parentView;
	}

	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if(parentView!=null){
		    // This is done on each event because the request lasts only for the current gesture.
		    parentView.requestDisallowInterceptTouchEvent(true);
			
		}

		return super.dispatchTouchEvent(ev);
	}

}
