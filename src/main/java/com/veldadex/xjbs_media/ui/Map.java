package com.veldadex.xjbs_media.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.common.BaseFragment;
import com.veldadex.xjbs_media.common.Main;
import com.veldadex.xjbs_media.common.MainView;
import com.veldadex.xjbs_media.customerview.MapViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称：Map.java <br>
 * 描述：路况标签页：实时路况、导航、路况上报三页，点标签切换（页面不能滑动，地图留给拖动）<br>
 */
public class Map extends BaseFragment implements View.OnClickListener {

	List<Fragment> fragments = new ArrayList<Fragment>();
	ViewGroup chatTab, discoverTab, contactsTab;
	View badgeDiscover, badgeChat, tabLine;
	TextView chatLabel, discoverLabel, contactsLabel;
	int initialPage;
	int screenWidth;
	private MapViewPager viewPager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setCustomViewLayout(R.layout.ui_map);
		super.onCreate(savedInstanceState);
		((MainView) getHostContext()).setBackAndSettingVisible(true, true);
		((MainView) getHostContext()).setEpgAndLoginVisible(true, true);
		((MainView) getHostContext()).setTitle("路况");
	}

	@Override
	public void initData() {
		// onStart runs this every time; the pages are set up once.
		if (viewPager != null) {
			return;
		}
		chatTab = (ViewGroup) findBaseViewById(R.id.map_tab_realtime);
		discoverTab = (ViewGroup) findBaseViewById(R.id.map_tab_navigation);
		contactsTab = (ViewGroup) findBaseViewById(R.id.map_tab_report);
		chatLabel = (TextView) findBaseViewById(R.id.map_label_realtime);
		discoverLabel = (TextView) findBaseViewById(R.id.map_label_navigation);
		contactsLabel = (TextView) findBaseViewById(R.id.map_label_report);
		// The badges show nothing yet: no size, so the labels keep the middle of their tabs.
		badgeDiscover = new View(getActivity());
		badgeDiscover.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		badgeChat = new View(getActivity());
		badgeChat.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		chatTab.setOnClickListener(this);
		discoverTab.setOnClickListener(this);
		contactsTab.setOnClickListener(this);

		screenWidth = Main.getScreenWidth(getActivity());
		tabLine = findBaseViewById(R.id.map_tab_line);
		LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) tabLine.getLayoutParams();
		lineParams.width = screenWidth / 3;
		tabLine.setLayoutParams(lineParams);

		fragments.add(new RealTimeTraffic());
		fragments.add(new Navigation());
		fragments.add(new DailyTraffic());
		viewPager = (MapViewPager) findBaseViewById(R.id.map_pager);
		// All three pages stay alive: the map and the camera are not rebuilt on each switch.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(new TabFragmentAdapter(this, getChildFragmentManager()));
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
		viewPager.setCurrentItem(initialPage);
	}

	/** Every label back to the unselected colour. */
	void resetTabColors() {
		chatLabel.setTextColor(getResources().getColor(R.color.black_txt));
		discoverLabel.setTextColor(getResources().getColor(R.color.black_txt));
		contactsLabel.setTextColor(getResources().getColor(R.color.black_txt));
	}

	@Override
	public void onClick(View v) {
		viewPager.setCurrentItem(v == chatTab ? 0 : v == discoverTab ? 1 : 2);
	}
}
