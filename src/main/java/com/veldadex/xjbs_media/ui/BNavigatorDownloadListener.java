/*
 * Receives the navigation SDK's request to jump to offline data download; the callback body is
 * empty, so such requests change nothing.
 */
package com.veldadex.xjbs_media.ui;

import com.baidu.navisdk.ui.widget.RoutePlanObserver;

class BNavigatorDownloadListener implements RoutePlanObserver.IJumpToDownloadListener {
    final BNavigatorActivity activity;

    BNavigatorDownloadListener(BNavigatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJumpToDownloadOfflineData() {
    }
}
