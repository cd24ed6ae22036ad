/*
 * Wraps an inflated recording-hint layout, looking up its loading, recording, too-short and delete
 * panels and a microphone image once in the constructor. Callers toggle the loading panel or the
 * whole root between VISIBLE and GONE, and can read the delete panel's position in the window.
 */
package com.veldadex.xjbs_media.ui.radio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veldadex.xjbs_media.R;

/**
 * 名称：VoiceRecordHints.java <br>
 * 描述：录音提示界面<br>
 */
public class VoiceRecordHints {
	private View rootView;

	private LinearLayout loadingHint;
	private LinearLayout delButton;
	private LinearLayout recordingHint;
	private LinearLayout tooShortHint;
	private ImageView micImage;

	public VoiceRecordHints(View rootView) {
		this.rootView = rootView;
		// The root must contain these ids; a missing one yields null, and the loading and delete
		// panels then fail when first used.
		loadingHint = (LinearLayout) rootView.findViewById(R.id.voice_rcd_hint_loading);
		delButton = (LinearLayout) rootView.findViewById(R.id.del_re);
		recordingHint = (LinearLayout) rootView.findViewById(R.id.voice_rcd_hint_rcding);
		tooShortHint = (LinearLayout) rootView.findViewById(R.id.voice_rcd_hint_tooshort);
		micImage = (ImageView) rootView.findViewById(R.id.img1);
	}

	public View getRootView() {
		return null;
	}

	public void getDelLocation(int[] l) {
		// Fills l with the panel's x and y in window coordinates, so l needs at least two
		// elements.
		this.delButton.getLocationInWindow(l);
	}

	public void setHintShown(boolean flag) {
	}

	public void setLoadingVisible(boolean visibility) {
		if (visibility) {
			loadingHint.setVisibility(View.VISIBLE);
		} else {
			loadingHint.setVisibility(View.GONE);
		}

	}

	public void setRootVisible(boolean visibility) {
		if (visibility) {
			rootView.setVisibility(View.VISIBLE);
		} else {
			rootView.setVisibility(View.GONE);
		}
	}

	/**
	 * Same effect as setRootVisible: both switch the root view between VISIBLE and GONE.
	 */
	public void setContainerVisible(boolean visibility) {
		if (visibility) {
			rootView.setVisibility(View.VISIBLE);
		} else {
			rootView.setVisibility(View.GONE);
		}
	}

}
