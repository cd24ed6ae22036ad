/*
 * Pages three fixed tabs: real-time traffic, navigation and daily traffic. Each tab lives in a
 * FrameLayout whose id is position + 1. instantiateItem reuses or creates that frame, then adds a
 * new fragment into it through the parent fragment's manager. destroyItem removes the fragment but
 * leaves the frame in the container.
 */
package com.veldadex.xjbs_media.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.veldadex.xjbs_media.common.BaseFragment;
import com.veldadex.xjbs_media.ui.DailyTraffic;
import com.veldadex.xjbs_media.ui.Navigation;
import com.veldadex.xjbs_media.ui.RealTimeTraffic;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabPagerAdapter extends PagerAdapter {
	android.support.v4.app.FragmentManager fragmentManager;
	Fragment parentFragment;
	List<Fragment> fragments;

	public FragmentTabPagerAdapter(Fragment f, List<Fragment> fragments,android.support.v4.app.FragmentManager fm) {
		parentFragment = f;
		// Three null slots let set(position, …) work for positions 0 to 2 before any page exists.
		this.fragments = new ArrayList<Fragment>(3);
		this.fragments.add(null);
		this.fragments.add(null);
		this.fragments.add(null);
		this.fragmentManager = fm;
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	@Override  
	public void destroyItem(ViewGroup container, int position,
			Object object) {
		// Removes the fragment last stored for this position; the frame view stays attached.
		FragmentTransaction fTransaction = parentFragment.getFragmentManager().beginTransaction();
		fTransaction.remove(fragments.get(position));
		fTransaction.commit();
	}

	@Override 
	public Object instantiateItem(ViewGroup container, int position) {
		 // Ids run from 1 to 3, and the same id is the container id given to the transaction, so
		 // each frame stays paired with its fragment: tab 0 uses frame 1 and tab 2 uses frame 3.
		 FrameLayout fl = (FrameLayout ) container.findViewById(position+1);

		// The frame outlives destroyItem, so on a later visit it is found and reused and only the
		// fragment is recreated.
		if (fl == null) {
			fl = new FrameLayout(((BaseFragment)parentFragment).getHostContext());
			fl.setId(position+1);
			ViewPager.LayoutParams param = new ViewPager.LayoutParams();  
			param.width = ViewPager.LayoutParams.MATCH_PARENT; 
			param.height = ViewPager.LayoutParams.MATCH_PARENT;
			container.addView(fl, param);
		}
		FragmentTransaction fTransaction = parentFragment.getFragmentManager().beginTransaction();
		
		Fragment f = null ;
		
		
		if( position == 0 ){
			f = new RealTimeTraffic();
		}
		else if( position == 1){
			f = new Navigation();
		}
		else if( position == 2) {
			f = new DailyTraffic();
		}
		fTransaction.add(position+1, f);
		
		// The slot is overwritten on each instantiation, so destroyItem removes the most recently
		// added fragment for that tab.
		fragments.set(position, f);
		fTransaction.show(fragments.get(position));
		fTransaction.commit();
		// Returns the frame, which isViewFromObject then matches by identity.
		return fl;
	}
}
