/*
 * Shows a given list of views as ViewPager pages, adding a view when its page is instantiated and
 * removing it when the page is destroyed. Each view serves as its own page key. It uses the
 * View-container overloads, so the container must be a ViewPager.
 */
package com.veldadex.xjbs_media.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

	private List<View> views;

	public ViewListPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	@Override  
	public void destroyItem(View arg0, int arg1, Object arg2) {  
		((ViewPager) arg0).removeView(views.get(arg1));  
	}
	
	 @Override
	public Object instantiateItem(View arg0, int arg1) {
		((ViewPager) arg0).addView(views.get(arg1)); 
		return views.get(arg1);
	}
}
