/*
 * Feeds a ViewPager with ImageFragments built from a list of maps, and reports a large fixed count
 * so the pager appears to loop over the real items.
 */
package com.veldadex.xjbs_media.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.veldadex.xjbs_media.common.ImageFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageFragmentPagerAdapter extends FragmentStatePagerAdapter {
	private List<Map<String, Object>> items;
	public static final int VIRTUAL_COUNT = 1000;// 虚拟数量
	private final String tag = "AdvShowAdapter";

	private ImageFragmentPagerAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	public ImageFragmentPagerAdapter(FragmentManager fragmentManager, List<Map<String, Object>> list) {
		super(fragmentManager);
		items = list;
	}

	@Override
	public Fragment getItem(int position) {
		// The modulo maps the virtual position back onto the list: with 3 items, position 7 gives
		// item 1. Each element must be a HashMap, or the cast throws.
		HashMap<String, Object> map = (HashMap<String, Object>) items.get(position
				% items.size());
		return ImageFragment.newInstance(map);
	}

	@Override
	public int getCount() {
		// An empty list reports 0 pages, so getItem is never asked for a position and never takes
		// a modulo by zero.
		return items.size() == 0 ? 0 : VIRTUAL_COUNT;
	}

}
