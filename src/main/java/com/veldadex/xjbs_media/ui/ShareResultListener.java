/*
 * Reports the result of a share from MWebview. Status 200 shows a success toast and sends a
 * share_times request for the webview's tid, whose reply and error go to no-op listeners; any
 * other status shows a failure toast.
 */
package com.veldadex.xjbs_media.ui;

import android.widget.Toast;

import com.veldadex.xjbs_media.common.CommonUtils;
import com.veldadex.xjbs_media.common.MyApplication;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener implements SocializeListeners.SnsPostListener {
	final MWebview webview;

	ShareResultListener(MWebview webview) {
		this.webview = webview;
	}

	@Override
	public void onStart() {
		
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity postData) {
		if (status == 200) {
			Toast.makeText(webview, "分享成功",
					Toast.LENGTH_SHORT).show();
			// The news API base comes from MyApplication, with newsUrl passed as the second
			// argument.
			String url = ((MyApplication)webview.getApplication()).getNewsApiUrl("api_share", MyApplication.newsUrl)
					+ "?func=share_times" + "&is_share=" + 1 + "&tid="
					+ webview.tid;
			CommonUtils.requestJsonObject(webview, url,
					new NoOpJsonResponseListener(this), new NoOpErrorListener(this));
		} else {
			Toast.makeText(webview, "分享失败",
					Toast.LENGTH_SHORT).show();
		}
	}
}
