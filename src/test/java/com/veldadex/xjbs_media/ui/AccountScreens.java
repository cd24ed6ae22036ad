/*
 * Static helpers that the UI tests share. Most waits go through await, which pumps the main looper
 * while other threads answer; nextScreen and signIn are built on it. The sign-in helpers drive
 * Login's fields and buttons directly and return before any reply arrives.
 */
package com.veldadex.xjbs_media.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.service.PlayService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Steps the tests share: the play service binding, waiting on the main looper, a pull down a list, and signing in through Login. */
public final class AccountScreens {

	/** The app's play service, bound as on a device (Robolectric binds no service by itself). */
	public static void servePlayService() {
		Application app = RuntimeEnvironment.getApplication();
		// setupService creates the service, and its binder is registered so that any bindService
		// for PlayService receives it.
		PlayService service = Robolectric.setupService(PlayService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class),
				service.onBind(null));
	}

	/** Runs the main looper until the condition holds (the app's requests answer on other threads). */
	public static void await(BooleanSupplier done) {
		// Checked once before pumping, so a condition that already holds returns at once.
		boolean met = done.getAsBoolean();
		// Runs at most 500 rounds of idle plus a 20 ms sleep, roughly ten seconds, and then the
		// assertion fails.
		for (int i = 0; i < 500 && !met; i++) {
			ShadowLooper.idleMainLooper();
			try {
				// The sleep gives background threads time to post their replies to the looper.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			met = done.getAsBoolean();
		}
		assertTrue(met);
	}

	/** A finger's pull down the list from y: a down, moves 50 px apart and an up 300 px lower. */
	public static void pull(View list, float y) {
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
		for (int i = 1; i <= 6; i++) {
			// Move i happens at 20*i ms and at y+50*i, so the moves run from y+50 up to y+300.
			list.dispatchTouchEvent(MotionEvent.obtain(0, 20 * i, MotionEvent.ACTION_MOVE, 10, y + 50 * i, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(0, 140, MotionEvent.ACTION_UP, 10, y + 300, 0));
	}

	static void awaitToast(String text) {
		// Matches only the latest toast's text, so an earlier toast with the same words does not
		// count.
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The next screen the activity starts, once it has started one. */
	public static Intent nextScreen(Activity activity) {
		Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so each call waits for a fresh
		// start.
		await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	public static Login typeAndSignIn(String tel, String password) {
		return typeAndSignIn(Robolectric.buildActivity(Login.class).setup().get(), tel, password);
	}

	/**
	 * Only types and taps; the reply is not awaited.
	 */
	static Login typeAndSignIn(Login login, String tel, String password) {
		login.accountField.setText(tel);
		login.passwordField.setText(password);
		login.findViewById(R.id.btn_login).performClick();
		return login;
	}

	static PersonalCenter signIn(String tel, String password) throws InterruptedException {
		// Assumes the sign-in succeeds and that its next screen is PersonalCenter, which is built
		// from that intent.
		Intent center = nextScreen(typeAndSignIn(tel, password));
		return Robolectric.buildActivity(PersonalCenter.class, center).setup().get();
	}

	/** Signs in through the platform's account with this uid and screen name. */
	static Login platformSignIn(SHARE_MEDIA platform, String uid, String name) {
		Map<String, Object> profile = new HashMap<String, Object>();
		profile.put("uid", uid);
		profile.put("screen_name", name);
		profile.put("profile_image_url", "");
		UMServiceFactory.setAccount(platform, profile);
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		// QQ taps its own button; every other platform taps the Sina button.
		login.findViewById(platform == SHARE_MEDIA.QQ ? R.id.btn_qq : R.id.btn_sina).performClick();
		return login;
	}
}
