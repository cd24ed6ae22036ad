/*
 * Sign-in and register tests against the local back-end, which each test starts along with the
 * bound play service. They type into fields, tap buttons, and wait on screens or toasts through
 * AccountScreens. Success is judged by the info in the PersonalCenter intent, the app's static
 * login state, and the chat login.
 */
package com.veldadex.xjbs_media.ui;

import static com.veldadex.xjbs_media.ui.AccountScreens.await;
import static com.veldadex.xjbs_media.ui.AccountScreens.awaitToast;
import static com.veldadex.xjbs_media.ui.AccountScreens.nextScreen;
import static com.veldadex.xjbs_media.ui.AccountScreens.platformSignIn;
import static com.veldadex.xjbs_media.ui.AccountScreens.typeAndSignIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.common.Main;
import com.veldadex.xjbs_media.common.MyApplication;
import com.veldadex.xjbs_media.data.SystemKeys;
import com.veldadex.xjbs_media.data.UserDao;
import com.veldadex.xjbs_media.easemob.EaseMobHelper;
import com.veldadex.xjbs_media.entity.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * Types into the EditText with this id on the given screen.
	 */
	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	@Before
	public void startBackend() {
		Backend.start();
		AccountScreens.servePlayService();
	}

	// J16: from Main's login button, phone and password reach the personal center with the user's info, signed
	// in to chat
	@Test
	public void passwordSignInReachesPersonalCenter() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.findViewById(R.id.login).performClick();
		// The Login screen is built from the intent Main started, as the app would open it.
		Login login = typeAndSignIn(Robolectric.buildActivity(Login.class, nextScreen(main)).setup().get(),
				"13800000001", "123456");
		Intent center = nextScreen(login);
		assertEquals(PersonalCenter.class.getName(), center.getComponent().getClassName());
		// The intent carries the signed-in user's info as a Parcelable under info.
		assertEquals("天山听众", ((UserInfo) center.getParcelableExtra("info")).getUserName());
		assertTrue(MyApplication.isLogin);
		assertTrue(EaseMobHelper.getInstance().isLoggedIn());
		// The chat account is the phone number prefixed with xjbs.
		assertEquals("xjbs13800000001", EMChatManager.getInstance().getCurrentUser());
		// Sign-in also seeds the local user table with the new-friends entry.
		assertTrue(new UserDao(login).loadAll().containsKey(SystemKeys.NEW_FRIENDS_ITEM));

		// The center screen shows name, phone and sex from that intent.
		PersonalCenter screen = Robolectric.buildActivity(PersonalCenter.class, center).setup().get();
		assertEquals("天山听众", ((TextView) screen.findViewById(R.id.txt_name)).getText().toString());
		assertEquals("13800000001", ((TextView) screen.findViewById(R.id.txt_phone)).getText().toString());
		assertEquals("男", ((TextView) screen.findViewById(R.id.txt_sex)).getText().toString());
	}

	// J16: a wrong password and an account not yet activated each show their message
	@Test
	public void refusedSignInsShowTheirMessage() throws Exception {
		// Each attempt uses a fresh Login screen and waits for its own toast.
		typeAndSignIn("13800000001", "wrong");
		awaitToast("用户名或密码错误，请更改后重试");
		typeAndSignIn("13800000002", "654321");
		awaitToast("用户未激活，请先去激活");
	}

	// J17: a sign-in through a social platform reaches the personal center
	@Test
	public void thirdPartySignInReachesPersonalCenter() throws Exception {
		// The platform uid becomes the app's open id, and the screen name becomes the user name.
		Intent center = nextScreen(platformSignIn(SHARE_MEDIA.SINA, "sina-4711", "weibo_listener"));
		assertEquals(PersonalCenter.class.getName(), center.getComponent().getClassName());
		assertEquals("weibo_listener", ((UserInfo) center.getParcelableExtra("info")).getUserName());
		assertEquals("sina-4711", MyApplication.getInstance().getOpenId());
		assertTrue(EaseMobHelper.getInstance().isLoggedIn());
	}

	// J18: register with the code the back-end sent; a wrong code is refused
	@Test
	public void registerWithTheSentCode() throws Exception {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		login.findViewById(R.id.btn_register).performClick();
		Register register = Robolectric.buildActivity(Register.class, nextScreen(login)).setup().get();
		type(register, R.id.editText1, "13900000018");
		// Requesting a code starts a countdown; right after the toast, the label shows the first
		// tick.
		register.findViewById(R.id.txt_code).performClick();
		awaitToast("验证码已发送");
		assertEquals("已发送59s", ((TextView) register.findViewById(R.id.txt_code)).getText().toString());
		type(register, R.id.editText3, "新听众");
		type(register, R.id.editText4, "pass18");
		type(register, R.id.editText5, "pass18");

		type(register, R.id.editText6, "not-the-code");
		// A wrong code is refused synchronously, so the toast is read without waiting.
		register.findViewById(R.id.imageView1).performClick();
		assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());

		// sentCode holds the code the screen received from the back-end.
		type(register, R.id.editText6, register.sentCode);
		register.findViewById(R.id.imageView1).performClick();
		// Success returns to Login, and the new account then signs in under the new name.
		assertEquals(Login.class.getName(), nextScreen(register).getComponent().getClassName());
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		Intent center = nextScreen(typeAndSignIn("13900000018", "pass18"));
		assertEquals("新听众", ((UserInfo) center.getParcelableExtra("info")).getUserName());
	}

	// J17, J18: a reply that is not JSON leaves the sign-in and the register screen standing
	@Test
	public void unreadableRepliesAreDropped() throws Exception {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		// The callback is fed HTML directly, and the screen must not finish.
		new LoginAjaxCallback(login).onSuccess("<html>busy</html>");
		assertFalse(login.isFinishing());
		Register register = Robolectric.buildActivity(Register.class).setup().get();
		new RegisterCodeCallback(register).onSuccess("<html>busy</html>");
		// The register screen's enabled flag stays true after the unreadable reply.
		assertTrue(register.enabled);
	}
}
