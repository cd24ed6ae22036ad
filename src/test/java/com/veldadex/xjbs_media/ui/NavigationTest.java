/*
 * Robolectric tests of the navigation page under the traffic tab, built on helpers inherited from
 * TrafficTabHost (openTrafficTab, idle, map and main). Each test first picks the device fix
 * through openNavigation, because the page reads that fix as it opens. The test then drives the
 * page through searches, through row views built fresh from the list adapter, and through the
 * overlays on its map. Overlays are checked either as the Marker objects themselves or, through
 * overlays, by the option type each one was made from.
 */
package com.veldadex.xjbs_media.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.veldadex.xjbs_media.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest extends TrafficTabHost {
	/**
	 * Shared fix for most tests. Its city, district and street run together as the start name,
	 * "乌鲁木齐市天山区团结路", and its longitude 87.637825 is the first point of a drawn route.
	 */
	static final BDLocation URUMQI = new BDLocation(43.774091, 87.637825, 30, "乌鲁木齐市", "天山区", "团结路");

	/**
	 * The fix must be set before the tab opens, since the page uses it on opening. Passing null
	 * leaves the page with no fix, which routeWithoutLocationIsRefused relies on. The fragment at
	 * index 1 of map.fragments is the one the navigation tab click shows.
	 */
	Navigation openNavigation(BDLocation deviceLocation) {
		LocationClient.setDeviceLocation(deviceLocation);
		openTrafficTab();
		map.findBaseViewById(R.id.map_tab_navigation).performClick();
		idle();
		return (Navigation) map.fragments.get(1);
	}

	static void search(Navigation navigation, String keyword) {
		((TextView) navigation.findView(R.id.searchkey)).setText(keyword);
		// idle runs the work the click queued, so the list and markers are in place when this
		// returns.
		navigation.findView(R.id.search).performClick();
		idle();
	}

	static View row(Navigation navigation, int position) {
		// Each call builds a new row with no view to reuse, so clicks on it go through the
		// listeners the adapter sets for that position.
		return navigation.searchListView.getAdapter().getView(position, null, navigation.searchListView);
	}

	/**
	 * Keeps only overlays whose options are instances of the given type, in the map's own order,
	 * so get(0) is the first such overlay added.
	 */
	static <T> List<T> overlays(Navigation navigation, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Overlay overlay : navigation.baiduMap.overlays) {
			if (type.isInstance(overlay.options)) {
				found.add(type.cast(overlay.options));
			}
		}
		return found;
	}

	// J28: the device's fix moves the map there, labels it with the address and sets the search city
	@Test
	public void locationShowsAddressAndSetsCity() {
		Navigation navigation = openNavigation(new BDLocation(44.0268, 87.2834, 20, "昌吉市", "", "北京南路"));
		// The label joins city, district and street; with the empty district here it reads the
		// city straight followed by the street.
		assertEquals("昌吉市北京南路", overlays(navigation, TextOptions.class).get(0).getText());
		assertEquals(44.0268, navigation.baiduMap.getMapStatus().target.latitude, 1e-9);
		assertEquals("昌吉市", navigation.city);
		assertEquals("昌吉市北京南路", DailyTraffic.roadName);
	}

	// J29: typing asks for suggestions, a search lists the city's places with markers, a miss names other cities
	@Test
	public void searchListsPlacesWithMarkersAndSuggestions() throws InterruptedException {
		Navigation navigation = openNavigation(URUMQI);
		AutoCompleteTextView key = (AutoCompleteTextView) navigation.findView(R.id.searchkey);
		key.setText("红");
		idle();
		// the dropdown filters what the last suggestions brought: 红山公园 and 红光山, of which 红山 keeps one
		key.setText("红山");
		ListAdapter suggestions = key.getAdapter();
		// Filtering can finish after setText returns, so the count is awaited rather than read at
		// once.
		AccountScreens.await(() -> suggestions.getCount() == 1);
		assertEquals("红山公园", suggestions.getItem(0));

		search(navigation, "公园");
		assertEquals(3, navigation.searchListView.getAdapter().getCount());
		// The first text of a row is the place's number counted from 1, then its name, so position
		// 0 shows "1." first.
		assertEquals("1.红山公园", ((TextView) row(navigation, 0).findViewById(R.id.textView1)).getText().toString());
		assertEquals("天山区人民路", ((TextView) row(navigation, 1).findViewById(R.id.textView3)).getText().toString());
		int markers = 0;
		for (Overlay overlay : navigation.baiduMap.overlays) {
			// Counts overlays that are Marker objects themselves; three results give three
			// markers.
			markers += overlay instanceof Marker ? 1 : 0;
		}
		assertEquals(3, markers);

		search(navigation, "葡萄沟");
		assertEquals("在吐鲁番市,找到结果", ShadowToast.getTextOfLatestToast());
	}

	// J29: a marker tap selects its row in a quarter-screen list; the handle drags the list's top, its release sizes or hides it
	@Test
	public void markerTapSelectsRowAndHandleSizesList() {
		Navigation navigation = openNavigation(URUMQI);
		search(navigation, "公园");
		// The listener is called directly, as a tap on the map would call it, and idle lets the
		// list take its new height.
		navigation.baiduMap.markerClickListener.onMarkerClick((Marker) navigation.baiduMap.overlays.get(1));
		idle();
		assertEquals(1, navigation.selectedPosition);
		assertEquals(navigation.screenHeight / 4, navigation.searchListView.getLayoutParams().height);

		View handle = navigation.findView(R.id.arrow_ll);
		// Worked example: with a screen 800 high and a tab bar 60 high, a move to 400 leaves the
		// list 800 − 400 − 60 = 340 high, its top following the finger.
		int y = navigation.screenHeight / 2;
		handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, y, 0));
		assertEquals(navigation.screenHeight - y - main.getTabHeight(), navigation.searchListView.getLayoutParams().height);
		// The release point chooses the size. Released at a third of the screen, the list goes to
		// half the screen's height; released at the bottom edge, it is hidden.
		handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, navigation.screenHeight / 3, 0));
		assertEquals(navigation.screenHeight / 2, navigation.searchListView.getLayoutParams().height);
		handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, navigation.screenHeight - 1, 0));
		assertEquals(View.GONE, navigation.searchListView.getVisibility());

		// dragged onto the tab bar the list fills the panel; hidden, shown again and tapped, it goes to half
		handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, navigation.screenHeight - main.getTabHeight() + 1, 0));
		// The move just inside the tab bar is followed by a release at the bottom edge. Then come
		// two clicks with an idle between, and only the end state of half the screen is checked.
		handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, navigation.screenHeight - 1, 0));
		handle.performClick();
		idle();
		handle.performClick();
		assertEquals(navigation.screenHeight / 2, navigation.searchListView.getLayoutParams().height);
	}

	// J30: a row's route button draws the drive from my location to that place
	@Test
	public void routeButtonDrawsRouteFromMyLocation() {
		Navigation navigation = openNavigation(URUMQI);
		search(navigation, "大巴扎");
		// imageView1 is a row's route button; imageView2, used in the next tests, is its
		// navigation button.
		row(navigation, 0).findViewById(R.id.imageView1).performClick();
		idle();
		List<LatLng> line = overlays(navigation, PolylineOptions.class).get(0).getPoints();
		// The polyline starts at the fix's longitude and its second point is the place's.
		assertEquals(87.637825, line.get(0).longitude, 1e-9);
		assertEquals(87.6246, line.get(1).longitude, 1e-9);
	}

	@Test
	public void routeWithoutLocationIsRefused() {
		Navigation navigation = openNavigation(null);
		search(navigation, "大巴扎");
		// With no fix, the navigation button shows the toast and starts no activity. The route
		// button, after idle, shows the same toast and draws no polyline.
		row(navigation, 0).findViewById(R.id.imageView2).performClick();
		assertEquals("起点和终点信息有误", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
		row(navigation, 0).findViewById(R.id.imageView1).performClick();
		idle();
		assertEquals("起点和终点信息有误", ShadowToast.getTextOfLatestToast());
		assertTrue(overlays(navigation, PolylineOptions.class).isEmpty());
	}

	// J31: a row's navigation button opens the guidance screen with the navigator's route bundle
	@Test
	public void navigationButtonOpensGuidanceWithRoute() {
		Navigation navigation = openNavigation(URUMQI);
		search(navigation, "大巴扎");
		row(navigation, 0).findViewById(R.id.imageView2).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(BNavigatorActivity.class.getName(), intent.getComponent().getClassName());
		// start_name is the fix's city, district and street joined; end_y carries the place's
		// latitude.
		assertEquals("乌鲁木齐市天山区团结路", intent.getStringExtra("start_name"));
		assertEquals("天山区解放南路8号", intent.getStringExtra("end_name"));
		assertEquals(43.7839, intent.getDoubleExtra("end_y", 0), 1e-9);
		// the ends are the location's and the place's degrees
		assertEquals("BD09LL", intent.getStringExtra("coord_type"));

		// The guidance screen is built from the very intent the button started, and back must
		// finish it.
		BNavigatorActivity guide = Robolectric.buildActivity(BNavigatorActivity.class, intent).setup().get();
		guide.onBackPressed();
		assertTrue(guide.isFinishing());
	}
}
