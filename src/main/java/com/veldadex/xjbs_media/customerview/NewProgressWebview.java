/*
 * Builds a small spinner sized and placed from the display size, adds it as a child of this
 * WebView and installs ProgressWebViewClient. Once the first page finishes, the spinner stays
 * hidden, since nothing here makes it visible again.
 */
package com.veldadex.xjbs_media.customerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.veldadex.xjbs_media.R;

/**
 * 
 * 自定义WebView，通过WebViewClient监听网页加载进度，显示进度条
 *
 */
@SuppressWarnings("deprecation")
public class NewProgressWebview extends WebView {

	private ProgressBar progressBar;
	private boolean showProgress = true;


	public NewProgressWebview(Context context, AttributeSet attrs) {
		super(context, attrs);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int height = wm.getDefaultDisplay().getHeight();
		int weight = wm.getDefaultDisplay().getWidth();
		progressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleSmall);
		progressBar.setIndeterminate(false);
		progressBar.setIndeterminateDrawable(getResources().getDrawable(
				R.drawable.webview_progressbar));
		
		// WebView lays out children as an AbsoluteLayout, so this is a 100 by 150 px box at two
		// fifths of the screen width and one third of its height, for example (432, 640) on a 1080
		// by 1920 display.
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(100, 150,
				weight * 2 / 5, height / 3));
		addView(progressBar);
		
		this.setWebViewClient(new ProgressWebViewClient());
			
	}
	
	/**
	 * 
	 * 在当前WebView中打开链接，页面加载完成后隐藏进度条
	 *
	 */
	public class ProgressWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			// Returning true after loadUrl tells the WebView that this client has already handled
			// the link.
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			progressBar.setVisibility(View.GONE);
		}
	}

}
