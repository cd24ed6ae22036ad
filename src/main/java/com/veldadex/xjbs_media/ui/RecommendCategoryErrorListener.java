/*
 * On a failed category request, only closes the shared progress dialog so the loading indicator
 * does not stay up; Recommend's data is untouched.
 */
package com.veldadex.xjbs_media.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veldadex.xjbs_media.utils.ProgressDialogUtils;

class RecommendCategoryErrorListener implements Response.ErrorListener{

	@Override
	public void onErrorResponse(VolleyError error) {
		ProgressDialogUtils.dismissProgressDialog();
	}
	final Recommend recommend;
	
	RecommendCategoryErrorListener(Recommend recommend)
	{
		this.recommend = recommend;
	}
}
