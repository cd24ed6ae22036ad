/*
 * Robolectric tests of the 新闻 tab in Main: category tabs, paged news lists with refresh and load
 * more, the banner, the article screen with its share count, and audio playback from news rows.
 * Each test starts the back-end, starts the app through StartTest.startApp, and waits in newsShown
 * for the category tabs. Lists are then reached through page, which finds a ViewPager child by its
 * tag, and through loadedFirstPage, which waits for the first ten rows. Positions given to the
 * wrapped adapter count the refresh header at 0 and the banner at 1, so news item n is drawn at n
 * + 2. Some tests change the API urls or the static newsUrl, or read the back-end over HTTP to see
 * what it kept.
 */
package com.veldadex.xjbs_media.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.veldadex.xjbs_media.ui.AccountScreens.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.StartTest;
import com.veldadex.xjbs_media.adapter.NewsListAdapter;
import com.veldadex.xjbs_media.common.Main;
import com.veldadex.xjbs_media.common.MyApplication;
import com.veldadex.xjbs_media.customerview.AutoScrollViewPager;
import com.veldadex.xjbs_media.customerview.XListView;
import com.veldadex.xjbs_media.utils.AppUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	Main main;
	NewsPro news;

	@Before
	public void openNewsTab() throws InterruptedException {
		// Backend.start returns the port the back-end listens on;
		// refreshFillsFirstPageAndLoadMoreAppends and articleLoadsUrlAndShareIsCounted build
		// direct urls from it.
		Backend.start();
		main = StartTest.startApp();
		newsShown();
	}

	/** The 新闻 page that Main shows, once its category tabs are in. */
	void newsShown() {
		news = (NewsPro) main.getSupportFragmentManager().findFragmentById(R.id.content);
		// The tabs come in from a reply after startup, so they are awaited; three is the number of
		// categories served.
		await(() -> news.categoryContent != null && news.categoryContent.getChildCount() == 3);
	}

	XListView page(int index) {
		ViewPager pager = news.viewPager;
		for (int i = 0; i < pager.getChildCount(); i++) {
			// ViewPager keeps its children in no set order and holds only pages near the current
			// one, so a page is found by the Integer tag set on it. A page not yet created raises
			// AssertionError instead of returning another page.
			if (Integer.valueOf(index).equals(pager.getChildAt(i).getTag())) {
				return (XListView) pager.getChildAt(i);
			}
		}
		throw new AssertionError("page " + index + " not shown");
	}

	/** The first category's list once its first page has come in. */
	XListView loadedFirstPage() {
		XListView list = page(0);
		// Ten rows is one page; one load more brings the list to 20.
		await(() -> ((NewsListAdapter) list.getListAdapter()).newsList.size() == 10);
		return list;
	}

	// J03: the tabs are the replacement's categories, and a tap switches page
	@Test
	public void categoriesAreTabsAndATapSwitchesPage() {
		assertEquals("要闻", ((TextView) news.categoryContent.getChildAt(0)).getText().toString());
		assertEquals("交通", ((TextView) news.categoryContent.getChildAt(2)).getText().toString());
		news.categoryContent.getChildAt(1).performClick();
		assertEquals(1, news.viewPager.getCurrentItem());
		// The current item changes at once on the tap, but the new page's view and its first load
		// need the main looper idled before the await can see them.
		shadowOf(Looper.getMainLooper()).idle();
		NewsListAdapter second = (NewsListAdapter) page(1).getListAdapter();
		await(() -> second.newsList.size() > 0);
		assertEquals("人民广场举办冬季市集", second.newsList.get(0).get("title"));
	}

	// J04: the first page comes with the refresh, load more appends the next one
	@Test
	public void refreshFillsFirstPageAndLoadMoreAppends() {
		XListView list = loadedFirstPage();
		NewsListAdapter adapter = (NewsListAdapter) list.getListAdapter();
		assertEquals("全区招聘会提供岗位两万个", adapter.newsList.get(0).get("title"));
		// the hidden header takes no room above the first row; a pull down shows it with the time of the last refresh
		ViewGroup refreshHeader = (ViewGroup) list.getAdapter().getView(0, null, list);
		// measure(0, 0) passes two UNSPECIFIED specs of size 0, so the measured height is what the
		// hidden header asks for, which must be 0.
		refreshHeader.measure(0, 0);
		assertEquals(0, refreshHeader.getMeasuredHeight());
		ListAdapter wrapped = list.getAdapter();
		// The wrapped adapter's last view is the footer; clicking it asks for the next page.
		wrapped.getView(wrapped.getCount() - 1, null, list).performClick();
		await(() -> adapter.newsList.size() == 20);
		assertEquals("全区中小学开展安全教育周活动", adapter.newsList.get(19).get("title"));
		// a finger's pull that starts on a news row shows the header and brings page 1 again
		View row = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
		assertEquals(0, list.getItemAtPosition(list.getPositionForView(row)));
		// The pull starts 5 px inside that row, so the gesture begins on a news row rather than on
		// the header.
		AccountScreens.pull(list, row.getTop() + 5);
		TextView header = (TextView) refreshHeader.getChildAt(0);
		assertEquals(View.VISIBLE, header.getVisibility());
		// For example, "正在刷新...\n上次更新：9:05" matches: a line break, then hours and minutes of any
		// width.
		assertTrue(header.getText().toString().matches("正在刷新...\\n上次更新：\\d+:\\d+"));
		await(() -> header.getVisibility() == View.GONE);
		// A refresh replaces the rows with page 1, so the 20 rows go back to 10.
		assertEquals(10, adapter.newsList.size());
		// a refresh answered without data keeps the rows and stops the header
		String api = "http://127.0.0.1:" + Backend.start() + "/api_news";
		HashMap<String, Object> urls = new HashMap<String, Object>();
		((MyApplication) main.getApplication()).setNewsApiUrls(urls);
		// This url is answered with no news data; the refresh must still hide the header and keep
		// all 10 rows.
		urls.put("api_news", api + "?nns_func=none");
		adapter.refresh();
		assertEquals(View.VISIBLE, header.getVisibility());
		await(() -> header.getVisibility() == View.GONE);
		assertEquals(10, adapter.newsList.size());
		// a load more that fails leaves its page to the next one
		urls.put("api_news", "http://127.0.0.1:1/api_news");
		wrapped.getView(wrapped.getCount() - 1, null, list).performClick();
		// The footer is built afresh on each poll, so the await sees the adapter's current state.
		await(() -> "查看更多".equals(((TextView) wrapped.getView(wrapped.getCount() - 1, null, list)).getText()));
		urls.put("api_news", api);
		wrapped.getView(wrapped.getCount() - 1, null, list).performClick();
		await(() -> adapter.newsList.size() == 20);
	}

	// J03: categories kept empty by the last load show no tabs until the server's come in
	@Test
	public void emptyCachedCategoriesWaitForTheServer() {
		loadedFirstPage(); // the first screen's reply lands in this test, not in the next one's start
		// An empty cached list gives the new Main no tabs from cache, so newsShown's wait for
		// three tabs can only pass once the server's categories come in.
		AppUtils.savePreference(main, "cache_cate", "[]");
		// main is replaced, so later lookups go to the second Main.
		main = Robolectric.buildActivity(Main.class).setup().get();
		newsShown();
		loadedFirstPage();
	}

	// J03/J04: with the back-end out of reach, the tabs and the first page come from the copies kept by the last load
	@Test
	public void offlineTabsAndFirstPageComeFromCache() {
		loadedFirstPage();
		// newsUrl is static, so it is saved and restored in finally to keep the unreachable url
		// out of later tests in the same process.
		String online = MyApplication.newsUrl;
		try {
			MyApplication.newsUrl = "http://127.0.0.1:1/news?output=json";
			((MyApplication) main.getApplication()).setNewsApiUrls(new HashMap<String, Object>());
			main = Robolectric.buildActivity(Main.class).setup().get();
			news = (NewsPro) main.getSupportFragmentManager().findFragmentById(R.id.content);
			// These checks run straight after setup with no await, so the tabs and the first page
			// come from the copies stored by the load at the start of this test.
			assertEquals(3, news.categoryContent.getChildCount());
			assertEquals("本地", ((TextView) news.categoryContent.getChildAt(1)).getText().toString());
			NewsListAdapter adapter = (NewsListAdapter) page(0).getListAdapter();
			assertEquals(10, adapter.newsList.size());
			assertEquals("全区招聘会提供岗位两万个", adapter.newsList.get(0).get("title"));
		} finally {
			MyApplication.newsUrl = online;
		}
	}

	// J05: the banner shows the recommended items and turns to the next after 4 s; a tap opens the article page with its url
	@Test
	public void bannerShowsRecommendedAndTapOpensArticle() {
		XListView list = loadedFirstPage();
		// Position 1 is the banner header; its three items give three hint dots.
		View header = list.getAdapter().getView(1, null, list);
		AutoScrollViewPager banner = (AutoScrollViewPager) header.findViewById(R.id.viewpager);
		assertEquals(3, banner.getAdapter().getCount());
		assertEquals(3, ((LinearLayout) header.findViewById(R.id.hint)).getChildCount());
		TextView title = (TextView) header.findViewById(R.id.head_recommend_txt);
		assertEquals("乌鲁木齐地铁一号线客流创新高", title.getText().toString());
		// Moving the main looper's clock on by 4000 ms is enough for one turn to item 1 and its
		// title.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
		assertEquals(1, banner.getCurrentItem());
		assertEquals("天山天池迎来冬季旅游旺季", title.getText().toString());
		((View) banner.getAdapter().instantiateItem(banner, 0)).performClick();
		Intent article = shadowOf(main).getNextStartedActivity();
		assertEquals(MWebview.class.getName(), article.getComponent().getClassName());
		assertTrue(article.getStringExtra("url").endsWith("/article/112"));
		assertEquals("112", article.getStringExtra("tid"));
	}

	// J06: the article page loads the row's url, a share that succeeds is counted for the row, back closes it
	@Test
	public void articleLoadsUrlAndShareIsCounted() throws Exception {
		XListView list = loadedFirstPage();
		// Position 2 is the first news row.
		list.getAdapter().getView(2, null, list).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		MWebview article = Robolectric.buildActivity(MWebview.class, intent).setup().get();
		assertEquals(intent.getStringExtra("url"), shadowOf(article.webview).getLastLoadedUrl());
		String count = "http://127.0.0.1:" + Backend.start() + "/api_share?func=share_times&is_share=0&tid=123";
		// The count is polled again and again in the await below, so reading it must not itself
		// count a share; only the share raises it by one.
		int before = new JSONObject(get(count)).getInt("share_times");
		// Registers an account for SINA before the share is sent to it.
		UMServiceFactory.setAccount(SHARE_MEDIA.SINA, new HashMap<String, Object>());
		article.findViewById(R.id.webview_share).performClick();
		// The share dialog's items are picked by SHARE_MEDIA ordinal, so SINA's ordinal clicks its
		// item.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(SHARE_MEDIA.SINA.ordinal());
		await(() -> {
			try {
				return new JSONObject(get(count)).getInt("share_times") == before + 1;
			} catch (Exception e) {
				// await takes no checked exceptions, so failures reading the count are rethrown
				// unchecked.
				throw new RuntimeException(e);
			}
		});
		article.findViewById(R.id.webview_back).performClick();
		assertTrue(article.isFinishing());
	}

	static String get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			// Reads the whole body as UTF-8; readAllBytes needs Java 9 or later.
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	// J07: a news audio row's play button loads its audio into the play service, a second tap pauses it
	@Test
	public void playButtonPlaysRowAudioAndSecondTapPauses() throws Exception {
		XListView list = loadedFirstPage();
		NewsListAdapter adapter = (NewsListAdapter) list.getListAdapter();
		String audio = (String) adapter.newsList.get(2).get("audio_url");
		// MediaInfo(60000, 0) gives the audio a duration of 60 000 ms and no preparation delay.
		// ShadowMediaPlayer needs such an entry for a data source before it will prepare it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Item 2 is drawn at position 4, after the two header rows.
		View row = list.getAdapter().getView(4, null, list);
		row.findViewById(R.id.button1).performClick();
		// on the first play the bar spans the audio at once, and a step on it seeks
		SeekBar bar = (SeekBar) row.findViewById(R.id.button1).getTag();
		assertEquals(60000, bar.getMax());
		// A SeekBar's default key step is a twentieth of its max, so 60000 / 20 = 3000 and one
		// DPAD_RIGHT seeks to 3000 ms.
		bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals(3000, bar.getProgress());
		assertTrue(main.isPlaying());
		shadowOf(Looper.getMainLooper()).idle();
		// After idle, the service's position must be at or past the 3000 ms just sought.
		assertTrue(main.getPlayInterface().getCurrentTime() >= 3000);
		assertEquals(audio, main.getCurrentUrl());
		// back on 新闻 from another tab while it plays, the row's time left counts down again
		main.findViewById(R.id.tab_recommend).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.tab_news).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		newsShown();
		list = loadedFirstPage();
		row = list.getAdapter().getView(4, null, list);
		TextView timeLeft = (TextView) row.findViewById(R.id.textView1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		String shown = timeLeft.getText().toString();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		// Two readings 2000 ms apart must both show time left with a leading minus and must
		// differ.
		assertTrue(shown.startsWith("-") && !shown.equals(timeLeft.getText().toString()));
		// A second tap on the same row's button pauses playback.
		row.findViewById(R.id.button1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(main.isPlaying());
	}

	// J07: the playing row shows the time left, and an audio played again resumes where it was left
	@Test
	public void playingRowShowsTimeLeftAndAudioResumesWhereLeft() throws Exception {
		XListView list = loadedFirstPage();
		NewsListAdapter adapter = (NewsListAdapter) list.getListAdapter();
		String first = (String) adapter.newsList.get(2).get("audio_url");
		// Items 2 and 9 are drawn at positions 4 and 11.
		String second = (String) adapter.newsList.get(9).get("audio_url");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first), new ShadowMediaPlayer.MediaInfo(60000, 0));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(second), new ShadowMediaPlayer.MediaInfo(60000, 0));
		list.getAdapter().getView(4, null, list).findViewById(R.id.button1).performClick();
		await(() -> main.isPlaying());
		TextView timeLeft = (TextView) list.getAdapter().getView(4, null, list).findViewById(R.id.textView1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		// old_play_time on the item's map records how far its playback got; after 5000 ms of clock
		// it is at least 4000.
		long played = (Long) adapter.newsList.get(2).get("old_play_time");
		assertTrue(played >= 4000);
		// For example, with 5000 ms played the row shows "-" followed by formatTime(55000).
		assertEquals("-" + main.formatTime(60000 - played), timeLeft.getText().toString());

		list.getAdapter().getView(11, null, list).findViewById(R.id.button1).performClick();
		await(() -> second.equals(main.getCurrentUrl()) && main.isPlaying());
		// Going back to the first audio must resume it at or past played, not from 0.
		list.getAdapter().getView(4, null, list).findViewById(R.id.button1).performClick();
		assertTrue(first.equals(main.getCurrentUrl()) && main.isPlaying());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.getPlayInterface().getCurrentTime() >= played);

		// a channel played on 广播 leaves the news row's resume position as it was
		main.findViewById(R.id.tab_radio).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The position is read after the tab switch, so the check below compares only what the
		// channel's playback could change.
		Object resume = adapter.newsList.get(2).get("old_play_time");
		ListView channels = (ListView) main.findViewById(R.id.lv_radio);
		await(() -> channels.getAdapter() != null && channels.getAdapter().getCount() > 0);
		// Channel items are maps whose "url" is the stream; it gets a one-hour duration so it
		// keeps playing through the 3000 ms waited.
		String channel = (String) ((java.util.Map<?, ?>) channels.getAdapter().getItem(0)).get("url");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(channel), new ShadowMediaPlayer.MediaInfo(3600000, 0));
		channels.getAdapter().getView(0, null, channels).findViewById(R.id.radio_play_btn).performClick();
		await(() -> channel.equals(main.getCurrentUrl()) && main.isPlaying());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(resume, adapter.newsList.get(2).get("old_play_time"));
	}
}
