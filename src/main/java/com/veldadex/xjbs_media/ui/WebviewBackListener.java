/*
 * Back button for MWebview: a click finishes the activity.
 */
package com.veldadex.xjbs_media.ui;

import android.view.View;

class WebviewBackListener implements View.OnClickListener {
	final MWebview webview;

	WebviewBackListener(MWebview webview) {
		this.webview = webview;
	}

	@Override
	public void onClick(View view) {
		webview.finish();
	}
}
