/*
 * Serves Map's fragments list as pager pages; the page count and each page's fragment come
 * straight from that list, so its size and order decide the tabs.
 */
package com.veldadex.xjbs_media.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class TabFragmentAdapter extends FragmentPagerAdapter{

	@Override
	public int getCount() {
		return owner.fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return owner.fragments.get(position);
	}

	final Map owner;
	
	TabFragmentAdapter(Map map, FragmentManager fragmentmanager)
	{
		super(fragmentmanager);
		owner = map;
		
	}
}
