/*
 * Robolectric tests of the 精选 tab: the banner and category groups, the full list of one category,
 * audio items played through the play service, and video items played on a VideoView. Setup starts
 * the back-end and the play service, opens the tab on a fresh Main, and waits for three groups and
 * four banner hint dots. group and openItem then reach rows and strip items through the list
 * adapter. Media urls are MEDIA plus an item id and "_0.wav" or "_0.mp4"; openAudio registers them
 * with ShadowMediaPlayer before any screen tries to play them.
 */
package com.veldadex.xjbs_media.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.VideoView;

import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.common.Main;
import com.veldadex.xjbs_media.customerview.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import org.json.JSONObject;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

	/**
	 * The server base comes from the xjbs.server system property, with a default on localhost port
	 * 18090.
	 */
	static final String MEDIA = System.getProperty("xjbs.server", "http://127.0.0.1:18090") + "/media/";
	Main main;
	Recommend recommend;

	@Before
	public void openRecommendTab() {
		backend.Backend.start();
		AccountScreens.servePlayService();
		main = Robolectric.buildActivity(Main.class).setup().get();
		main.findViewById(R.id.tab_recommend).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		recommend = (Recommend) main.getSupportFragmentManager().findFragmentById(R.id.content);
		AccountScreens.await(() -> recommend.groupAdapter != null && recommend.groupAdapter.getCount() == 3
				&& recommend.hintLayout.getChildCount() == 4);
	}

	/** The group row at index (after the banner header) as the list draws it. */
	View group(int index) {
		// index + 1 skips the banner header row.
		return recommend.listView.getAdapter().getView(index + 1, null, recommend.listView);
	}

	/** Taps a group's strip item and answers the screen it asks for. */
	Intent openItem(int group, int item) {
		((LinearLayout) group(group).findViewById(R.id.horizontalScroll)).getChildAt(item).performClick();
		// The intent the tap started, or null if it started none.
		return shadowOf(main).getNextStartedActivity();
	}

	// J08: the banner and the category groups with their strips come from the replacement; the banner turns on
	@Test
	public void bannerAndGroupsComeFromTheReplacement() throws Exception {
		TextView bannerTitle = (TextView) recommend.listView.findViewById(R.id.head_recommend_txt);
		assertEquals("天山往事 第十二集", bannerTitle.getText().toString());
		// The pager has 1000 pages so the banner can keep turning forward; the three children are
		// the current page and one on each side, ViewPager's default.
		assertEquals(1000, recommend.viewPager.getAdapter().getCount());
		assertEquals(3, recommend.viewPager.getChildCount());
		View row = group(0);
		assertEquals("有声小说", ((TextView) row.findViewById(R.id.sub_title)).getText().toString());
		LinearLayout strip = (LinearLayout) row.findViewById(R.id.horizontalScroll);
		assertEquals(4, strip.getChildCount());
		assertEquals("天山往事 第九集", ((TextView) strip.getChildAt(3).findViewById(R.id.textView1)).getText().toString());
		// the page's own loop turns the banner after 4 s
		AccountScreens.await(() -> recommend.viewPager.getCurrentItem() == 201);
		assertEquals("草原之夜", bannerTitle.getText().toString());
		// a banner reply without its data array leaves the banner as it was
		new RecommendListResponse(recommend).onResponse(new JSONObject("{\"ret\":0}"));
		assertEquals(4, recommend.hintLayout.getChildCount());
	}

	// Leaving 精选 between its page's two banner replies leaves 新闻 showing; 精选 opened again shows its banner
	@Test
	public void leavingBeforeTheBannerLandsKeepsTheNextTab() throws Exception {
		// Clearing the application's banner data makes the page fetch it again rather than reuse
		// the copy it holds.
		recommend.application.setBannerData(null);
		main.findViewById(R.id.tab_news).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// 精选 opens and is laid out, the main looper runs one task at a time until its first reply has landed
		main.findViewById(R.id.tab_recommend).performClick();
		// executePendingTransactions attaches the new fragment at once, and the decor view is
		// measured and laid out at its current size so the page has real dimensions.
		main.getSupportFragmentManager().executePendingTransactions();
		View window = main.getWindow().getDecorView();
		window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
		window.layout(0, 0, window.getWidth(), window.getHeight());
		Recommend left = (Recommend) main.getSupportFragmentManager().findFragmentById(R.id.content);
		// The loop drives the main looper by hand. It runs one queued task when there is one,
		// otherwise sleeps 20 ms for a reply from another thread, and stops at dataLoaded. At most
		// 500 rounds give up to 10 s of sleeping.
		for (int i = 0; i < 500 && !left.dataLoaded; i++) {
			if (shadowOf(Looper.getMainLooper()).isIdle()) {
				Thread.sleep(20);
			} else {
				shadowOf(Looper.getMainLooper()).runOneTask();
			}
		}
		// The first reply's data is kept so the wait below can see the second reply replace it
		// after the tab has been left.
		List<?> firstReply = left.bannerData;
		main.findViewById(R.id.tab_news).performClick();
		main.getSupportFragmentManager().executePendingTransactions();
		AccountScreens.await(() -> left.bannerData != firstReply);
		// The late reply must not bring 精选 back: the content still holds NewsPro.
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof NewsPro);
		main.findViewById(R.id.tab_recommend).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Recommend again = (Recommend) main.getSupportFragmentManager().findFragmentById(R.id.content);
		AccountScreens.await(() -> again.hintLayout.getChildCount() == 4 && again.viewPager.getChildCount() == 3);
	}

	// J09: "more" shows the category's items, the list's footer loads the next page, back returns
	@Test
	public void moreListsTheCategoryAndLoadsTheNextPage() {
		group(0).findViewById(R.id.more_ll).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		RecommendList list = (RecommendList) main.getSupportFragmentManager().findFragmentByTag("recommendList");
		// While the category list shows, the content view holds only its view and the groups are
		// gone.
		assertEquals(1, ((ViewGroup) main.findViewById(R.id.content)).getChildCount());
		assertSame(list.getView(), ((ViewGroup) main.findViewById(R.id.content)).getChildAt(0));
		XListView listView = (XListView) list.findBaseViewById(R.id.xListView);
		AccountScreens.await(() -> listView.getListAdapter() != null && listView.getListAdapter().getCount() == 10);
		ListAdapter wrapped = listView.getAdapter();
		wrapped.getView(wrapped.getCount() - 1, null, listView).performClick();
		// A page is 10 items; the next page brings the list to 12, so it holds 2.
		AccountScreens.await(() -> listView.getListAdapter().getCount() == 12);
		// past the last page the footer keeps saying so
		TextView footer = (TextView) wrapped.getView(wrapped.getCount() - 1, null, listView);
		footer.performClick();
		assertEquals("没有更多内容了", footer.getText().toString());
		// Header count + 11 is the twelfth and last item.
		View last = wrapped.getView(listView.getHeaderViewsCount() + 11, null, listView);
		assertEquals("天山往事 第一集", ((TextView) last.findViewById(R.id.title_list)).getText().toString());
		// a pull to refresh starts the list over, and the footer offers more again
		AccountScreens.pull(listView, 10);
		// A refresh loads page 1 only, so the list goes back to 10 and the footer resets.
		AccountScreens.await(() -> listView.getListAdapter().getCount() == 10);
		assertEquals("查看更多", footer.getText().toString());
		// Back removes the fragment by its tag, shows 精选 again and hides the back button.
		main.findViewById(R.id.back).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("recommendList"));
		assertTrue(recommend.isVisible());
		assertEquals(View.GONE, main.findViewById(R.id.back).getVisibility());
	}

	/** Opens the audio screen a strip item asks for, its items' media known to the player. */
	RecommendPlay openAudio(int group, int item, String... ids) {
		for (String id : ids) {
			// For example, id "5001" registers MEDIA + "5001_0.wav" at 60 000 ms.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MEDIA + id + "_0.wav"), new ShadowMediaPlayer.MediaInfo(60000, 0));
		}
		Intent intent = openItem(group, item);
		assertEquals(RecommendPlay.class.getName(), intent.getComponent().getClassName());
		RecommendPlay play = Robolectric.buildActivity(RecommendPlay.class, intent).setup().get();
		// Waits both for the item list and for playback to start.
		AccountScreens.await(() -> play.videoList.size() > 0 && play.isPlaying());
		return play;
	}

	// J10: an audio item plays the url from apply_play_video through the play service; play/pause and next
	@Test
	public void audioItemPlaysThroughTheService() throws Exception {
		RecommendPlay play = openAudio(0, 0, "5001", "5002");
		assertEquals(10, play.videoList.size());
		assertEquals(MEDIA + "5001_0.wav", play.playInterface.getCurrentPlayingUrl());
		assertEquals(60000, play.seekBar.getMax());
		// The play button toggles: first pause, then resume.
		play.findViewById(R.id.play).performClick();
		assertEquals(false, play.playInterface.isPlaying());
		play.findViewById(R.id.play).performClick();
		assertEquals(true, play.playInterface.isPlaying());
		// imageView4 is next; it moves to the second item and marks it with isPlaying "1".
		play.findViewById(R.id.imageView4).performClick();
		AccountScreens.await(() -> (MEDIA + "5002_0.wav").equals(play.getCurrentUrl()) && play.isPlaying());
		assertEquals("1", play.videoList.get(1).get("isPlaying"));
	}

	// Next on the list's last item says there is none, and that item plays on
	@Test
	public void nextAfterTheLastItemSaysThereIsNone() {
		RecommendPlay play = openAudio(1, 3, "5104", "5105");
		// Group 1 item 3 opens 5104, and next moves to 5105, the list's last item.
		play.findViewById(R.id.imageView4).performClick();
		AccountScreens.await(() -> (MEDIA + "5105_0.wav").equals(play.getCurrentUrl()) && play.isPlaying());
		play.findViewById(R.id.imageView4).performClick();
		assertEquals("没有下一曲啦", ShadowToast.getTextOfLatestToast());
		assertEquals(MEDIA + "5105_0.wav", play.getCurrentUrl());
	}

	// The list's next page comes once it is scrolled to its end; its items play their own part, not the page's
	@Test
	public void aSecondPageItemPlaysItsOwnPart() throws Exception {
		RecommendPlay play = openAudio(0, 0, "5001", "5011");
		// Selecting item 10 puts the list at its end, so the drag below goes past it.
		play.listView.setSelection(10);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < 4; i++) {
			// Four events 500 ms apart: down at y 200, moves to 160 and 120, up at 80, an upward
			// drag of 120 px.
			play.listView.dispatchTouchEvent(MotionEvent.obtain(0, 500 * i, i == 0 ? MotionEvent.ACTION_DOWN
					: i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 10, 200 - 40 * i, 0));
		}
		AccountScreens.await(() -> play.videoList.size() == 12);
		// a list reply without its item array adds nothing
		new RecommendListResponseListener(play).onResponse(new JSONObject("{\"ret\":1}"));
		assertEquals(12, play.videoList.size());
		// Item 11 is on the second page and must play its own 5011 url.
		play.listView.performItemClick(null, 11, 0);
		AccountScreens.await(() -> (MEDIA + "5011_0.wav").equals(play.getCurrentUrl()) && play.isPlaying());
	}

	// J11: a video item stops the service's sound and sets the url from apply_play_video on the video view
	@Test
	public void videoItemPlaysTheUrlOnTheVideoView() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MEDIA + "5001_0.wav"), new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Sound is started through Main so the test can see the video item stop it.
		main.loadMedia(MEDIA + "5001_0.wav", true, 0, true);
		AccountScreens.await(() -> main.isPlaying());
		Intent intent = openItem(2, 0);
		// The service's sound is already stopped when the video screen's intent is returned,
		// before that screen is built.
		assertEquals(false, main.isPlaying());
		assertEquals(TemporaryMediaPlayer.class.getName(), intent.getComponent().getClassName());
		ActivityController<TemporaryMediaPlayer> shown = Robolectric.buildActivity(TemporaryMediaPlayer.class, intent).setup();
		VideoView view = (VideoView) shown.get().findViewById(R.id.videoView1);
		AccountScreens.await(() -> shadowOf(view).getVideoPath() != null);
		assertEquals(MEDIA + "5201_0.mp4", shadowOf(view).getVideoPath());
		// left and come back to, the video is kept, paused, not stopped
		shown.pause().stop().restart().start().resume();
		assertEquals(ShadowVideoView.PAUSE, shadowOf(view).getCurrentVideoState());
	}
}
