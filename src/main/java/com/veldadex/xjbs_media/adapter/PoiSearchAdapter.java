/*
 * Lists POI search results and lets each row start either a driving-route search or turn-by-turn
 * navigation. getView wires two click listeners per row that call back into launchNavigation and
 * planRouteTo with the row position; both read the POI from poiList, so that list must not shift
 * between binding and the tap. Navigation starts from the stored BDLocation, and route planning
 * starts from startNode, both set once in the constructor.
 */
package com.veldadex.xjbs_media.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.navisdk.BNaviPoint;
import com.baidu.navisdk.BaiduNaviManager;
import com.veldadex.xjbs_media.R;

import java.util.List;

public class PoiSearchAdapter extends BaseAdapter{
	PoiResult poiResult;
	Context context;
	List<PoiInfo> poiList;
	BDLocation location;
	Activity activity;
	RoutePlanSearch routeSearch;
	PlanNode startNode;
	PlanNode destNode;
	/**
	 * startNode may be null; planRouteTo then shows a toast instead of searching.
	 */
	public PoiSearchAdapter(Context context,List<PoiInfo> poiList,BDLocation location,Activity activity,PoiResult poiResult,RoutePlanSearch routeSearch,PlanNode startNode) {
		this.context=context;
		this.poiList=poiList;
		this.location=location;
		this.activity=activity;
		this.poiResult=poiResult;
		this.routeSearch=routeSearch;
		this.startNode=startNode;
	}
	@Override
	public int getCount() {
		return poiList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.item_search_lv, null);
		}
		TextView address=(TextView) convertView.findViewById(R.id.textView3);
		TextView name=(TextView) convertView.findViewById(R.id.textView1);
		ImageView img=(ImageView) convertView.findViewById(R.id.imageView2);
		ImageView img2=(ImageView) convertView.findViewById(R.id.imageView1);
		address.setText(poiList.get(position).address);
		// Rows are numbered from one, so position 0 with name Park shows 1.Park.
		name.setText(position+1+"."+poiList.get(position).name);
		// New listeners are set on every bind, so a recycled row always targets its current
		// position.
		img.setOnClickListener(new PoiNaviClickListener(this, position));
		img2.setOnClickListener(new PoiRouteClickListener(this, position));
		return convertView;
	}
	/**
	 * Navigation callbacks go to a NaviStartListener, which opens the navigator screen.
	 */
	final void launchNavigation(LatLng locLatLng, int position) {
		// The start is the current BDLocation and the end is the chosen POI, both tagged as
		// BD09LL coordinates.
		BNaviPoint startPoint = new BNaviPoint(location.getLongitude(),
					location.getLatitude(),
					location.getAddrStr(),
					BNaviPoint.CoordinateType.BD09LL);
		BNaviPoint endPoint = new BNaviPoint(
					poiList.get(position).location.longitude,
					poiList.get(position).location.latitude,
					poiList.get(position).address,
					BNaviPoint.CoordinateType.BD09LL);
		BaiduNaviManager.getInstance().launchNavigator(activity, startPoint, endPoint, 2, true,
					1,
					new NaviStartListener(this));
	}
	public void planRouteTo(int position) {
		// The destination is kept in destNode and overwritten on each route request.
		destNode = PlanNode.withLocation(poiList.get(position).location);
		if (startNode != null && destNode != null) {
			// Only the search request is made here; the driving result comes back through the
			// RoutePlanSearch.
			routeSearch.drivingSearch(new DrivingRoutePlanOption().from(startNode).to(
					destNode));
		} else {
			Toast.makeText(activity, "起点和终点信息有误", Toast.LENGTH_SHORT).show();
		}
	}
}
