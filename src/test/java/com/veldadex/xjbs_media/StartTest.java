/*
 * Robolectric tests of startup and the main screen, run against the local back-end, which is
 * started once for the class. Other classes reuse startApp: it binds the play service, then builds
 * each screen from the intent the previous screen started, so a wrong hop fails at its class-name
 * assertion. Other tests change static config URLs or the login flag and restore them in finally
 * blocks, because that state outlives a single test.
 */
package com.veldadex.xjbs_media;

import static com.veldadex.xjbs_media.ui.AccountScreens.await;
import static com.veldadex.xjbs_media.ui.AccountScreens.nextScreen;
import static com.veldadex.xjbs_media.ui.AccountScreens.servePlayService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.veldadex.xjbs_media.common.Main;
import com.veldadex.xjbs_media.common.MyApplication;
import com.veldadex.xjbs_media.easemob.EaseMobHelper;
import com.veldadex.xjbs_media.ui.Adv;
import com.veldadex.xjbs_media.ui.Loading;
import com.veldadex.xjbs_media.ui.Login;
import com.veldadex.xjbs_media.ui.NewsPro;
import com.veldadex.xjbs_media.ui.PersonalCenter;
import com.veldadex.xjbs_media.ui.RecommendPlay;
import com.veldadex.xjbs_media.ui.TemporaryMediaPlayer;
import com.veldadex.xjbs_media.ui.radio.Radio;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J01 start and J02 main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@BeforeClass
	public static void startBackend() {
		backend.Backend.start();
	}

	/** Starts the app from its launcher and follows it through the ad page to the main screen. */
	public static Main startApp() throws InterruptedException {
		// Bound before any screen exists, so the app finds the service when it binds.
		servePlayService();
		Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
		Intent toAdv = nextScreen(loading);
		assertEquals(Adv.class.getName(), toAdv.getComponent().getClassName());
		Adv adv = Robolectric.buildActivity(Adv.class, toAdv).setup().get();
		// The ad page moves on two seconds after its reply, on the app's clock.
		Intent[] toMain = new Intent[1];
		// toMain is a one-slot array because the lambda cannot assign a local. Each check advances
		// the looper clock 100 ms, so the two-second delay passes in about twenty checks after the
		// reply.
		await(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return (toMain[0] = shadowOf(adv).getNextStartedActivity()) != null;
		});
		assertEquals(Main.class.getName(), toMain[0].getComponent().getClassName());
		return Robolectric.buildActivity(Main.class, toMain[0]).setup().get();
	}

	@Test
	public void startReachesMainScreen() throws InterruptedException {
		Main main = startApp();
		// After startup, both URL builders must target the local back-end rather than any remote
		// host.
		assertTrue(((MyApplication) main.getApplication()).getMediaApiUrl("n3_a_d", "").startsWith("http://127.0.0.1"));
		assertTrue(((MyApplication) main.getApplication()).getNewsApiUrl("api_news", "").startsWith("http://127.0.0.1"));
		// The news tab is the one checked on arrival.
		assertEquals(R.id.tab_news, ((RadioGroup) main.findViewById(R.id.tabs)).getCheckedRadioButtonId());
		assertTrue(MyApplication.initialized);
	}

	@Test
	public void failedConfigOffersRetry() throws InterruptedException {
		String good = MyApplication.n3Url;
		// Port 1 on the loopback address: the config request fails, and Loading must then show its
		// dialog.
		MyApplication.n3Url = "http://127.0.0.1:1/n3?nns_output=json";
		try {
			Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
			await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
			// Restored before the tap, so the retry reaches the working config and Loading moves
			// on to Adv.
			MyApplication.n3Url = good;
			// The button is found by its label anywhere under the dialog's content view.
			Button retry = findButton(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), "重试");
			assertNotNull(retry);
			retry.performClick();
			assertEquals(Adv.class.getName(), nextScreen(loading).getComponent().getClassName());
		} finally {
			MyApplication.n3Url = good;
		}
	}

	@Test
	public void configWithoutItsUrlsShowsTheNetworkToast() {
		String n3 = MyApplication.n3Url, news = MyApplication.newsUrl;
		try {
			// the first config reply lacks "n3_a" (the news config's), then the news config lacks "data"
			MyApplication.n3Url = news;
			Robolectric.buildActivity(Loading.class).setup();
			await(() -> ShadowToast.showedToast("当前网络不可用，请稍后重试"));
			// Cleared so that the second wait cannot pass on the first toast.
			ShadowToast.reset();
			MyApplication.n3Url = n3;
			// Now the first config succeeds, but the news config is fetched from the first
			// config's address.
			MyApplication.newsUrl = n3;
			Robolectric.buildActivity(Loading.class).setup();
			await(() -> ShadowToast.showedToast("当前网络不可用，请稍后重试"));
		} finally {
			MyApplication.n3Url = n3;
			MyApplication.newsUrl = news;
		}
	}

	@Test
	public void mainTabsSwitchAndLoginOpensAccount() throws InterruptedException {
		// Main is built directly, skipping Loading and the ad page.
		servePlayService();
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		((RadioButton) main.findViewById(R.id.tab_radio)).performClick();
		// Radio's fragment is shown only after the looper runs the pending work.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shownPage(main) instanceof Radio);
		TextView title = (TextView) main.findViewById(R.id.main_title);
		assertEquals(main.getString(R.string.hz), title.getText().toString());
		((RadioButton) main.findViewById(R.id.tab_news)).performClick();
		// Forces the fragment switch to finish so that shownPage sees the news page.
		main.getSupportFragmentManager().executePendingTransactions();
		assertTrue(shownPage(main) instanceof NewsPro);
		assertEquals("新闻", title.getText().toString());
		assertEquals(View.VISIBLE, main.findViewById(R.id.login).getVisibility());
		// News is left before its categories come
		((RadioButton) main.findViewById(R.id.tab_radio)).performClick();
		// The radio list must still fill, even though news was left mid-load.
		await(() -> main.findViewById(R.id.lv_radio) != null
				&& ((ListView) main.findViewById(R.id.lv_radio)).getAdapter().getCount() > 0);
		main.findViewById(R.id.login).performClick();
		assertEquals(Login.class.getName(), nextScreen(main).getComponent().getClassName());
		// The login button follows this shared flag: signed out, it opens Login; signed in, it
		// opens PersonalCenter.
		EaseMobHelper.getInstance().setLoggedIn(true);
		try {
			main.findViewById(R.id.login).performClick();
			assertEquals(PersonalCenter.class.getName(), nextScreen(main).getComponent().getClassName());
		} finally {
			// Reset so that later tests start signed out.
			EaseMobHelper.getInstance().setLoggedIn(false);
		}
	}

	@Test
	public void bannerTapOpensTheItem() throws InterruptedException {
		servePlayService();
		// Counts the dispatcher threads already alive, so the check below measures only the
		// threads this screen adds.
		long dispatchers = Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		((RadioButton) main.findViewById(R.id.tab_recommend)).performClick();
		await(() -> main.findViewById(R.id.imageView) != null && main.findViewById(R.id.imageView).getTag() != null);
		View banner = main.findViewById(R.id.imageView);
		banner.performClick();
		Intent open = nextScreen(main);
		// The banner's tag is the item map, and its filetype picks the player: audio opens
		// RecommendPlay and anything else opens TemporaryMediaPlayer.
		String filetype = (String) ((java.util.Map<?, ?>) banner.getTag()).get("filetype");
		assertEquals("audio".equals(filetype) ? RecommendPlay.class.getName() : TemporaryMediaPlayer.class.getName(),
				open.getComponent().getClassName());
		// The same map is passed on under the video extra, whatever the filetype.
		assertEquals(banner.getTag(), open.getSerializableExtra("video"));
		// the app's object and array requests share one queue, with its four network threads
		assertTrue(Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count() - dispatchers <= 4);
	}

	/**
	 * Returns the first added, non-hidden fragment in the manager's list, skipping null entries,
	 * or null when none is shown.
	 */
	static Fragment shownPage(Main main) {
		for (Fragment page : main.getSupportFragmentManager().getFragments()) {
			if (page != null && page.isAdded() && !page.isHidden()) {
				return page;
			}
		}
		return null;
	}

	/**
	 * Depth-first search in child order for a Button whose text equals the label exactly; returns
	 * the first match, or null if there is none.
	 */
	static Button findButton(android.view.View view, String text) {
		if (view instanceof Button && text.equals(((TextView) view).getText().toString())) {
			return (Button) view;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				Button found = findButton(((android.view.ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
