/*
 * Receives init callbacks from the Baidu navigation engine. Only a success does anything: it sets
 * the static MyApplication.initialized flag. Start and failure leave the flag unchanged.
 */
package com.veldadex.xjbs_media.ui;

import com.baidu.navisdk.BNaviEngineManager;
import com.veldadex.xjbs_media.common.MyApplication;

class NaviInitListener implements BNaviEngineManager.NaviEngineInitListener {
    final Loading loading;

    NaviInitListener(Loading loading) {
        this.loading = loading;
    }

    @Override
    public void engineInitSuccess() {
        MyApplication.initialized = true;
    }

    @Override
    public void engineInitStart() {
    }

    @Override
    public void engineInitFail() {
    }
}
