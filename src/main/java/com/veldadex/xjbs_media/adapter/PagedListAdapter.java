/*
 * Base class for pull-to-refresh lists that load JSON pages of five items into an XListView.
 * Subclasses supply buildUrl, parseResponse and getView. loadPage sends the request and passes the
 * reply to PagedResponseListener or PagedErrorListener with the same load mode.
 * PagedRefreshListener, installed by the constructor, drives pageIndex, hasMore and the isLoading
 * guard.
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

public abstract class PagedListAdapter<T> extends BaseAdapter {
	protected Context 					context;
	protected XListView 				listView;
	
	protected final int 				pageSize = 5;
	/**
	 * Page counter, passed as the load mode. A refresh resets it to 0, and load-more increments it
	 * first, so the second page asks for mode 1.
	 */
	protected int 						pageIndex = 0;
	protected int 						loadedCount;
	
	protected LayoutInflater			inflater;
	protected View.OnClickListener	 	clickListener;
	protected XListView.OnRefreshListener	refreshListener = new PagedRefreshListener(this) ;
	
	protected ArrayList<T> 				items;
	
	protected boolean 					hasMore = true;
	/**
	 * Set by PagedRefreshListener before each load so that overlapping pulls are dropped. No later
	 * load starts until it is cleared.
	 */
	boolean                             isLoading = false;
	String								refreshTime = "";
	private Dialog                      loadingDialog;
	boolean								useIdPaging;
	int									lastItemId;
	
	public PagedListAdapter(Context context, ArrayList<T> items, 
			XListView listView, boolean useIdPaging) {
		super();
		this.context = context;
		// A null list becomes an empty one, so getCount works before the first load.
		this.items = (items == null) ? new ArrayList<T>() : items;
		this.useIdPaging = useIdPaging;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.listView = listView;
		this.listView.setOnRefreshListener(refreshListener);
		this.listView.setPullLoadEnable(true);
		// With id paging the counter starts at 1, but a refresh still sets it back to 0.
		if (useIdPaging){
			this.pageIndex = 1;
		}
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	

	public void refresh() {
		refreshListener.onRefresh();
	}
	
    public abstract int parseResponse(JSONObject response, int loadMode);
    
    public void loadPage(int loadMode) {
        // The subclass builds the URL from the load mode and page size; null or the literal ""
        // means no request is made.
        String	req = buildUrl(loadMode, pageSize);
        if (req != null && req != "") {
        
	        CommonUtils.requestJsonObject(
				        		context,  
				        		req,
				        		new PagedResponseListener(this, loadMode),
				           		new PagedErrorListener(this, loadMode));
        } else {
        	// Shown when buildUrl yields no URL; no request is sent, so the load ends as a failed one.
        	Toast.makeText(
                    context, 
                    "当前网络不可用，请正确连接网络后重试", 
                    Toast.LENGTH_SHORT).show();
        	// Called directly with null, so this error path runs before loadPage returns.
        	new PagedErrorListener(this, loadMode).onErrorResponse(null);
        }
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);
    
    public abstract String buildUrl(int loadMode, int pageSize);    
 
    
    /**
     * The dialog is created once and reused; later calls only show it again if it is hidden.
     */
    public void showLoading() {
    	if (loadingDialog == null) {
    		loadingDialog = ProgressDialogUtils.showLoading(context);
    	}
    	if (!loadingDialog.isShowing()) {
    		loadingDialog.show();
    	}
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    public void hideLoading() {
    	if (loadingDialog != null && loadingDialog.isShowing()) {
    		loadingDialog.dismiss();
    	}
    }
}
