// Stand-in for Easemob chat SDK 2.x com.easemob.util.EMLog: the SDK's log, written to android.util.Log.
package com.easemob.util;

import android.util.Log;

public class EMLog {
	public static void d(String tag, String message) {
		Log.d(tag, message);
	}
}
