// Stand-in for Baidu Navi SDK com.baidu.navisdk.ui.widget.RoutePlanObserver: sends the user to the offline-data download when the route planner needs it.
package com.baidu.navisdk.ui.widget;

import android.app.Activity;

public class RoutePlanObserver {
    final Activity activity;
    final IJumpToDownloadListener listener;

    public RoutePlanObserver(Activity activity, IJumpToDownloadListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public interface IJumpToDownloadListener {
        void onJumpToDownloadOfflineData();
    }
}
