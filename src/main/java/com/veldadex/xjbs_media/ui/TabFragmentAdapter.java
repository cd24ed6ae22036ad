package com.veldadex.xjbs_media.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.y;

/**
 * Page count and the fragment at each position both come from owner.fragments, in list order.
 */
class TabFragmentAdapter extends y{

	@Override
	public int b() {
		return owner.fragments.size();
	}

	@Override
	public Fragment a(int position) {
		return owner.fragments.get(position);
	}

	final Map owner;
	
	TabFragmentAdapter(Map map, FragmentManager fragmentmanager)
	{
		super(fragmentmanager);
		owner = map;
		
	}
}
