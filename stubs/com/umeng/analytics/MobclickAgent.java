// Stand-in for Umeng analytics com.umeng.analytics.MobclickAgent (the served jar fails bytecode verification under Robolectric): logs sessions and page views.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	/**
	 * Only logs, whereas Umeng's agent records the session for its analytics service.
	 */
	public static void onResume(Context context) {
		Log.d(TAG, "session resumed: " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.d(TAG, "session paused: " + context.getClass().getName());
	}

	public static void onPageStart(String page) {
		Log.d(TAG, "page start: " + page);
	}

	public static void onPageEnd(String page) {
		Log.d(TAG, "page end: " + page);
	}
}
