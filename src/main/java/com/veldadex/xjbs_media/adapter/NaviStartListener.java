/*
 * Callback handed to the navigation launch by PoiSearchAdapter.launchNavigation; when the SDK is
 * ready to navigate, it opens BNavigatorActivity.
 */
package com.veldadex.xjbs_media.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.baidu.navisdk.BaiduNaviManager;
import com.veldadex.xjbs_media.ui.BNavigatorActivity;

class NaviStartListener implements BaiduNaviManager.OnStartNavigationListener{
		final PoiSearchAdapter poiSearchAdapter;

		NaviStartListener(PoiSearchAdapter poiSearchAdapter) {
			this.poiSearchAdapter = poiSearchAdapter;
		}

		@Override
		public void onJumpToNavigator(Bundle config) {
			Log.e("navi", "isnavi");
			// The SDK's config bundle is copied whole into the intent, so the navigator activity
			// gets every setting it was given.
			Intent intent = new Intent(poiSearchAdapter.context, BNavigatorActivity.class);
			intent.putExtras(config);
			poiSearchAdapter.context.startActivity(intent);
		}

		@Override
		public void onJumpToDownloader() {

		}
}
