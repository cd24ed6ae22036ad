/*
 * A HorizontalScrollView that reports each scroll position change to a ScrollListener before its
 * own handling; the fling override only passes through to the parent class.
 */
package com.veldadex.xjbs_media.customerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {
	
	Context context;
	ScrollListener listener;
	public void setOnScrollChangedListener(ScrollListener listener) {
		this.listener = listener;
	}

	public MyHorizontalScrollView(Context context) {
		super(context);
		initContext(context);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initContext(context);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initContext(context);
	}

	void initContext(Context context) {
		this.context = context;
	}

	@Override
	public void fling(int velocityY) {
		super.fling(velocityY);
	}

	
	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		// setOnScrollChangedListener must be called before the first scroll, since the listener is
		// used here without a null check.
		listener.onScrollChanged(x, y, oldx, oldy);
		super.onScrollChanged(x, y, oldx, oldy);
	}

	
}
