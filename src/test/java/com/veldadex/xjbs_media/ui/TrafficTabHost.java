/*
 * Base class for tests of Main's traffic tab. openTrafficTab starts the loopback back end, sets up
 * Main, taps the traffic tab, runs what the tap posted to the main looper, and keeps the content
 * fragment as map. closeMain then lets the main looper run four more seconds and takes Main
 * through pause, stop and destroy.
 */
package com.veldadex.xjbs_media.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.common.Main;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import backend.Backend;

/** Opens Main's traffic tab with the back-end replacement on loopback. */
abstract class TrafficTabHost {
	ActivityController<Main> screen;
	Main main;
	Map map;

	void openTrafficTab() {
		Backend.start();
		AccountScreens.servePlayService();
		screen = Robolectric.buildActivity(Main.class).setup();
		main = screen.get();
		main.findViewById(R.id.tab_traffic).performClick();
		idle();
		map = (Map) main.getSupportFragmentManager().findFragmentById(R.id.content);
	}

	/** Leaves the map, location client and sensors closed as the device would. */
	@After
	public void closeMain() {
		// screen is null when a test never called openTrafficTab, and then there is no activity to
		// tear down.
		if (screen != null) {
			// past the 3 s after which the search box's filter thread quits
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
			screen.pause().stop().destroy();
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
