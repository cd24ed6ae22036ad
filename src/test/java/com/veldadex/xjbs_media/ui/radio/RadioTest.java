/*
 * End-to-end Robolectric tests of Main's radio tab, its programme guide and its chat screen, all
 * against the loopback back end. Before each test the app is started, the tab is opened, and the
 * same channel list is fetched straight from the back end. The assertions then compare what the
 * screens show with the JSON they were built from. Playback runs on Robolectric's shadow media
 * player, so every stream URL gets media info before it is tapped. Chat goes through the chat
 * library's manager, which the tests sign in as the user or, to read what arrived, as a host.
 */
package com.veldadex.xjbs_media.ui.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.StartTest;
import com.veldadex.xjbs_media.common.Main;
import com.veldadex.xjbs_media.common.MyApplication;
import com.veldadex.xjbs_media.easemob.EaseMobHelper;
import com.veldadex.xjbs_media.ui.AccountScreens;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/** J12–J15 from the launcher through Main's 广播 tab. */
@RunWith(RobolectricTestRunner.class)
public class RadioTest {

	/**
	 * Callback for sends and logins whose outcome the tests check in the lists instead. All three
	 * methods do nothing.
	 */
	static final EMCallBack IGNORE = new EMCallBack() {
		@Override
		public void onSuccess() {
		}

		@Override
		public void onError(int code, String message) {
		}

		@Override
		public void onProgress(int progress, String status) {
		}
	};

	/**
	 * These fields are refilled by openRadioTab before every test, so no state carries over
	 * between tests.
	 */
	Main main;
	ListView list;
	JSONArray channels;

	@BeforeClass
	public static void startBackend() {
		backend.Backend.start();
	}

	static JSONObject get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			// The \A delimiter makes the whole reply body one token, so next() returns the full
			// JSON text. The stream is closed by try-with-resources even when parsing throws.
			return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		}
	}

	/** The first view of the type under root, with the text when one is given. */
	static View find(View root, Class<?> type, String text) {
		// The search is depth-first and checks the parent before its children. When text is given,
		// a view of the matching type is cast to TextView, so the type must be a TextView or a
		// subclass of it.
		if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
			return root;
		}
		// A root that is not a ViewGroup ends the loop at once and leads to null.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = find(((ViewGroup) root).getChildAt(i), type, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	Radio radio() {
		Radio radio = null;
		// Every fragment is checked and the last Radio found wins, so the result is null when Main
		// holds no Radio.
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			radio = fragment instanceof Radio ? (Radio) fragment : radio;
		}
		return radio;
	}

	/** The programme on air now, as the replacement marks it. */
	static JSONObject onAir(JSONObject channel) {
		// The channel must carry an epg array. The first entry whose is_current is "1" is
		// returned, and null when none is marked.
		JSONArray epg = channel.optJSONArray("epg");
		for (int i = 0; i < epg.length(); i++) {
			if (epg.optJSONObject(i).optString("is_current").equals("1")) {
				return epg.optJSONObject(i);
			}
		}
		return null;
	}

	@Before
	public void openRadioTab() throws Exception {
		main = StartTest.startApp();
		// radioShown is also called again mid-test, after leaving the tab, to rebuild list and
		// channels.
		radioShown();
	}

	/** Main's 广播 tab opened, its channel list in and each channel's stream known to the player. */
	void radioShown() throws Exception {
		main.findViewById(R.id.tab_radio).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		list = (ListView) main.findViewById(R.id.lv_radio);
		// The adapter is filled asynchronously, so this waits for at least one row.
		AccountScreens.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		channels = get(((MyApplication) main.getApplication()).getMediaApiUrl("n3_a_a", MyApplication.n3Url)
				+ "&nns_func=all_channels_info&nns_output_type=json").getJSONArray("channel_list");
		for (int i = 0; i < channels.length(); i++) {
			// The shadow player needs media info for a data source before it can play it. Each
			// stream is given a 3,600,000 ms (one hour) duration and no preparation delay.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(channels.getJSONObject(i).getString("stream_url")),
					new ShadowMediaPlayer.MediaInfo(3600000, 0));
		}
	}

	@Test
	public void channelsListedWithProgrammeOnAir() {
		// There must be exactly one row per channel the back end lists, in the same order.
		assertEquals(channels.length(), list.getAdapter().getCount());
		for (int i = 0; i < channels.length(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			JSONObject channel = channels.optJSONObject(i);
			assertEquals(channel.optString("channel_name"), ((TextView) row.findViewById(R.id.radio_name)).getText().toString());
			assertEquals(onAir(channel).optString("name"), ((TextView) row.findViewById(R.id.radio_living)).getText().toString());
		}
	}

	@Test
	public void playButtonPlaysChannelAndShowsHostsThenPauses() throws Exception {
		JSONObject channel = channels.getJSONObject(1);
		// A fresh view is bound for row 1 rather than one from the list's layout.
		CheckBox play = (CheckBox) list.getAdapter().getView(1, null, list).findViewById(R.id.radio_play_btn);
		// As when the tab was created before the service was bound: the first tap still plays.
		radio().playInterface = null;
		play.performClick();
		// Playback starts asynchronously in the service, so this waits for it.
		AccountScreens.await(() -> main.isPlaying());
		assertEquals(channel.getString("stream_url"), main.getCurrentUrl());
		// The list follows the service: the playing row shows its button, checked, not the spinner.
		View row = list.getAdapter().getView(1, null, list);
		// The row is bound again after playback starts, so it reflects the service's state.
		assertTrue(((CheckBox) row.findViewById(R.id.radio_play_btn)).isChecked());
		assertEquals(View.VISIBLE, row.findViewById(R.id.radio_play_btn).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.loading).getVisibility());
		// binding a row redraws no row again
		boolean[] changed = {false};
		list.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changed[0] = true;
			}
		});
		list.getAdapter().getView(0, null, list);
		// Binding row 0 must not notify the adapter's observers. Otherwise each bind could trigger
		// another redraw of the list.
		assertFalse(changed[0]);
		assertEquals(onAir(channel).optString("name"), ((TextView) main.findViewById(R.id.ui_radio_info_playing)).getText().toString());
		JSONArray hosts = onAir(channel).getJSONArray("compere_list");
		TextView firstHost = (TextView) main.findViewById(R.id.ui_radio_info_name_one);
		// The first host label is visible exactly when the on-air programme has at least one host.
		assertEquals(hosts.length() > 0, firstHost.getVisibility() == View.VISIBLE);
		assertEquals(hosts.length() > 0 ? hosts.getJSONObject(0).getString("compere_name") : "", firstHost.getText().toString());
		// back on 广播 from another tab while it plays, the new list checks the channel's row, and a tap on it pauses
		main.findViewById(R.id.tab_news).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Switching away and back builds a new list, so list and the play button are read again.
		radioShown();
		play = (CheckBox) list.getAdapter().getView(1, null, list).findViewById(R.id.radio_play_btn);
		assertTrue(play.isChecked());
		play.performClick();
		// The pause is checked without waiting, so the second tap must stop playback
		// synchronously.
		assertFalse(main.isPlaying());
	}

	/** The guide of the first row's channel, opened from Main's title. */
	RadioEpgActivity openGuide() throws Exception {
		main.findViewById(R.id.epg).performClick();
		// The guide's intent is only recorded by Robolectric, so the test builds the guide itself
		// from that intent.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(channels.getJSONObject(0).getString("channel_id"), intent.getStringExtra("channel_id"));
		RadioEpgActivity epg = Robolectric.buildActivity(RadioEpgActivity.class, intent).setup().get();
		// The guide loads its days asynchronously, and the pager has no adapter until they arrive.
		AccountScreens.await(() -> epg.viewPager.getAdapter() != null);
		return epg;
	}

	@Test
	public void guideHasOneTabPerDayAndPlaysARow() throws Exception {
		RadioEpgActivity epg = openGuide();
		Intent intent = epg.getIntent();
		JSONArray days = get(((MyApplication) main.getApplication()).getMediaApiUrl("n3_a_a", MyApplication.n3Url)
				+ "&nns_func=get_playbill_by_channel_id&nns_output_type=json&channel_id=" + intent.getStringExtra("channel_id"))
				.getJSONArray("channel").getJSONObject(0).getJSONArray("epg");
		// There is one tab per day in the playbill, and the last tab is labelled 今天.
		assertEquals(days.length(), epg.categoryContent.getChildCount());
		assertEquals("今天", ((TextView) epg.categoryContent.getChildAt(days.length() - 1)).getText().toString());
		for (int d = 0; d < days.length(); d++) {
			for (int i = 0; i < days.getJSONArray(d).length(); i++) {
				// Every programme of every day gets media info, because any of them may be played
				// from a row.
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(days.getJSONArray(d).getJSONObject(i).getString("stream_url")),
						new ShadowMediaPlayer.MediaInfo(3600000, 0));
			}
		}
		// The pager's pages hold one day each; the row's programme is the one the service now plays.
		ListView page = (ListView) epg.viewPager.getChildAt(0);
		page.getAdapter().getView(0, null, page).findViewById(R.id.item_epg_play).performClick();
		AccountScreens.await(() -> epg.isPlaying());
		assertEquals(View.VISIBLE, epg.floatPlayer.getVisibility());
		TextView name = (TextView) page.getAdapter().getView(0, null, page).findViewById(R.id.item_epg_name);
		assertEquals(epg.getResources().getColor(R.color.playing_red), name.getCurrentTextColor());
		boolean dayRow = false;
		for (int d = 0; d < days.length(); d++) {
			// The pager's first child may be any day's page, so the played URL only has to match
			// the first programme of some day.
			dayRow |= days.getJSONArray(d).getJSONObject(0).getString("stream_url").equals(epg.getCurrentUrl());
		}
		assertTrue(dayRow);
		// The floating player's control toggles playback, and here it pauses the programme.
		epg.floatPlayer.findViewById(R.id.float_player_contorl).performClick();
		assertFalse(epg.isPlaying());
	}

	/** A guide the server has no days for shows none; once closed, a play no longer reaches it. */
	@Test
	public void guideWithoutDaysThenClosedHearsNoPlay() throws Exception {
		ActivityController<RadioEpgActivity> guide = Robolectric.buildActivity(RadioEpgActivity.class,
				new Intent(main, RadioEpgActivity.class).putExtra("channel_id", "none"));
		// tabViews is read before setup, so a new list object shows that the guide finished
		// loading.
		List<TextView> tabs = guide.get().tabViews;
		guide.setup();
		AccountScreens.await(() -> guide.get().tabViews != tabs);
		assertEquals(0, guide.get().categoryContent.getChildCount());
		// The view is kept from the destroyed guide. The play that follows must leave it hidden,
		// because the closed guide no longer follows playback.
		View floatPlayer = guide.pause().stop().destroy().get().floatPlayer;
		list.getAdapter().getView(0, null, list).findViewById(R.id.radio_play_btn).performClick();
		AccountScreens.await(() -> main.isPlaying());
		assertEquals(View.GONE, floatPlayer.getVisibility());
	}

	/** While the live stream plays, the guide marks its programme and no replay. */
	@Test
	public void guideMarksOnlyTheLiveProgramme() throws Exception {
		list.getAdapter().getView(0, null, list).findViewById(R.id.radio_play_btn).performClick();
		AccountScreens.await(() -> main.isPlaying());
		RadioEpgActivity epg = openGuide();
		ArrayList<String> marked = new ArrayList<String>();
		for (int p = 0; p < epg.viewPager.getChildCount(); p++) {
			ListView page = (ListView) epg.viewPager.getChildAt(p);
			for (int i = 0; i < page.getAdapter().getCount(); i++) {
				TextView name = (TextView) page.getAdapter().getView(i, null, page).findViewById(R.id.item_epg_name);
				if (name.getCurrentTextColor() == epg.getResources().getColor(R.color.playing_red)) {
					marked.add(name.getText().toString());
				}
			}
		}
		// Exactly one name is marked, the live programme's, and no replay with another name.
		assertEquals(Arrays.asList(onAir(channels.getJSONObject(0)).getString("name")), marked);
	}

	@Test
	public void signedInRowTapOpensChatAndSendsToHosts() throws Exception {
		signIn();
		// Signing in first makes the row tap open the chat, not the sign-in toast.
		RadioChatActivity chat = chatOfRow(0);
		// The host on air now may be any of the channel's hosts: here the second one replies.
		String host = chat.getIntent().getStringArrayListExtra("hxid").get(1);
		chat.findViewById(R.id.epg).performClick();
		// The chat's epg button opens the guide of the same channel as row 0.
		assertEquals(channels.getJSONObject(0).getString("channel_id"), shadowOf(chat).getNextStartedActivity().getStringExtra("channel_id"));
		// the tool box's key shows the channel playing as soon as 播放 is tapped
		find(chat.findViewById(R.id.messageInputToolBox), Button.class, "播放").performClick();
		assertNotNull(find(chat.findViewById(R.id.messageInputToolBox), Button.class, "暂停"));
		send(chat, "你好");
		ListView messages = (ListView) chat.findViewById(R.id.messageListview);
		AccountScreens.await(() -> messages.getAdapter().getCount() == 1);
		View row = messages.getAdapter().getView(0, null, messages);
		// The row is first bound before the send completes, then bound again with that view once
		// the status is SUCCESS. This checks that a reused view hides chat_status.
		AccountScreens.await(() -> ((EMMessage) messages.getAdapter().getItem(0)).status == EMMessage.Status.SUCCESS);
		assertEquals(View.INVISIBLE, messages.getAdapter().getView(0, row, messages).findViewById(R.id.chat_status).getVisibility());
		EMMessage reply = EMMessage.createSendMessage(EMMessage.Type.TXT);
		reply.addBody(new TextMessageBody("欢迎收听"));
		// The message is set as coming from the host and addressed to the signed-in user, so it
		// arrives in the chat as a reply.
		reply.setFrom(host);
		reply.setReceipt("xjbs13800000001");
		EMChatManager.getInstance().sendMessage(reply, IGNORE);
		AccountScreens.await(() -> messages.getAdapter().getCount() == 2);
		assertEquals(host, ((EMMessage) messages.getAdapter().getItem(1)).getFrom());
		// A chosen emoji is listed as its picture and reaches the hosts as the text naming it.
		GridView emoji = (GridView) find(chat.findViewById(R.id.messageInputToolBox), GridView.class, null);
		// A click on grid position 0 picks the first emoji.
		emoji.performItemClick(null, 0, 0);
		AccountScreens.await(() -> messages.getAdapter().getCount() == 3);
		// The list selects each newly added message, so position 2 is selected when it appears.
		assertEquals(2, messages.getSelectedItemPosition());
		View face = messages.getAdapter().getView(2, null, messages);
		assertEquals(View.VISIBLE, face.findViewById(R.id.chat_voice).getVisibility());
		assertNotNull(((ImageView) face.findViewById(R.id.chat_voice)).getDrawable());
		assertEquals("", ((TextView) face.findViewById(R.id.chat_text)).getText().toString());
		// the user's own picture stands on the right, after the text
		assertTrue(((ViewGroup) face).indexOfChild(face.findViewById(R.id.chat_voice)) > ((ViewGroup) face).indexOfChild(face.findViewById(R.id.chat_text)));
		// a voice clip held over a second is listed and selected
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		find(chat.findViewById(R.id.messageInputToolBox), Button.class, "语音").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		int[] at = new int[2];
		find(chat.findViewById(R.id.messageInputToolBox), TextView.class, "按住 说话").getLocationInWindow(at);
		// Both events land 5 px inside the hold-to-talk view, at the location it reports in the
		// window.
		chat.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
		// A real sleep of 1100 ms keeps the press just over the one-second minimum length for a
		// clip.
		Thread.sleep(1100);
		chat.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
		AccountScreens.await(() -> messages.getAdapter().getCount() == 4);
		assertEquals(EMMessage.Type.VOICE, ((EMMessage) messages.getAdapter().getItem(3)).getType());
		assertEquals(3, messages.getSelectedItemPosition());
		// Signing the chat manager in as the host gives access to the host's side of the
		// conversation with the user.
		EMChatManager.getInstance().login(host, "x", IGNORE);
		AccountScreens.await(() -> EMChatManager.getInstance().getConversation("xjbs13800000001").getAllMessages().size() == 3);
		List<EMMessage> received = EMChatManager.getInstance().getConversation("xjbs13800000001").getAllMessages();
		assertEquals(EMMessage.Direct.RECEIVE, received.get(0).direct);
		assertEquals("你好", ((TextMessageBody) received.get(0).getBody()).getMessage());
		// The emoji reaches the host as the text of its grid item, not as a picture.
		assertEquals(emoji.getItemAtPosition(0), ((TextMessageBody) received.get(2).getBody()).getMessage());
	}

	@Test
	public void rowTapWithoutSignInOrAccountListShowsWhy() throws InterruptedException {
		// A signed-out row tap must only show a toast.
		EaseMobHelper.getInstance().setLoggedIn(false);
		list.performItemClick(list, 0, 0);
		assertEquals("还没有登录哦，快去登录吧！", ShadowToast.getTextOfLatestToast());
		String accounts = MyApplication.liveAccountListUrl;
		// The static URL points at loopback port 1, so the account list request fails. The finally
		// block restores it, because the field is shared with later tests.
		MyApplication.liveAccountListUrl = "http://127.0.0.1:1/hd_account_list";
		try {
			EaseMobHelper.getInstance().setLoggedIn(true);
			list.performItemClick(list, 0, 0);
			AccountScreens.await(() -> "您的网络不好，一会再来试试".equals(ShadowToast.getTextOfLatestToast()));
			// After the failed request, no chat screen may be started.
			assertEquals(null, shadowOf(main).getNextStartedActivity());
		} finally {
			MyApplication.liveAccountListUrl = accounts;
		}
	}

	/** The minute clock moves "now on air" on when a programme begins. */
	@Test
	public void onAirFollowsTheClock() throws Exception {
		Radio radio = radio();
		JSONArray epg = channels.getJSONObject(0).getJSONArray("epg");
		// The next programme is taken from index 1, or index 2 when index 1 is on air, so it
		// always differs from the current one.
		JSONObject next = epg.getJSONObject(onAir(channels.getJSONObject(0)) == epg.opt(1) ? 2 : 1);
		String begin = next.getString("begin_time_short");
		// The short begin time is read as HH:MM, so "14:30" gives 14 × 60 + 30 = 870.
		radio.minuteOfDay = Integer.parseInt(begin.substring(0, 2)) * 60 + Integer.parseInt(begin.substring(3, 5));
		// Message 3 is sent to the tab's handler. After the looper runs it, row 0 must show the
		// programme beginning at that minute.
		radio.handler.sendEmptyMessage(3);
		shadowOf(Looper.getMainLooper()).idle();
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(next.getString("name"), ((TextView) row.findViewById(R.id.radio_living)).getText().toString());
	}

	/** A message sent after the chat sign-in lapsed shows the failed mark in its row. */
	@Test
	public void messageAfterChatSignInLapsedShowsFailed() throws Exception {
		signIn();
		// Logging out of chat after the app sign-in means the send below fails.
		EMChatManager.getInstance().logout();
		RadioChatActivity chat = chatOfRow(0);
		send(chat, "在吗");
		ListView messages = (ListView) chat.findViewById(R.id.messageListview);
		// Laid-out children are checked rather than freshly bound views, so the fail mark must
		// appear in the row the list actually shows.
		AccountScreens.await(() -> messages.getChildCount() == 1
				&& messages.getChildAt(0).findViewById(R.id.chat_fail).getVisibility() == View.VISIBLE);
	}

	/** A channel with no hosts opens its chat; there is nobody to send to. */
	@Test
	public void channelWithoutHostsOpensChat() throws Exception {
		signIn();
		// The last channel is expected to list no hosts, so the chat opens with an empty hxid
		// list.
		RadioChatActivity chat = chatOfRow(channels.length() - 1);
		assertTrue(chat.getIntent().getStringArrayListExtra("hxid").isEmpty());
		send(chat, "你好");
		shadowOf(Looper.getMainLooper()).idle();
		// With no host to send to, nothing is added to the message list.
		assertEquals(0, ((ListView) chat.findViewById(R.id.messageListview)).getAdapter().getCount());
	}

	static void signIn() {
		// AccountScreens signs in with these credentials, and the chat sign-in must follow it.
		AccountScreens.nextScreen(AccountScreens.typeAndSignIn("13800000001", "123456"));
		assertTrue(EaseMobHelper.getInstance().isLoggedIn());
	}

	/** Taps the channel's row and opens the chat screen it starts. */
	RadioChatActivity chatOfRow(int row) {
		// The same row index serves as both position and id.
		list.performItemClick(list, row, row);
		Intent next = AccountScreens.nextScreen(main);
		assertEquals(RadioChatActivity.class.getName(), next.getComponent().getClassName());
		// The chat is built from the intent Main tried to start, after checking that it names
		// RadioChatActivity.
		return Robolectric.buildActivity(RadioChatActivity.class, next).setup().get();
	}

	static void send(RadioChatActivity chat, String text) {
		View toolBox = chat.findViewById(R.id.messageInputToolBox);
		((EditText) find(toolBox, EditText.class, null)).setText(text);
		// The text is typed into the tool box's first EditText and sent with its 发送 button.
		find(toolBox, Button.class, "发送").performClick();
	}

	RadioChatActivity openChat(String host) {
		// The chat is opened directly with one host and a live URL on loopback port 1, which
		// nothing serves.
		Intent intent = new Intent(main, RadioChatActivity.class).putExtra("name", "x").putExtra("url", "http://127.0.0.1:1/live")
				.putStringArrayListExtra("hxid", new ArrayList<String>(Arrays.asList(host)));
		return Robolectric.buildActivity(RadioChatActivity.class, intent).setup().get();
	}

	/** A host's voice message plays when its row is tapped, and counts as listened. */
	@Test
	public void hostsVoiceMessagePlaysOnTap() throws Exception {
		EMChatManager.getInstance().login("xjbs13800000001", "chat13800000001", IGNORE);
		RadioChatActivity chat = openChat("xjbs_host_4");
		ListView messages = (ListView) chat.findViewById(R.id.messageListview);
		int before = messages.getAdapter().getCount();
		File clip = File.createTempFile("clip", ".amr");
		// A temp file stands as the clip's data source, with 3000 ms of media info so the tap can
		// play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
		EMMessage voice = EMMessage.createSendMessage(EMMessage.Type.VOICE);
		voice.addBody(new VoiceMessageBody(clip, 3));
		voice.setFrom("xjbs_host_4");
		voice.setReceipt("xjbs13800000001");
		EMChatManager.getInstance().sendMessage(voice, IGNORE);
		// The row is polled for because the message reaches the list asynchronously.
		AccountScreens.await(() -> messages.getAdapter().getCount() == before + 1);
		messages.getAdapter().getView(before, null, messages).performClick();
		EMMessage received = (EMMessage) messages.getAdapter().getItem(before);
		assertEquals(received.getMsgId(), chat.playMsgId);
		// A tap on the row records the message id as the one playing and marks it as listened.
		assertTrue(received.isListened());
	}
}
