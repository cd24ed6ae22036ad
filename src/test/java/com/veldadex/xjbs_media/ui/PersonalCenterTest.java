/*
 * Robolectric tests of PersonalCenter, the signed-in user's profile screen: name, password, phone
 * binding, avatar, logout and the sleep timer. Every test first starts the back-end and the play
 * service. It then signs in through the AccountScreens helpers, with phone and password or through
 * a QQ platform sign-in, and builds PersonalCenter from the intent that sign-in started. Edits go
 * through the dialogs the screen opens and are checked on screen and, where it matters, by asking
 * the back-end at MyApplication.serverUrl. Some tests call the screen's callback classes directly
 * with a reply to see how a bad reply is handled.
 */
package com.veldadex.xjbs_media.ui;

import static com.veldadex.xjbs_media.ui.AccountScreens.await;
import static com.veldadex.xjbs_media.ui.AccountScreens.awaitToast;
import static com.veldadex.xjbs_media.ui.AccountScreens.nextScreen;
import static com.veldadex.xjbs_media.ui.AccountScreens.platformSignIn;
import static com.veldadex.xjbs_media.ui.AccountScreens.signIn;
import static com.veldadex.xjbs_media.ui.AccountScreens.typeAndSignIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.common.MyApplication;
import com.veldadex.xjbs_media.common.TakeAndClipPotoDialog;
import com.veldadex.xjbs_media.data.UserDbHelper;
import com.veldadex.xjbs_media.easemob.EaseMobHelper;
import com.veldadex.xjbs_media.service.PlayService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

	@Before
	public void startBackend() {
		Backend.start();
		// The play service is served so screens that bind to it get a play interface;
		// sleepTimerStopsPlayback waits for that interface.
		AccountScreens.servePlayService();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Taps the row and answers the dialog it opens. */
	private static Dialog open(Activity screen, int row) {
		screen.findViewById(row).performClick();
		// Returns whichever dialog was shown last, which is the row's own dialog only if the click
		// opened one.
		return ShadowDialog.getLatestDialog();
	}

	private static void type(Dialog dialog, int id, String text) {
		((EditText) dialog.findViewById(id)).setText(text);
	}

	private static PersonalCenter platformCenter(String uid, String name) throws InterruptedException {
		// platformSignIn gives back the Login screen, and nextScreen takes the intent it started.
		return Robolectric.buildActivity(PersonalCenter.class,
				nextScreen(platformSignIn(SHARE_MEDIA.QQ, uid, name))).setup().get();
	}

	// J20: a new name goes to the back-end, and the screen shows the name it answers
	@Test
	public void editedNameIsShown() throws Exception {
		PersonalCenter screen = platformCenter("qq-2020", "qq_listener");
		Dialog dialog = open(screen, R.id.layout_name);
		type(dialog, R.id.edit_info, "改过的名字");
		dialog.findViewById(R.id.btn_true).performClick();
		// The name shows only once the back-end has answered, so it is awaited.
		await(() -> "改过的名字".equals(text(screen, R.id.txt_name)));
		// the back-end keeps it: the account's next sign-in answers it
		try (Scanner in = new Scanner(new URL(MyApplication.serverUrl + "?nns_func=third_login&UUID=qq-2020").openStream(), "UTF-8")) {
			assertEquals("改过的名字", new JSONObject(in.useDelimiter("\\A").next()).getString("user_name"));
		}
	}

	// J21: after a password change the old password no longer signs in; a wrong old one is refused
	@Test
	public void changedPasswordRetiresTheOldOne() throws Exception {
		PersonalCenter screen = signIn("13800000003", "333333");
		screen.findViewById(R.id.layout_pwd).performClick();
		// The password dialog is taken from the screen's secondDialog field rather than from the
		// latest dialog.
		Dialog dialog = screen.secondDialog;
		type(dialog, R.id.editText1, "not-it");
		type(dialog, R.id.editText2, "new&pass");
		type(dialog, R.id.editText3, "new&pass");
		dialog.findViewById(R.id.button1).performClick();
		awaitToast("旧密码错误");

		// The same dialog is reused: only the old password is corrected, and the two new entries
		// stay as typed.
		type(dialog, R.id.editText1, "333333");
		dialog.findViewById(R.id.button1).performClick();
		// A successful change sends the user back to Login.
		assertEquals(Login.class.getName(), nextScreen(screen).getComponent().getClassName());
		typeAndSignIn("13800000003", "333333");
		awaitToast("用户名或密码错误，请更改后重试");
		// the new one, with its '&', signs in
		assertEquals(PersonalCenter.class.getName(), nextScreen(typeAndSignIn("13800000003", "new&pass")).getComponent().getClassName());
	}

	// J22, J23: a reply that is not JSON leaves the screen and the profile as they were; a code request says it failed
	@Test
	public void unreadableRepliesAreDropped() throws Exception {
		PersonalCenter screen = signIn("13800000001", "123456");
		String pic = MyApplication.getInstance().getUserInfo().getPicUrl();
		// Each callback gets an HTML body where JSON is expected; none of them may change the
		// stored picture url or the phone shown.
		new AvatarUploadCallback(screen).onSuccess("<html>busy</html>");
		new PhoneBindCallback(screen, "13900000026", "13800000001").onSuccess("<html>busy</html>");
		new PhoneVerifyCallback(screen, "", "13900000026").onSuccess("<html>busy</html>");
		assertEquals(pic, MyApplication.getInstance().getUserInfo().getPicUrl());
		assertEquals("13800000001", text(screen, R.id.txt_phone));
		// The code request is the one that reports such a reply, with a failure toast.
		new SendCodeCallback(screen).onSuccess("<html>busy</html>");
		assertEquals("验证码发送失败，请重试", ShadowToast.getTextOfLatestToast());
	}

	// J22: a phone is bound with the code sent to it, for an account with a Chinese user name
	@Test
	public void phoneIsBoundWithItsCode() throws Exception {
		PersonalCenter screen = platformCenter("qq-2022", "换手机的听众");
		Dialog dialog = open(screen, R.id.layout_phone);
		type(dialog, R.id.editText1, "13900000022");
		dialog.findViewById(R.id.txt_code).performClick();
		awaitToast("验证码已发送");
		// Right after sending, the button counts down from 59 seconds.
		assertEquals("已发送59s", ((TextView) dialog.findViewById(R.id.txt_code)).getText().toString());
		// The code is read from the screen's sentCode field.
		type(dialog, R.id.editText2, screen.sentCode);
		dialog.findViewById(R.id.btn_true).performClick();
		await(() -> "13900000022".equals(text(screen, R.id.txt_phone)));
	}

	// J22: a phone that another account holds is taken over once the confirm dialog says so
	@Test
	public void heldPhoneIsTakenOverAfterConfirm() throws Exception {
		// Signs in qq-2122 and binds the phone to it straight through the back-end, so the number
		// is held by another account before qq-2222 asks for it.
		for (String call : new String[] { "third_login&UUID=qq-2122", "bind_tel&old_tel=&new_tel=13900000122&UUID=qq-2122" }) {
			new URL(MyApplication.serverUrl + "?nns_func=" + call).openStream().close();
		}
		PersonalCenter screen = platformCenter("qq-2222", "qq_taker");
		Dialog dialog = open(screen, R.id.layout_phone);
		type(dialog, R.id.editText1, "13900000122");
		dialog.findViewById(R.id.txt_code).performClick();
		awaitToast("验证码已发送");
		type(dialog, R.id.editText2, screen.sentCode);
		dialog.findViewById(R.id.btn_true).performClick();
		// A one-element array lets the lambda keep the dialog it found; the wait ends on a dialog
		// newer than the phone dialog that has a confirm button.
		Dialog[] confirm = new Dialog[1];
		await(() -> (confirm[0] = ShadowDialog.getLatestDialog()) != dialog && confirm[0].findViewById(R.id.btn_true) != null);
		confirm[0].findViewById(R.id.btn_true).performClick();
		await(() -> "13900000122".equals(text(screen, R.id.txt_phone)));
	}

	// J23: the photo taken is uploaded and its pic_url comes back
	@Test
	public void avatarIsUploaded() throws Exception {
		PersonalCenter screen = signIn("13800000001", "123456");
		String before = MyApplication.getInstance().getUserInfo().getPicUrl();
		screen.findViewById(R.id.image_pic).performClick();
		// The avatar tap starts TakeAndClipPotoDialog for a result, and the reply is fed back with
		// a 160 by 160 bitmap under "data".
		ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(TakeAndClipPotoDialog.class.getName(), pick.intent.getComponent().getClassName());
		Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888));
		shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, photo);

		// The upload ends after the result is handled, so the new url is awaited; that url must
		// then serve at least one byte.
		await(() -> !MyApplication.getInstance().getUserInfo().getPicUrl().equals(before));
		try (InputStream in = new URL(MyApplication.getInstance().getUserInfo().getPicUrl()).openStream()) {
			assertTrue(in.read() >= 0);
		}
	}

	// J24: logging out opens Login and clears the signed-in state, the chat user's database too
	@Test
	public void logoutClearsTheState() throws Exception {
		PersonalCenter screen = signIn("13800000001", "123456");
		screen.findViewById(R.id.layout_logout).performClick();
		assertEquals(Login.class.getName(), nextScreen(screen).getComponent().getClassName());
		assertTrue(screen.isFinishing());
		assertFalse(MyApplication.isLogin);
		assertFalse(EaseMobHelper.getInstance().isLoggedIn());
		assertTrue(TextUtils.isEmpty(MyApplication.getInstance().getUserInfo().getUserName()));

		// the next user's contacts go to a database of their own
		Login next = platformSignIn(SHARE_MEDIA.QQ, "qq-2024", "qq_next");
		nextScreen(next);
		// The database name comes from the chat user now signed in, so the helper from getInstance
		// must follow the new user rather than the one logged out.
		assertEquals(EMChatManager.getInstance().getCurrentUser() + "_demo.db",
				UserDbHelper.getInstance(next).getDatabaseName());
	}

	// J25: the sleep timer stops playback after the chosen 15 minutes, not before
	@Test
	public void sleepTimerStopsPlayback() throws Exception {
		String url = MyApplication.serverUrl + "/sleep.mp3";
		// The media lasts three hours, so playback cannot end on its own inside the 15 minutes
		// tested.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3 * 3600 * 1000, 0));
		PersonalCenter screen = signIn("13800000001", "123456");
		await(() -> screen.getPlayInterface() != null);
		screen.loadMedia(url, true, 0, false);
		await(screen::isPlaying);

		((CheckBox) screen.findViewById(R.id.btn_timeout)).setChecked(true);
		// 14 minutes of main looper clock leaves it playing; one more minute reaches 15, and
		// playback must stop.
		ShadowLooper.idleMainLooper(14, TimeUnit.MINUTES);
		assertTrue(screen.isPlaying());
		ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
		assertFalse(screen.isPlaying());
	}
}
