/*
 * An article screen that loads the given URL with JavaScript on. On share it opens the share
 * panel, with the title and URL as the content.
 */
package com.veldadex.xjbs_media.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.customerview.NewProgressWebview;

/**
 * 文章页: shows the extra "url" in a NewProgressWebview, with back and share (extras "title",
 * "tid" are optional). A successful share is counted through ShareResultListener.
 */
public class MWebview extends Activity implements View.OnClickListener {

	String title;
	String tid;
	String url;
	NewProgressWebview webview;
	private UMSocialService shareService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mwebview);
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		tid = getIntent().getStringExtra("tid");
		((TextView) findViewById(R.id.webview_title)).setText(title);
		findViewById(R.id.webview_back).setOnClickListener(new WebviewBackListener(this));
		findViewById(R.id.webview_share).setOnClickListener(this);
		webview = (NewProgressWebview) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.loadUrl(url);
		shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
	}

	@Override
	public void onClick(View v) {
		// With the title News and the url u, the shared text is "News u"; without a title, only
		// the URL is shared.
		shareService.setShareContent(title == null ? url : title + " " + url);
		shareService.openShare(this, new ShareResultListener(this));
	}
}
