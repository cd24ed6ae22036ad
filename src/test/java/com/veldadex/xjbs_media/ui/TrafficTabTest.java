/*
 * Robolectric tests of the traffic tab's pages and road reports, run against the loopback back end
 * opened by TrafficTabHost. The tab labels must switch the pager and recolour the labels. Reports
 * arrive newest first, ten to a page. Tapping the footer appends the next older page, and a pull
 * refresh replaces the list with the newest page.
 */
package com.veldadex.xjbs_media.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v4.view.ViewPager;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.adapter.RealTimeTrafficAdapter;
import com.veldadex.xjbs_media.common.MyApplication;
import com.veldadex.xjbs_media.customerview.XListView;
import com.veldadex.xjbs_media.entity.PhotoItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class TrafficTabTest extends TrafficTabHost {

	// J26: the tab labels switch the pages (the pager itself does not swipe)
	@Test
	public void tabsSwitchPages() {
		openTrafficTab();
		ViewPager pager = (ViewPager) map.findBaseViewById(R.id.map_pager);
		// The chosen tab's label is expected in blue_txt and the others in black_txt.
		int blue = main.getResources().getColor(R.color.blue_txt);
		assertEquals(0, pager.getCurrentItem());
		assertEquals("路况", ((TextView) main.findViewById(R.id.main_title)).getText().toString());

		map.findBaseViewById(R.id.map_tab_navigation).performClick();
		assertEquals(1, pager.getCurrentItem());
		// The navigation fragment's view must sit directly inside the pager, not in some other
		// container.
		assertSame(pager, map.fragments.get(1).getView().getParent());
		assertEquals(blue, map.navigationLabel.getCurrentTextColor());
		assertEquals(main.getResources().getColor(R.color.black_txt), map.realtimeLabel.getCurrentTextColor());

		map.findBaseViewById(R.id.map_tab_report).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertEquals(blue, map.reportLabel.getCurrentTextColor());
		map.findBaseViewById(R.id.map_tab_realtime).performClick();
		assertEquals(0, pager.getCurrentItem());
		assertEquals(blue, map.realtimeLabel.getCurrentTextColor());
		// the label stays in the middle of its tab, beside the tab's badge
		idle();
		// The label's centre must be within 1 px of the tab's centre. For example, a 200 px tab
		// needs the label centred at 99 to 101 px.
		assertEquals(map.realtimeTab.getWidth() / 2, map.realtimeLabel.getLeft() + map.realtimeLabel.getWidth() / 2, 1);
	}

	// J27: newest reports first; load more appends the older ones, a refresh brings a newer one on top
	@Test
	public void roadReportsLoadOlderAndRefreshNewer() throws Exception {
		openTrafficTab();
		// Page 0 is the real-time fragment, and its list is filled asynchronously from the back
		// end.
		XListView list = (XListView) map.fragments.get(0).getView().findViewById(R.id.rtt_list);
		ListAdapter reports = list.getListAdapter();
		// The first reply is polled for until it holds one page of ten reports.
		AccountScreens.await(() -> reports.getCount() == 10);
		assertEquals("外环路东段畅通", ((PhotoItem) reports.getItem(0)).path);
		// size acts as the report number. The first page runs from 25 down to 16, so the next page
		// starts at 15.
		assertEquals(25, ((PhotoItem) reports.getItem(0)).size);

		// The list wraps its adapter with header and footer views, and the last wrapped position
		// is the footer that loads more.
		HeaderViewListAdapter wrapped = (HeaderViewListAdapter) list.getAdapter();
		wrapped.getView(wrapped.getCount() - 1, null, list).performClick();
		AccountScreens.await(() -> reports.getCount() == 20);
		// After the second page, positions 10 to 19 hold reports 15 down to 6.
		assertEquals(15, ((PhotoItem) reports.getItem(10)).size);
		assertEquals("南湖路畅通", ((PhotoItem) reports.getItem(19)).path);

		// a report 26 comes in; the pull down shows it on top of the newest page
		new URL(MyApplication.lkListUrl + "&lk_info=" + URLEncoder.encode("南湖路恢复畅通", "UTF-8")).openStream().close();
		AccountScreens.pull(list, 10);
		// Report 26 was added to the back end before the pull, so a refresh that reached the
		// server shows it first.
		AccountScreens.await(() -> ((PhotoItem) reports.getItem(0)).size == 26);
		assertEquals("南湖路恢复畅通", ((PhotoItem) reports.getItem(0)).path);
		// A refresh replaces the two loaded pages with the newest ten, so the count drops from 20
		// back to 10.
		assertEquals(10, reports.getCount());
		assertEquals(25, ((PhotoItem) reports.getItem(1)).size);

		// an error reply holds no lk_list: the reports stay
		((RealTimeTrafficAdapter) reports).parseResponse(new JSONObject("{\"status\":\"0\"}"), 0, 1);
		// The count stays at 10, so a reply without lk_list leaves the shown reports in place.
		assertEquals(10, reports.getCount());
	}
}
