package com.veldadex.xjbs_media.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.common.Main;

import org.robolectric.Robolectric;

import backend.Backend;

/** Opens Main's traffic tab with the back-end replacement on loopback. */
abstract class TrafficTabHost {
	Main main;
	Map map;

	void openTrafficTab() {
		Backend.start();
		AccountScreens.servePlayService();
		main = Robolectric.buildActivity(Main.class).setup().get();
		main.findViewById(R.id.tab_traffic).performClick();
		idle();
		map = (Map) main.getSupportFragmentManager().findFragmentById(R.id.content);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
