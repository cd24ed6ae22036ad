/*
 * Error listener for a Recommend request; failures are dropped and Recommend's current state is
 * left unchanged.
 */
package com.veldadex.xjbs_media.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RecommendErrorListener implements Response.ErrorListener{

	@Override
	public void onErrorResponse(VolleyError error) {
		// 不用处理
	}
	
	final Recommend recommend;
	
	RecommendErrorListener(Recommend recommend)
	{
		this.recommend = recommend;
	}
}
