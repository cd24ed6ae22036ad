/*
 * Static Android helpers: screen size queries that choose an API by SDK level, image dimension
 * reads that decode no pixels, a foreground check over running processes, the external storage
 * state, string preferences in one private file, and a one-line summary of a chat message. The
 * methods share no mutable state. savePreference and getPreference both use the file named by
 * PREFS_NAME, so a value saved under a key is read back under the same key.
 */
package com.veldadex.xjbs_media.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.view.Display;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.veldadex.xjbs_media.R;

import java.util.List;

@SuppressLint("NewApi")
public class AppUtils {
	
	//缓存
	public final static String CATE_CACHE_NAME = "cache_cate";
	public final static String NEWS_CACHE_NAME = "cache_news";
	
	/**
	 * Both preference methods open this file; renaming it leaves values saved earlier out of
	 * reach.
	 */
	private static final String PREFS_NAME = "xjbsmedia";

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}
	/**
	 * get screen width(pixel)
	 */
	public static int getScreenWidth(Activity context) {
		int width;
		// API 13 and later fill a Point through Display.getSize, while older levels have only
		// getWidth. Both branches read the same default display.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Display display = context.getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			width = size.x;
		} else {
			Display display = context.getWindowManager().getDefaultDisplay();
			width = display.getWidth();

		}
		return width;
	}

	/**
	 * get screen height(pixel)
	 */
	public static int getScreenHeight(Activity context) {
		int height;
		// Same SDK split as getScreenWidth, reading y or getHeight instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Display display = context.getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			height = size.y;
		} else {
			Display display = context.getWindowManager().getDefaultDisplay();
			height = display.getHeight();

		}
		return height;
	}

	/**
	 * get image size [width, height]
	 */
	public static int[] getImageSize(Context context, int resid) {
		int[] size = new int[2];
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeResource reads only the image header and returns no
		// bitmap, so only outWidth and outHeight are filled and no pixel memory is allocated.
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), resid, opt);
		size[0] = opt.outWidth;
		size[1] = opt.outHeight;
		return size;
	}

	/**
	 * Method to check whether the application is in the foreground.
	 */
	public static boolean isAppInForeground(final Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = context.getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		// A null process list counts as not in the foreground. A match needs both the exact
		// package name and IMPORTANCE_FOREGROUND, so a process named like "package:remote" never
		// matches.
		if (appProcesses != null) {
			for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
				if (appProcess.processName.equals(packageName)
						&& (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Indicate whether the SD card is mounted.
	 */
	public static boolean isSdCardMounted() {
		// A read-only mount reports MEDIA_MOUNTED_READ_ONLY, so it gives false here.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	public static void savePreference(Context context, String key,
			String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		// commit writes synchronously on the calling thread, and its boolean result is ignored.
		editor.commit();
	}

	public static String getPreference(Context context, String key) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// An unset key returns the empty-string default instead of null.
		String value = settings.getString(key, "");
		return value;
	}

	/**
	 * Text bodies are returned as they are, and a voice-call text gets the voice_call string in
	 * front of it. A received location is formatted with the sender's name. Other media types map
	 * to fixed string resources, and an unknown type prints to stderr and returns the initial
	 * empty ret.
	 */
	public static String getMessageSummary(EMMessage message, Context context) {
		String ret = "";
		EMMessage.Type type = message.getType();

		switch (type) {
			case TXT:
				// The attribute defaults to false, so a text message without it takes the plain
				// branch.
				if (message.getBooleanAttribute("is_voice_call", false)) { // 判断是否是一条语音通话消息
					TextMessageBody txtBody = (TextMessageBody) message.getBody();
					ret = getStringById(context, R.string.voice_call) + txtBody.getMessage();
				}else{
					// 如果是一条普通消息
					TextMessageBody txtBody = (TextMessageBody) message.getBody();
					ret = txtBody.getMessage();
				}
				
				break;
			case IMAGE:
				ret = getStringById(context, R.string.picture);
				break;
			case VIDEO:
				ret = getStringById(context, R.string.video);
				break;
			case LOCATION:
				if (message.direct == EMMessage.Direct.RECEIVE) {
					// location_recv serves as a format pattern whose one argument is the sender
					// name from getFrom.
					ret = String.format(getStringById(context, R.string.location_recv), message.getFrom());
				} else {
					ret = getStringById(context, R.string.location_prefix);
				}
				break;
			case VOICE:
				ret = getStringById(context, R.string.voice);
				break;
			case FILE:
				ret = getStringById(context, R.string.file);
				break;
			default:
				System.err.println("error, unknow type");
				break;
		}
		return ret;

	}

	/**
	 * Package-private, so only classes in this utils package can call it.
	 */
	static String getStringById(Context context, int resId) {
		return context.getResources().getString(resId);
	}
}
