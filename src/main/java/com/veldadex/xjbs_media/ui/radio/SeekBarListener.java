/*
 * Shared by the play screens: any drag of the bar by the user goes straight to the activity's
 * playInterface as the new position, using the bar's progress value unchanged.
 */
package com.veldadex.xjbs_media.ui.radio;

import android.os.RemoteException;
import android.widget.SeekBar;

/**
 * Seeks the play service to where the user drags the bound seek bar.
 */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final MediaBaseActivity activity;

	public SeekBarListener(MediaBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress set by the refresh tick is not turned into a seek.
		if (fromUser) {
			try {
				activity.playInterface.seekProgress(progress);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
