/*
 * Ties PersonalCenter's timeout controls to a compound button: checking shows them and selects
 * radioButton1, and unchecking hides them and stops the countdown.
 */
package com.veldadex.xjbs_media.ui;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.veldadex.xjbs_media.R;

class RadioCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final PersonalCenter center;

	RadioCheckedListener(PersonalCenter center) {
		this.center = center;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		if (checked) {
			center.showTimeoutViews();
			((RadioButton) center.findViewById(R.id.radioButton1)).setChecked(true);
		} else {
			center.hideTimeoutViews();
			center.stopCountdown();
		}
	}
}
