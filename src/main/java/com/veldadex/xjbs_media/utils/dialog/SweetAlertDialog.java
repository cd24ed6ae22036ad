/*
 * Builds a plain vertical dialog in code with a title, content and two buttons, configured through
 * chained setters that each return the dialog. The dialog listens to both buttons itself and hands
 * a click to the matching OnSweetClickListener, which then decides whether the dialog closes.
 */
package com.veldadex.xjbs_media.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 名称：SweetAlertDialog.java <br>
 * 描述：带标题、内容、确定和取消按钮的提示框<br>
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

	public interface OnSweetClickListener {
		void onClick(SweetAlertDialog sweetAlertDialog);
	}

	private TextView titleText;
	private TextView contentText;
	private Button confirmButton;
	private Button cancelButton;
	/**
	 * When a listener is left null, its button simply dismisses the dialog.
	 */
	private OnSweetClickListener confirmListener;
	private OnSweetClickListener cancelListener;

	public SweetAlertDialog(Context context) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(40, 40, 40, 40);
		titleText = new TextView(context);
		titleText.setTextSize(20);
		contentText = new TextView(context);
		confirmButton = new Button(context);
		cancelButton = new Button(context);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		layout.addView(titleText);
		layout.addView(contentText);
		layout.addView(confirmButton);
		layout.addView(cancelButton);
		setContentView(layout);
		// Neither the back key nor a tap outside can close it, so only the buttons end it.
		setCancelable(false);
	}

	public SweetAlertDialog setTitleText(String text) {
		titleText.setText(text);
		return this;
	}

	public SweetAlertDialog setContentText(String text) {
		contentText.setText(text);
		return this;
	}

	public SweetAlertDialog setConfirmText(String text) {
		confirmButton.setText(text);
		return this;
	}

	public SweetAlertDialog setCancelText(String text) {
		cancelButton.setText(text);
		return this;
	}

	public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
		confirmListener = listener;
		return this;
	}

	public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
		cancelListener = listener;
		return this;
	}

	@Override
	public void onClick(View v) {
		// Any view other than the confirm button counts as cancel.
		OnSweetClickListener listener = v == confirmButton ? confirmListener : cancelListener;
		if (listener != null) {
			// A set listener replaces the default dismiss, so it must call dismiss itself to close
			// the dialog.
			listener.onClick(this);
		} else {
			dismiss();
		}
	}
}
