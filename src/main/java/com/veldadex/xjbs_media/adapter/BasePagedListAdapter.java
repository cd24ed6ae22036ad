/*
 * Base class for list adapters that fill an XListView page by page from JSON fetched over the
 * network. The constructor sets a PageLoadListener as the list's pull-to-refresh and load-more
 * handler. That listener sets pageIndex and loading, then calls requestPage, which gets a URL from
 * the subclass's buildUrl and sends it with CommonUtils.requestJsonObject. On success,
 * PageResponseListener passes the JSON to the subclass's parseResponse; on failure,
 * PageErrorListener runs instead. Both listeners clear loading and stop the matching list
 * indicator. Subclasses supply getView, buildUrl and parseResponse.
 */
package com.veldadex.xjbs_media.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.veldadex.xjbs_media.common.CommonUtils;
import com.veldadex.xjbs_media.customerview.XListView;
import com.veldadex.xjbs_media.utils.ProgressDialogUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class BasePagedListAdapter<T> extends BaseAdapter {

	protected int direction;

	protected Context context;
	protected LayoutInflater inflater;
	protected XListView listView;

	protected ArrayList<T> items;
	protected View.OnClickListener itemClickListener;

	protected final int pageCount = 5;
	/**
	 * Starts true. PageLoadListener.onLoadMore reads it, and when it is false, load-more only
	 * stops the footer and sends no request.
	 */
	protected boolean hasMore = true;

	/**
	 * PageLoadListener sets this from the size field of the first or last item before each
	 * request, and the response and error listeners read it. A value of 0 means the list was
	 * empty.
	 */
	int pageIndex;// 页号码
	/**
	 * Guard flag. PageLoadListener sets it before a request and both result listeners clear it, so
	 * a second gesture while a request is in flight is ignored.
	 */
	boolean loading = false;
	/**
	 * The refresh header shows this before each refresh, and PageResponseListener sets it to the
	 * current time after each successful response.
	 */
	String lastRefreshTime = "";
	int pageSize=10;
	/**
	 * Created lazily by showLoading and reused after that.
	 */
	private Dialog loadingDialog;

	public BasePagedListAdapter(Context context, ArrayList<T> items,
			XListView listView) {

		this.context = context;
		// A null list is replaced by an empty one, so getCount and the paging listeners can call
		// size() without a null check.
		this.items = items == null ? new ArrayList<T>() : items;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.listView = listView;
		// refreshListener is set by a field initializer, so it already exists when the constructor
		// body runs. Load-more is enabled from the start.
		listView.setOnRefreshListener(refreshListener);
		listView.setPullLoadEnable(true);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int arg0) {

		return this.items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {

		return arg0;
	}

	@Override
	public abstract View getView(int arg0, View arg1, ViewGroup arg2);

	// 包括下拉刷新与上拉加载监听器
	protected XListView.OnRefreshListener refreshListener = new PageLoadListener(this);

	/**
	 * Takes the same path as a pull-down refresh, so it does nothing while a request is already
	 * loading.
	 */
	public void refresh() {
		refreshListener.onRefresh();
	}

	// 新一批数据的url
	public abstract String buildUrl(int pageIndex, int pageSize,int direction);

	/**
	 * When buildUrl gives no URL, a toast is shown and the error listener runs with a null error.
	 * That clears loading and stops the indicator just as a failed request would.
	 */
	public void requestPage(int pageIndex, int pageSize,int direction) {
		String url = buildUrl(this.pageIndex, pageSize,direction);
		if (url == null || url=="") {
			Toast.makeText(context, "当前网络不可用，请正确连接网络后重试", Toast.LENGTH_SHORT).show();
			new PageErrorListener(this,direction).onErrorResponse(null);
		} else {
			// direction is handed to both callbacks so they know which indicator to stop: 1 for
			// refresh, -1 for load-more.
			CommonUtils
			.requestJsonObject(context, url,
					new PageResponseListener(this,direction),
					new PageErrorListener(this,direction));

		}

	}

	/**
	 * PageResponseListener calls this with the adapter's current pageIndex and the request's
	 * direction. That listener ignores the returned int.
	 */
	public abstract int parseResponse(JSONObject respObj,int pageIndex, int direction);

	/**
	 * Builds the dialog on first use and shows it only if it is not already visible, so repeated
	 * calls reuse one dialog.
	 */
	public void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = ProgressDialogUtils.showLoading(context);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}

	}

	public void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

}
