/*
 * A Fragment that lists PhotoItem entries in an XListView through RealTimeTrafficAdapter. The
 * inflated root view is kept across view recreation, and so is the items list, while a new adapter
 * wrapping that list is built each time the activity is created.
 */
package com.veldadex.xjbs_media.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.adapter.RealTimeTrafficAdapter;
import com.veldadex.xjbs_media.customerview.XListView;
import com.veldadex.xjbs_media.entity.PhotoItem;

import java.util.ArrayList;

public class RealTimeTraffic extends Fragment {

	private View rootView;
	private XListView listView;
	private RealTimeTrafficAdapter adapter;
	private ArrayList<PhotoItem> items;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (container == null) {
			// With no container nothing is shown, and rootView stays null.
			return null;
		}

		// Reuse the inflated view, detaching it from its previous parent
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_real_time_traffic,
					null);
		} else {
			if (rootView.getParent() != null)
				((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// findViewInLayout searches rootView, which onCreateView has already set by this point.
		listView = (XListView) findViewInLayout(R.id.rtt_list);

		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Existing items are kept, so a recreated adapter shows the same list.
		if (items == null) {
			items = new ArrayList<PhotoItem>();
		}
		adapter = new RealTimeTrafficAdapter(getActivity()
				.getApplicationContext(), items, listView);
		listView.setAdapter(adapter);
		super.onActivityCreated(savedInstanceState);
	}

	public View findViewInLayout(int id) {
		// Returns null if called before any view has been inflated.
		if (rootView != null) {
			return rootView.findViewById(id);
		}
		return null;
	}
}
