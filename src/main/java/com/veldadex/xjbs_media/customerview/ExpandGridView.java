/*
 * A GridView whose height grows to fit every row instead of scrolling.
 */
package com.veldadex.xjbs_media.customerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ExpandGridView extends GridView {

	public ExpandGridView(Context context) {
		super(context);
		
	}

	public ExpandGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	
	//让GridView按全部内容的高度展开
	@Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
        // MeasureSpec keeps its mode in the top two bits, so MAX_VALUE >> 2 is the largest size it
        // holds; AT_MOST lets the grid take its whole content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, 
                        MeasureSpec.AT_MOST); 
        super.onMeasure(widthMeasureSpec, expandSpec); 
    } 

	
}
