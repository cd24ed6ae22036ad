// Stand-in for afinal's net.tsz.afinal.http.AjaxCallBack: the answer to a FinalHttp request, called on the main thread.
package net.tsz.afinal.http;

/**
 * afinal's class also has onStart and onLoading, which this one lacks.
 */
public abstract class AjaxCallBack<T> {
	public void onSuccess(T t) {
	}

	/** errorNo is the HTTP status of a refused request, 0 when no answer came. */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
