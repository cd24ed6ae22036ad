/*
 * Shows an advertisement screen. On creation it sets the layout, finds the ad image view and
 * creates a FinalBitmap loader. It then requests JSON from MyApplication.advertisementUrl, with
 * AdvResponseListener and AdvErrorListener each bound to this activity. Pause and resume are
 * reported to the Umeng analytics agent.
 */
package com.veldadex.xjbs_media.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.common.CommonUtils;
import com.veldadex.xjbs_media.common.MyApplication;

public class Adv extends Activity {
	Handler handler = new SplashHandler(this);
	ImageView adImage;
	net.tsz.afinal.FinalBitmap finalBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ui_adv);
		adImage = (ImageView) findViewById(R.id.imageView1);
		finalBitmap = net.tsz.afinal.FinalBitmap.create(this);
		// The request goes out only after adImage and finalBitmap are set, so both fields exist
		// before any listener is called.
		loadAdvertisement();
	}

	public void loadAdvertisement() {
		CommonUtils.requestJsonObject(this, MyApplication.advertisementUrl,
				new AdvResponseListener(this), new AdvErrorListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
