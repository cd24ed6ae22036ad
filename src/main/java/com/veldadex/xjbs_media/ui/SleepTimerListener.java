/*
 * Sets PersonalCenter's sleep timer from a radio group. Each of the five buttons stops any running
 * countdown, records the length in seconds and starts a new countdown given in milliseconds.
 */
package com.veldadex.xjbs_media.ui;

import android.widget.RadioGroup;

import com.veldadex.xjbs_media.R;

class SleepTimerListener implements RadioGroup.OnCheckedChangeListener{
	final PersonalCenter personalCenter;
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radioButton1:
			// Stopping first lets a new choice replace the old timer. countdownSeconds and the
			// millisecond argument give the same span, e.g. 15 minutes is 900 s and 900000 ms.
			personalCenter.stopCountdown();
			personalCenter.countdownSeconds = 900;//15分钟
			personalCenter.startCountdown(1000*15*60);
			break;
		case R.id.radioButton2:
			personalCenter.stopCountdown();
			personalCenter.countdownSeconds = 1800;//30分钟
			personalCenter.startCountdown(1000*30*60);
			break;
		case R.id.radioButton3:
			personalCenter.stopCountdown();
			personalCenter.countdownSeconds = 2700;//45分钟
			personalCenter.startCountdown(1000*45*60);
			break;
		case R.id.radioButton4:
			personalCenter.stopCountdown();
			personalCenter.countdownSeconds = 3600;//60分钟
			personalCenter.startCountdown(1000*60*60);
			break;
		case R.id.radioButton5:
			personalCenter.stopCountdown();
			personalCenter.countdownSeconds = 4500;//75分钟
			personalCenter.startCountdown(1000*75*60);
			break;
		default:
			break;
		}
	}
	
	SleepTimerListener(PersonalCenter personalcenter)
	{
		personalCenter = personalcenter;
	}
}
