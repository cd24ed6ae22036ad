/*
 * Boots the local back-end, walks the startup screens with StartTest.startApp, lets the app
 * settle, then dumps the visible text of the main window as an indented tree.
 */
package com.veldadex.xjbs_media;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldadex.xjbs_media.common.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): starts the back-end replacement, launches the app from ui.Loading
 * through the ad page to the main screen, and prints the text that the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws InterruptedException {
		backend.Backend.start();
		Main main = StartTest.startApp();
		// 150 rounds of idling plus 20 ms sleeps give background replies about three seconds to
		// land and post their work.
		for (int i = 0; i < 150; i++) {
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		print(main.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		// An invisible view is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Each level of nesting adds two spaces of indent.
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
