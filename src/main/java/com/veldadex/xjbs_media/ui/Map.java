/*
 * A traffic tab fragment holding a pager with three child pages, switched by tapping their tabs.
 * initData builds the tabs, the indicator line and the pager only once. After that, tab clicks
 * pick a page by index, and TabPageChangeListener receives the page changes.
 */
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
	ViewGroup realtimeTab, navigationTab, reportTab;
	View realtimeBadge, navigationBadge, tabLine;
	TextView realtimeLabel, navigationLabel, reportLabel;
	/**
	 * Page shown when the pager is built; it is 0 until something else sets it.
	 */
	int currentPage;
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
		realtimeTab = (ViewGroup) findBaseViewById(R.id.map_tab_realtime);
		navigationTab = (ViewGroup) findBaseViewById(R.id.map_tab_navigation);
		reportTab = (ViewGroup) findBaseViewById(R.id.map_tab_report);
		realtimeLabel = (TextView) findBaseViewById(R.id.map_label_realtime);
		navigationLabel = (TextView) findBaseViewById(R.id.map_label_navigation);
		reportLabel = (TextView) findBaseViewById(R.id.map_label_report);
		// The badges show nothing yet: no size, so the labels keep the middle of their tabs.
		realtimeBadge = new View(getActivity());
		realtimeBadge.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		navigationBadge = new View(getActivity());
		navigationBadge.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		realtimeTab.setOnClickListener(this);
		navigationTab.setOnClickListener(this);
		reportTab.setOnClickListener(this);

		screenWidth = Main.getScreenWidth(getActivity());
		tabLine = findBaseViewById(R.id.map_tab_line);
		LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) tabLine.getLayoutParams();
		// One third of the screen, one tab wide; on a 1080-pixel screen the line is 360 pixels.
		lineParams.width = screenWidth / 3;
		tabLine.setLayoutParams(lineParams);

		// The order of this list is the page order: 0 real-time, 1 navigation, 2 daily. The tab
		// indexes in onClick must keep matching it.
		fragments.add(new RealTimeTraffic());
		fragments.add(new Navigation());
		fragments.add(new DailyTraffic());
		viewPager = (MapViewPager) findBaseViewById(R.id.map_pager);
		// All three pages stay alive: the map and the camera are not rebuilt on each switch.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(new TabFragmentAdapter(this, getChildFragmentManager()));
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
		viewPager.setCurrentItem(currentPage);
	}

	/** Every label back to the unselected colour. */
	void resetTabColors() {
		realtimeLabel.setTextColor(getResources().getColor(R.color.black_txt));
		navigationLabel.setTextColor(getResources().getColor(R.color.black_txt));
		reportLabel.setTextColor(getResources().getColor(R.color.black_txt));
	}

	@Override
	public void onClick(View v) {
		// Any view other than the first two tabs selects page 2, the daily traffic page.
		viewPager.setCurrentItem(v == realtimeTab ? 0 : v == navigationTab ? 1 : 2);
	}
}
