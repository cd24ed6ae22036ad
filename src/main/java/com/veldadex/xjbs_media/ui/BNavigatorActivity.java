/*
 * Hosts the navigator's guidance view. onCreate builds the view from the intent extras and a new
 * map view, attaches the listener, starts guidance, then sets the route-plan observer. onDestroy
 * tears the navigator down and clears that observer.
 */
package com.veldadex.xjbs_media.ui;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.widget.RoutePlanObserver;

/**
 * Turn-by-turn guidance for the route bundle the navigator handed to NavigatorJumpListener.
 */
public class BNavigatorActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(BNavigator.getInstance().init(this, getIntent().getExtras(),
				BaiduNaviManager.getInstance().createNMapView(this)));
		BNavigator.getInstance().setListener(new BNavigatorListener(this));
		BNavigator.getInstance().startNav();
		BNRoutePlaner.getInstance().setObserver(
				new RoutePlanObserver(this, new BNavigatorDownloadListener(this)));
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the navigator alone decides whether the screen closes.
		BNavigator.getInstance().onBackPressed();
	}

	@Override
	protected void onDestroy() {
		BNavigator.destory();
		BNRoutePlaner.getInstance().setObserver(null);
		super.onDestroy();
	}
}
