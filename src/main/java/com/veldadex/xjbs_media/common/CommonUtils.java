/*
 * Static helpers for device checks, string coding, UI setup and Volley networking. The JSON
 * requests share one RequestQueue, kept on the MyApplication object and made on first use, while
 * each image loader gets a new queue of its own. View capture and bitmap encoding chain together
 * to turn a view into PNG bytes.
 */
package com.veldadex.xjbs_media.common;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.MeasureSpec;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.veldadex.xjbs_media.R;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonUtils {
	
	private CommonUtils() {
		
	}
	
	/**
	 * Returns true only when an active network exists, reports itself connected and is in state
	 * CONNECTED; any exception while asking counts as offline.
	 */
	public static boolean isNetworkConnected(Context context) {
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				if (info != null && info.isConnected()) {
					if (info.getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}
	
	public static boolean isSdCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
	
	
	//去除目前栈中所有的fragment
	public static void clearFragmentBackStack(FragmentManager manager) {
		// The entry count is read once, before popping, and each popBackStack call queues one
		// asynchronous pop, so count calls empty the whole stack.
		for (int i = 0, count = manager.getBackStackEntryCount(); i < count; i++) {
			manager.popBackStack();
		}
	}
	
	//对category进行排序,自定义属性为1的在前，为0的在后
	public static void sortCategories(List<Map<String, Object>> categories) {
        // Collections.sort is stable, so categories of equal type keep their order.
        Collections.sort(categories, new CategoryTypeComparator());
	}
	
	/**
	 * Null comes back as null; for example "a b&c" becomes "a+b%26c". If the encoding error is
	 * thrown, the input comes back unchanged.
	 */
	public static String urlEncode(String value) {
		if (value != null) {
			try {
				value = URLEncoder.encode(value, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return value;
	}
	
	/**
	 * Null comes back as null; "a+b%26c" decodes back to "a b&c".
	 */
	public static String urlDecode(String value) {
		if (value != null) {
			try {
				value = URLDecoder.decode(value, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return value;
	}
	
	/**
	 * The dialog is only built here; the caller shows and dismisses it.
	 */
	public static Dialog createLoadingDialog(Context context) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(context.getString(R.string.loading_hint));
		return dialog;
	}
	
	public static DisplayMetrics getScreenMetrics(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}
	
	
    /**
     * Volley.newRequestQueue makes and starts a new queue on every call, so each loader owns its
     * queue, with BitmapCache passed in as its image cache.
     */
    public static ImageLoader newImageLoader(Context context) {
        RequestQueue imageRequestQueue = Volley.newRequestQueue(context);
        return new ImageLoader(imageRequestQueue, new BitmapCache());
    }
    
    public static void clearVolleyCache(Context context) {
    	// A new queue is made only to reach its disk cache, which by default sits under the app's
    	// cache directory, and clear it.
    	Volley.newRequestQueue(context).getCache().clear();
    }
    
    /**
     * The app's one queue of the JSON requests, made and started on the first of them.
     */
    private static RequestQueue requestQueue(Context context) {
        // The application object must be a MyApplication, whose requestQueue field holds the
        // shared queue across activities.
        MyApplication app = (MyApplication) context.getApplicationContext();
        if (app.requestQueue == null) {
            app.requestQueue = Volley.newRequestQueue(context);
            app.requestQueue.start();
        }
        return app.requestQueue;
    }

    /**
     * Every call adds a single GET to the app's one queue; results arrive through listener or error.
     */
    public static void requestJsonObject(Context context, 
    		String url, Listener<JSONObject> listener, ErrorListener error) {
		JsonObjectRequest request = new JsonObjectRequest
				(Method.GET, url, (JSONObject) null, listener, error);
		requestQueue(context).add(request);
    }
    
    public static void requestJsonArray(Context context, 
    		String url, Listener<JSONArray> listener, ErrorListener error) {
        JsonArrayRequest request = new JsonArrayRequest(url, listener, error);
		requestQueue(context).add(request);
    }
	
    /**
     * Measuring with UNSPECIFIED lets the view take its wanted size, and laying it out at the
     * origin gives it bounds, so a view never attached to a window can still be drawn. The result
     * is the view's own drawing cache.
     */
    public static Bitmap getViewBitmap(View view){
        view.destroyDrawingCache();
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),   
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));   
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());   
        view.setDrawingCacheEnabled(true);   

        return view.getDrawingCache(true);
    }
    
    
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean autoRecycle) {
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	// PNG is lossless, so the quality of 100 has no effect. Recycling comes after compression,
    	// and once it is done the caller's bitmap can no longer be drawn.
    	bitmap.compress(CompressFormat.PNG, 100, baos);
    	if (autoRecycle) {
    		bitmap.recycle();
    	}
    	byte[] result = baos.toByteArray();
    	try {
    		baos.close();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	
    	return result;
    }
	
}
