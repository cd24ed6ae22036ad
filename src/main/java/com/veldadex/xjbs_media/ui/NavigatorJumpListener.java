/*
 * When the Baidu navigation manager is ready to navigate, starts BNavigatorActivity from
 * Navigation's activity and passes the given config bundle as intent extras. The downloader
 * callback does nothing.
 */
package com.veldadex.xjbs_media.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.baidu.navisdk.BaiduNaviManager;

class NavigatorJumpListener implements BaiduNaviManager.OnStartNavigationListener
{
	final Navigation navigation;

    NavigatorJumpListener(Navigation navigation) {
        this.navigation = navigation;

    }
	@Override
	public void onJumpToNavigator(Bundle configParams) {
		Log.e("navi", "isnavi");
		Intent intent = new Intent(navigation.getActivity(), BNavigatorActivity.class);
		intent.putExtras(configParams);
		navigation.getActivity().startActivity(intent);
	}

	@Override
	public void onJumpToDownloader() {
		
	}
}
