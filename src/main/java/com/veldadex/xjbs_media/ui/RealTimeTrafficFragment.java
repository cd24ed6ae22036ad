/*
 * A Fragment that inflates the same real-time traffic layout as RealTimeTraffic but attaches no
 * adapter or listeners; it inflates a new view each time and never assigns rootView.
 */
package com.veldadex.xjbs_media.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldadex.xjbs_media.R;

public class RealTimeTrafficFragment extends Fragment{
	
	private View rootView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_real_time_traffic, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
