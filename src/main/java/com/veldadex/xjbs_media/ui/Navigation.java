/*
 * Shows an embedded map fragment that tracks the device location, runs keyword place searches in a
 * city, lists the hits in a resizable panel, and plans driving routes or starts turn-by-turn
 * guidance to a chosen hit. Setup happens once in onActivityCreated, after onCreate has
 * initialised the map SDK and onCreateView has inflated rootView. Search results, suggestions and
 * detail lookups arrive through the listener methods this class implements and fill the shared
 * poiList, the overlays and the list adapter. The first location fix fills city, startNode and
 * currentLocation, which later searches, route planning and navigation read.
 */
package com.veldadex.xjbs_media.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.navisdk.BNaviPoint;
import com.baidu.navisdk.BaiduNaviManager;
import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.common.TabHeightProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own touch handler for the arrow panel and as the callback target for place, detail
 * and suggestion searches, so every search object created here reports back into the same fields.
 */
public class Navigation extends Fragment implements View.OnTouchListener,
		OnGetPoiSearchResultListener, OnGetSuggestionResultListener {
	/**
	 * Result list whose height setListHeight controls and whose rows PoiListAdapter draws from
	 * poiList.
	 */
	ListView searchListView;
	List<PoiInfo> poiList;
	PoiListAdapter poiAdapter;

	LocationClient locationClient;
	public NavLocationListener locationListener;
	private MapView mapView;
	BaiduMap baiduMap;
	private View rootView;
	private MyLocationConfiguration.LocationMode locationMode;
	/**
	 * True until the first location fix is handled; the one-time work in NavLocationListener
	 * checks and clears it.
	 */
	boolean firstLocation = true;
	/**
	 * Raw screen Y values of the current drag on the arrow panel; moveY also feeds setListHeight
	 * while dragging.
	 */
	int downY, upY, moveY;
	LinearLayout arrowLayout;
	PoiSearch poiSearch = null;
	SuggestionSearch suggestionSearch = null;
	private AutoCompleteTextView searchInput = null;// 百度助手 提示
	private ArrayAdapter<String> suggestAdapter = null;
	private Button searchButton;
	/**
	 * Zero-based result page for searchPoi; loadNextPage increments it before searching.
	 */
	int pageNum = 0;
	ImageView arrowImage;
	int lastTouchY;
	RotateAnimation arrowAnimation;
	int screenHeight;
	/**
	 * Default search city, replaced by the city of the first location fix when that is non-empty.
	 */
	String city = "乌鲁木齐";
	int selectedIndex = -1;
	/**
	 * Index into poiList of the row matched by the last detail result; it keeps its old value if
	 * no uid matches.
	 */
	int selectedPosition = 0;

	/**
	 * Guards onActivityCreated so the map, searches and location client are built only once per
	 * fragment instance, even when the activity is created again.
	 */
	Boolean initPending = true;

	int arrowRotation = 0;
	Boolean firstRoute = true;

	DrivingRouteOverlay routeOverlay;
	RoutePlanSearch routeSearch;
	RouteLine selectedRoute = null;
	OverlayManager overlayManager = null;
	PlanNode startNode, endNode;
	PoiDetailResult detailResult;
	/**
	 * Start point for launchNavigation; startNode holds the same coordinates for route planning.
	 */
	BDLocation currentLocation;
	BitmapDescriptor marker;

	public static String lastAddressStatic;

	/**
	 * Built at construction time with a reference to this fragment, so it exists before
	 * routeSearch is created and can be reattached whenever routeSearch is replaced.
	 */
	OnGetRoutePlanResultListener routePlanListener = new DrivingRouteResultListener(
			this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Without a container the fragment shows no UI, and findView keeps returning null until a
		// later call inflates rootView.
		if (container == null)
			return null;
		// The inflated view is kept across calls, so the map and listeners wired to it survive
		// view recreation; an existing rootView is detached from its old parent first, since a
		// view with a parent cannot be added again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.ui_navigation, null);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeView(rootView);
		}

		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before onActivityCreated, so the SDK is ready when the MapView is constructed
		// there.
		SDKInitializer.initialize(getActivity().getApplicationContext());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (initPending) {
			locationMode = MyLocationConfiguration.LocationMode.NORMAL;
			LinearLayout mapLayout = (LinearLayout) findView(R.id.map);
			// The map starts at a fixed target with zoom 14 and no zoom buttons; the first
			// location fix later animates it to the device position.
			mapView = new MapView(getActivity(),
					new BaiduMapOptions()
							.mapStatus(
									new MapStatus.Builder()
											.target(new LatLng(43.774091,
													87.637825)).zoom(14)
											.build()).zoomControlsEnabled(
									false));
			mapLayout.addView(mapView);

			baiduMap = mapView.getMap();
			// Turns on the my-location layer in NORMAL mode with direction shown and the default
			// icon; the dot itself comes from setMyLocationData in the location listener.
			baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
					locationMode, true, null));
			// Full display height in pixels, the base for every height and threshold in
			// setListHeight and onTouch.
			screenHeight = ((WindowManager) getActivity().getSystemService(
					Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();

			arrowImage = (ImageView) findView(R.id.arrow_iv);
			arrowLayout = (LinearLayout) findView(R.id.arrow_ll);
			searchListView = (ListView) findView(R.id.search_lv);
			poiList = new ArrayList<PoiInfo>();

			arrowLayout.setOnTouchListener(this);
			// The same layout gets both a touch listener and a click listener; onTouch handles the
			// drag gestures.
			arrowLayout.setOnClickListener(new PanelToggleClickListener(this));

			poiSearch = PoiSearch.newInstance();
			poiSearch.setOnGetPoiSearchResultListener(this);
			suggestionSearch = SuggestionSearch.newInstance();
			suggestionSearch.setOnGetSuggestionResultListener(this);
			searchInput = (AutoCompleteTextView) findView(R.id.searchkey);
			suggestAdapter = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_dropdown_item_1line);
			searchInput.setAdapter(suggestAdapter);

			searchButton = (Button) findView(R.id.search);
			searchButton.setOnClickListener(new PoiSearchClickListener(this));

			baiduMap.setMyLocationEnabled(true);
			locationClient = new LocationClient(getActivity());
			locationListener = new NavLocationListener();
			final LocationClientOption locationOption = new LocationClientOption();
			locationOption.setOpenGps(true);
			locationOption.setIsNeedAddress(true);
			locationOption.setCoorType("bd09ll");
			// Asks for a fix every 1000 ms with address details in bd09ll coordinates, the same
			// system launchNavigation declares for its points.
			locationOption.setScanSpan(1000);
			locationClient.setLocOption(locationOption);
			// Fixes are only delivered to locationListener after onStart registers it.
			locationClient.start();

			// SearchTextWatcher gets this fragment so typed text can drive suggestion lookups
			// answered in onGetSuggestionResult.
			searchInput.addTextChangedListener(new SearchTextWatcher(this));
			routeSearch = RoutePlanSearch.newInstance();
			routeSearch.setOnGetRoutePlanResultListener(routePlanListener);
			// Cleared only after all setup succeeds, so the later lifecycle methods can rely on
			// mapView, locationClient and the searches being non-null.
			initPending = false;
		}

	}

	/**
	 * Drops a text label with the fix's address string at the fix's coordinates; the colours are
	 * ARGB, so both have an alpha byte in front.
	 */
	public void addLocationText(BDLocation location) {
		LatLng position = new LatLng(location.getLatitude(), location
				.getLongitude());
		TextOptions textOpts = new TextOptions().bgColor(0xAAFFFF00)
				.fontSize(24).fontColor(0xFFFF00FF)
				.text(location.getAddrStr()).rotate(0).position(position)
				.align(4, 16);
		baiduMap.addOverlay(textOpts);
	}

	/**
	 * Reads the keyword straight from the input view and searches the current city at pageNum; the
	 * answer arrives asynchronously in onGetPoiResult.
	 */
	public void searchPoi(View view) {
		EditText keywordInput = (EditText) findView(R.id.searchkey);
		poiSearch.searchInCity((new PoiCitySearchOption())
				.city(city).keyword(keywordInput.getText().toString())
				.pageNum(pageNum));

	}

	/**
	 * Increments pageNum before searching, so the first call after an initial search at page 0
	 * asks for page 1.
	 */
	public void loadNextPage(View view) {
		pageNum++;
		searchPoi(null);
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// A null result or one with no matches is ignored, so the existing map overlays and list
		// stay as they were.
		if (result == null
				|| (result != null && result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND)) {
			return;
		}
		// A successful search replaces everything on the map with a new clickable overlay, zooms
		// to fit its markers, shows the panel arrow and rebinds the list to the new results.
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			baiduMap.clear();
			PoiClickOverlay overlay = new PoiClickOverlay(baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result);
			overlay.addToMap();
			overlay.zoomToSpan();
			if (arrowLayout.getVisibility() != View.VISIBLE) {
				arrowLayout.setVisibility(View.VISIBLE);
			}
			// Empties the old list before poiList is pointed at the new result list; a new adapter
			// is then created for it.
			if (poiList != null) {
				poiList.clear();
			}
			poiList = result.getAllPoi();
			poiAdapter = new PoiListAdapter();
			searchListView.setAdapter(poiAdapter);

			return;
		}
		// When the keyword is found only in other cities, the toast joins each suggested city
		// name, each followed by a comma, between a fixed prefix and suffix; two cities A and B
		// give prefix + "A,B," + suffix.
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {

			// 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
			String strInfo = "在";
			for (CityInfo cityInfo : result.getSuggestCityList()) {
				strInfo += cityInfo.city;
				strInfo += ",";
			}
			strInfo += "找到结果";
			Toast.makeText(getActivity(), strInfo, Toast.LENGTH_LONG).show();
		}
	}

	// 单点击选区
	private class PoiClickOverlay extends PoiOverlay {// 继承POIoverlay，复写onPoiClick()

		public PoiClickOverlay(BaiduMap arg0) {
			super(arg0);
		}

		/**
		 * A marker tap maps the tapped index back to its place in the overlay's result and asks
		 * for that place's details by uid; the reply goes to onGetPoiDetailResult.
		 */
		@Override
		public boolean onPoiClick(int index) {
			super.onPoiClick(index);
			PoiInfo poi = getPoiResult().getAllPoi().get(index);

			poiSearch.searchPoiDetail((new PoiDetailSearchOption()).poiUid(poi.uid));
			return true;
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		// Any error code other than NO_ERROR only shows a toast and leaves endNode and
		// detailResult unchanged.
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(getActivity(), "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		} else {
			// Opens the list at a quarter of the screen height, then scrolls to the row whose uid
			// matches the tapped marker.
			setListHeight(0, 0);
			updateSelectedIndex(result);
			searchListView.setVisibility(View.VISIBLE);
			searchListView.setSelection(selectedPosition);
			// The detail location becomes the route end point; planRouteTo later overwrites it
			// with a list row's location.
			endNode = PlanNode.withLocation(result.getLocation());
			this.detailResult = result;
			Log.e("nav", "ed get");

		}
	}

	/**
	 * Linear scan for the first row with the same uid; with no match selectedPosition is left as
	 * it was.
	 */
	public void updateSelectedIndex(PoiDetailResult result) {
		for (int i = 0; i < poiList.size(); i++) {
			PoiInfo poi = poiList.get(i);
			if (poi.uid.equals(result.getUid())) {
				selectedPosition = i;
				break;
			}
		}
	}

	/**
	 * State 0 gives a quarter of the screen, 1 gives half, 2 gives the space from customHeight
	 * down to the tab bar, and any other state gives 0. With screenHeight 1920, tab height 100 and
	 * customHeight 1200, state 2 gives 1920 - 1200 - 100 = 620.
	 */
	public void setListHeight(int state, int customHeight) {
		int height = 0;
		if (state == 0) {
			height = screenHeight / 4;
		} else {
			height = 0;
		}
		if (state == 1) {
			height = screenHeight / 2;
		}
		if (state == 2) {
			// Requires the hosting activity to implement TabHeightProvider; otherwise the cast
			// fails.
			height = screenHeight - customHeight - ((TabHeightProvider)getActivity()).getTabHeight();
		}
		// Any call makes a hidden list visible again, whatever height is chosen.
		if (searchListView.getVisibility() == View.GONE) {
			searchListView.setVisibility(View.VISIBLE);
		}

		LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, height);
		searchListView.setLayoutParams(layParams);
	}

	/**
	 * Dragging resizes the list live; lifting snaps it by where the finger ends up and rotates the
	 * arrow image over 200 ms, keeping the final angle.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		arrowAnimation = null;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			upY = (int) event.getRawY();

			// The three conditions cover all values of upY, so arrowAnimation is always set before
			// it is used. With screenHeight 1920: up to 960 opens half height and turns the arrow
			// to 180, 961 to 1439 sets quarter height, 1440 and above hides the list.
			if (upY <= screenHeight / 2) {
				// 展开list
				setListHeight(1, 0);
				arrowAnimation = new RotateAnimation(arrowRotation, 180,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			}
			if (upY < screenHeight * 3 / 4 && upY > (screenHeight / 2)) {
				// 收起
				setListHeight(0, 0);
				arrowAnimation = new RotateAnimation(arrowRotation, 0,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			}
			if (upY >= screenHeight * 3 / 4) {
				// 全隐藏
				if (searchListView.getVisibility() == View.VISIBLE) {
					searchListView.setVisibility(View.GONE);
				}
				arrowAnimation = new RotateAnimation(arrowRotation, 0,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			}
			arrowAnimation.setDuration(200);
			arrowAnimation.setFillAfter(true);
			arrowImage.startAnimation(arrowAnimation);
			break;
		case MotionEvent.ACTION_MOVE:
			moveY = (int) event.getRawY();
			// Passes the finger's raw Y, so the list always ends exactly where the finger is above
			// the tab bar.
			setListHeight(2, moveY);
			break;
		default:
			break;
		}
		lastTouchY = moveY;
		return true;
	}

	@Override
	public void onGetSuggestionResult(SuggestionResult res) {
		// A null result or null suggestion list leaves the dropdown unchanged.
		if (res == null || res.getAllSuggestions() == null) {
			return;
		}
		// The old entries are replaced, and suggestions with a null key are dropped before the
		// dropdown is refreshed.
		suggestAdapter.clear();
		for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
			if (info.key != null) {
				suggestAdapter.add(info.key);
			}
		}
		suggestAdapter.notifyDataSetChanged();// 更新数据集
	}

	/**
	 * Reads poiList directly on each call, so poiList must be non-null and current whenever the
	 * list redraws.
	 */
	class PoiListAdapter extends BaseAdapter {
		final Navigation navigation = Navigation.this;

		@Override
		public int getCount() {
			return poiList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused and only inflated when none is offered.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.item_search_lv, null);
			}

			TextView textView = (TextView) convertView
					.findViewById(R.id.textView3);
			TextView titleView = (TextView) convertView
					.findViewById(R.id.textView1);
			textView.setText(poiList.get(position).address);
			// Titles are numbered from 1, so position 0 shows "1." followed by the name.
			titleView.setText((position + 1 + ".")
					+ poiList.get(position).name);
			ImageView locationImage = (ImageView) convertView
					.findViewById(R.id.imageView2);
			// A new listener is set on every bind, so a recycled row always reports its current
			// position.
			locationImage.setOnClickListener(new LocationItemClickListener(
					this,position));

			ImageView navImage = (ImageView) convertView
					.findViewById(R.id.imageView1);
			navImage.setOnClickListener(new ItemClickListener(this,position));
			return convertView;
		}

	}

	/**
	 * 发起路线规划搜索示例
	 */

	public void planRouteTo(int position) {
		// Each call releases the previous search object and creates a fresh one with the same
		// result listener before searching.
		if (routeSearch != null) {
			routeSearch.destroy();
		}
		routeSearch = RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(routePlanListener);
		// 重置浏览节点的路线数据
		endNode = PlanNode.withLocation(poiList.get(position).location);
		// startNode is set only on the first location fix, so before that only the error toast
		// appears.
		if (startNode != null&&endNode!=null) {
			routeSearch.drivingSearch(drivingOption.from(startNode).to(endNode));
		} else {
			Toast.makeText(getActivity(), "起点和终点信息有误", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * Returns null for both start and end markers.
	 */
	class RouteOverlay extends DrivingRouteOverlay {
		public RouteOverlay(BaiduMap arg0) {
			super(arg0);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			return null;
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			return null;
		}
	}

	/**
	 * One option object is reused for every driving search; each call sets its from and to nodes
	 * again.
	 */
	DrivingRoutePlanOption drivingOption = new DrivingRoutePlanOption();

	/**
	 * 发起导航
	 * 
	 * @param position
	 *            目标位置
	 * @param itemPosition
	 *            列表中终点的序号
	 */
	void launchNavigation(LatLng position, int itemPosition) {
		// currentLocation is set only by the first location fix; until then only the toast is shown.
		if (currentLocation == null) {
			Toast.makeText(getActivity(), "起点和终点信息有误", Toast.LENGTH_SHORT).show();
		} else if (!BaiduNaviManager.getInstance().checkEngineStatus(
				getActivity().getApplicationContext())) {
			// Shown when the navigation engine reports that it is not ready; no navigation starts.
			Toast.makeText(getActivity(), "导航初始化未完成，请稍后再尝试导航",
					Toast.LENGTH_SHORT).show();

		} else {
			/*
			 * 设置起点 BNPlanNode 参数： 坐标系类型 为 BD09LL 坐标，百度经纬度坐标，
			 * 即定位（CoorType bd09ll）给出的经纬度
			 */
			BNaviPoint startPoint = new BNaviPoint(
					currentLocation.getLongitude(),
					currentLocation.getLatitude(),
					currentLocation.getAddrStr(),
					BNaviPoint.CoordinateType.BD09LL);

			/*
			 * 设置终点 BNPlanNode 参数： 坐标系类型 为 BD09LL 坐标，百度经纬度坐标，
			 * 即检索结果给出的经纬度
			 */
			BNaviPoint endPoint = new BNaviPoint(
					poiList.get(itemPosition).location.longitude,
					poiList.get(itemPosition).location.latitude,
					poiList.get(itemPosition).address,
					BNaviPoint.CoordinateType.BD09LL);

			// Starts guidance from the stored fix to the chosen row's location;
			// NavigatorJumpListener receives this fragment.
			BaiduNaviManager.getInstance().launchNavigator(
					getActivity(),
					startPoint,
					endPoint,
					2,
					true,
					1,
					new NavigatorJumpListener(this));

		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registered here and removed in onStop, so fixes only update the map while the fragment
		// is started.
		locationClient.registerLocationListener(this.locationListener);
	}

	@Override
	public void onStop() {
		super.onStop();
		locationClient.unRegisterLocationListener(this.locationListener);
	}

	@Override
	public void onPause() {
		// The map view must follow the fragment's pause, resume and destroy so it releases and
		// restores its rendering.
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Stops location updates and releases each search object and the map view, all created
		// once in onActivityCreated.
		locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		poiSearch.destroy();
		suggestionSearch.destroy();
		routeSearch.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}

	/**
	 * Returns null until onCreateView has inflated rootView.
	 */
	public View findView(int id) {
		if (rootView != null) {
			return rootView.findViewById(id);
		}
		return null;
	}

	/**
	 * Every fix moves the my-location dot; only the first fix sets the label, city, map centre and
	 * the start points used by route planning and navigation.
	 */
	public class NavLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {

			if (location == null || mapView == null) {
				return;
			}

			// The direction is fixed at 100 rather than taken from the fix.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100)
					.latitude(location.getLatitude())
					.longitude(location.getLongitude())
					.build();
			baiduMap.setMyLocationData(locData);
			// firstLocation is cleared even when the fix has no address, so the label and road
			// name are never filled in from a later fix.
			if (firstLocation) {
				if (location.getAddrStr() != null
						&& !"".equals(location.getAddrStr())) {
					addLocationText(location);
					Log.e("log", "settext");
					// Writes the shared static DailyTraffic.roadName: the city name is left out
					// when it equals the literal shown, otherwise it is prefixed to district and
					// street.
					if (location.getCity().equals("乌鲁木齐市")) {
						DailyTraffic.roadName = location.getDistrict()
								+ location.getStreet();
					} else {
						DailyTraffic.roadName = location.getCity()
								+ location.getDistrict() + location.getStreet();
					}
				}
				// An empty or null city keeps the previous value, so searches stay in the default
				// city.
				if (location.getCity() != null
						&& !location.getCity().equals("")) {
					city = location.getCity();
					Log.e("city", city);
				}
				firstLocation = false;
				// 设置地图覆盖的位置
				LatLng latLng = new LatLng(location.getLatitude(),
						location.getLongitude());
				MapStatusUpdate statusUpdate = MapStatusUpdateFactory
						.newLatLng(latLng);
				baiduMap.animateMapStatus(statusUpdate);
				// startNode and currentLocation come from this same fix, so planRouteTo and
				// launchNavigation both start from it.
				startNode = PlanNode.withLocation(latLng);
				currentLocation = location;

				Log.e("nav", "st get");
			}
		}

		@Override
		public void onReceivePoi(BDLocation arg0) {
		}
	}

}
