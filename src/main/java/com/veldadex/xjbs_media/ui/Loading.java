/*
 * The start-up screen: onCreate creates the handler, starts the navigation engine and requests the
 * server configuration. The response and failure listeners carry the later steps. A reply to
 * checkVersion, whatever its content, sends message 0 to the handler. Its failures go to
 * LoadingErrorListener, while the configuration requests fail to LoadingFailListener.
 */
package com.veldadex.xjbs_media.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.navisdk.BaiduNaviManager;
import com.veldadex.xjbs_media.common.CommonUtils;
import com.veldadex.xjbs_media.common.MyApplication;
import com.veldadex.xjbs_media.utils.dialog.SweetAlertDialog;

/**
 * 名称：Loading.java <br>
 * 描述：启动页：读取服务器配置，检查版本，然后进入广告页<br>
 */
public class Loading extends Activity {

	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before any request is sent, so a reply that arrives later always finds it set.
		handler = new LoadingHandler(this);
		// 初始化导航引擎
		BaiduNaviManager.getInstance().initEngine(this, getFilesDir().getPath(), new NaviInitListener(this));
		requestApi(MyApplication.n3Url);
	}

	/** 读取播控接口地址 */
	public void requestApi(String url) {
		CommonUtils.requestJsonObject(this, url, new LoadingNavResponseListener(this),
				new LoadingFailListener(this));
	}

	/** 读取新闻接口地址 */
	public void loadData(String url) {
		CommonUtils.requestJsonObject(this, url, new LoadingDataResponseListener(this),
				new LoadingFailListener(this));
	}

	/** 检查版本，结束后进入广告页 */
	public void checkVersion() {
		// Builds the URL from the media API address for key n3_a_a, with n3Url also passed, then
		// appends the version-check function and this app's version name.
		String url = ((MyApplication) getApplication()).getMediaApiUrl("n3_a_a", MyApplication.n3Url)
				+ "&nns_func=check_version&nns_version=" + MyApplication.versionName;
		CommonUtils.requestJsonObject(this, url, response -> handler.sendEmptyMessage(0),
				new LoadingErrorListener(this));
	}

	public void showErrorDialog() {
		new SweetAlertDialog(this).setTitleText("网络连接失败").setContentText("无法读取服务器配置，请检查网络")
				.setConfirmText("重试").setCancelText("退出")
				.setConfirmClickListener(new LoadingRetryListener(this))
				.setCancelClickListener(new LoadingExitListener(this)).show();
	}
}
