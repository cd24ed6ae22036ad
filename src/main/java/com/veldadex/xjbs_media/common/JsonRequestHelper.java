package com.veldadex.xjbs_media.common;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import org.json.JSONObject;

/**
 * 名称：JsonRequestHelper.java <br>
 * 描述：GET 一个 JSON 对象，同 CommonUtils.requestJsonObject<br>
 */
public class JsonRequestHelper {

	public static void request(Context context, String url, Listener<JSONObject> listener, ErrorListener error) {
		CommonUtils.requestJsonObject(context, url, listener, error);
	}
}
