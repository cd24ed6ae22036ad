/*
 * Shows and hides one loading dialog and one simple alert, each held in a static field. Every show
 * method stores a new LoadingDialog in progressDialog, and dismissProgressDialog closes and clears
 * whichever dialog the field holds at that moment. Pair each show with a dismiss before showing
 * another, because a replaced dialog can no longer be reached from here. Calls to show sit in
 * try/catch blocks that swallow any exception thrown while opening the window. The alert's only
 * button finishes the host Activity through FinishOnClickListener.
 */
package com.veldadex.xjbs_media.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.common.MyApplication;

public class ProgressDialogUtils {
	
	 private static AlertDialog alertDialog;
	 private static LoadingDialog progressDialog;

	    /**
	     * Builds and stores the dialog but does not show it. The caller shows the returned Dialog,
	     * and dismissProgressDialog can still close it because it is the stored one.
	     */
	    public static Dialog showLoading(Context context) {
	        progressDialog = new LoadingDialog(context);
	        progressDialog.setMessage("");
	        if (context instanceof Activity && ((Activity) context).isFinishing()) {
	            MyApplication.getContext();
	        }
	        return progressDialog;
	    }
	    
	    /**
	     * 显示ProgressDialog
	     * @param context context
	     * @param title title
	     * @param message  message
	     * @param cancel  could cancel
	     */
	    public static void showProgressDialog(Context context, String title,String message, boolean cancel) {
	        // Title and message are applied only when they are non-null.
	        progressDialog = new LoadingDialog(context);
	        if(title!=null){
	        	progressDialog.setTitle(title);
	        }
	        if(message!=null){
	        progressDialog.setMessage(message);
	        }
	        // This call replaces the false set in initLayout, so cancel decides whether Back
	        // closes the dialog.
	        progressDialog.setCancelable(cancel);
	        if (context instanceof Activity && ((Activity) context).isFinishing()) {
	            MyApplication.getContext();
	        }
	        try{
	            progressDialog.show();
	        }catch (Exception ex){

	        }
	    }
	    
	    
	    public static void showProgressDialogIfNotShowing(Context context, boolean cancel) {
	        // If a dialog is already showing, it is kept, so repeated calls during one load leave
	        // a single spinner. A stored dialog that is not showing is replaced.
	        if(progressDialog == null || !progressDialog.isShowing()){
	            progressDialog = new LoadingDialog(context);
	            progressDialog.setCancelable(cancel);
	            if (context instanceof Activity && ((Activity) context).isFinishing()) {
	                MyApplication.getContext();
	            }
	            try{
	                progressDialog.show();
	            }catch (Exception e){}
	        }
	    }

	    public static void showProgressDialogWithTitleRes(Context context, int title, String message, boolean cancel) {
	        progressDialog = new LoadingDialog(context);
	        // The title here is a string resource id, passed to Dialog.setTitle(int).
	        progressDialog.setTitle(title);
	        progressDialog.setMessage("");
	        progressDialog.setCancelable(cancel);
	        if (context instanceof Activity) {
	            if (((Activity) context).isFinishing()) {
	                MyApplication.getContext();
	            }
	        }
	        try {
	            progressDialog.show();
	        } catch (Exception e) {
	        }
	    }

	    /**
	     * dismiss progress dialog
	     */
	    public static void dismissProgressDialog() {
	        // Only a dialog that is showing gets dismissed and cleared, and the field is set to
	        // null even if dismiss throws.
	        if (progressDialog != null && progressDialog.isShowing()){
	            try {
	                progressDialog.dismiss();
	            }catch (Exception ex){}
	            progressDialog = null;
	        }
	    }

	    public static void showAlertDialog(Context context,String title, String message, boolean cancel) {
	        if(alertDialog != null){
	            alertDialog = null;
	        }

	        AlertDialog.Builder builder = new AlertDialog.Builder(context);
	        if(title!=null){
	            builder.setTitle(title);
	        }
	        if(message!=null){
	            builder.setMessage(message);
	        }

	        // Tapping OK dismisses the alert and finishes the Activity, as FinishOnClickListener
	        // does for Activity contexts.
	        builder.setPositiveButton("OK",new FinishOnClickListener(context));
	        builder.setCancelable(cancel);
	        alertDialog = builder.create();

	        try{
	            alertDialog.show();
	        }catch(Exception e){

	        }
	    }
	    
/**
 * A dialog in the TransparentProgressDialog style whose only content is the progress bar inflated
 * from R.layout.progressbar. The two-argument constructor applies the same style.
 */
private static class LoadingDialog extends Dialog {
	        
	    	/**
	    	 * 自定义样式布局
	    	 */
	        public LoadingDialog(Context context) {
				super(context, R.style.TransparentProgressDialog);	
				initLayout(context);
			}


	        public LoadingDialog(Context context, int theme) {
	            super(context, R.style.TransparentProgressDialog);
	            initLayout(context);
	        }

	        // 不显示文字
	        public void setMessage(String message) {
	        }

	        private void initLayout(Context context){
	            WindowManager.LayoutParams lp=getWindow().getAttributes();
	            // Centers the window horizontally by writing the changed attributes back to the
	            // window.
	            lp.gravity = Gravity.CENTER_HORIZONTAL;
	            getWindow().setAttributes(lp);

	            setTitle(null);
	            // Starts as not cancelable with no cancel listener; the outer show methods may
	            // call setCancelable again afterwards.
	            setCancelable(false);
	            setOnCancelListener(null);

	            LinearLayout layout = new LinearLayout(context);
	            layout.setOrientation(LinearLayout.VERTICAL);
	            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
	                    ViewGroup.LayoutParams.FILL_PARENT,
	                    ViewGroup.LayoutParams.WRAP_CONTENT);
	            ProgressBar bar = (ProgressBar)LayoutInflater.from(context)
	                                   .inflate(R.layout.progressbar, null);
	            layout.addView(bar);
	            // Adds a vertical layout holding the bar, at full width and wrapped height.
	            addContentView(layout, params);

	        }
	    }
}
