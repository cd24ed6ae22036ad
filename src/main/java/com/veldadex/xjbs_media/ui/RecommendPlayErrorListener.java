/*
 * Error listener for a RecommendPlay request; errors are dropped and the stored RecommendPlay is
 * not touched.
 */
package com.veldadex.xjbs_media.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RecommendPlayErrorListener implements Response.ErrorListener{

	@Override
	public void onErrorResponse(VolleyError error) {

	}
	
	final RecommendPlay play;
	
	RecommendPlayErrorListener(RecommendPlay play)
	{
		this.play = play;
	}
}
