package com.veldadex.xjbs_media.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.adapter.NewsListAdapter;
import com.veldadex.xjbs_media.common.Main;
import com.veldadex.xjbs_media.customerview.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** The app's one player, driven the way Main's screens drive it. */
@RunWith(RobolectricTestRunner.class)
public class PlayServiceTest {

	static final String URL = "http://127.0.0.1:18090/media/1.mp3";
	Main main;
	SeekBar seekBar;
	TextView startTime, endTime;

	@Before
	public void setUp() {
		AccountScreens.servePlayService();
		// A 5-minute media, prepared on the next looper turn.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(300000, 0));
		backend.Backend.start();
		main = Robolectric.buildActivity(Main.class).setup().get();
		// The News tab's first page comes in before the test binds its own seek bar.
		NewsPro news = (NewsPro) main.getSupportFragmentManager().findFragmentById(R.id.content);
		AccountScreens.await(() -> news.viewPager != null && news.viewPager.getChildCount() > 0
				&& ((NewsListAdapter) ((XListView) news.viewPager.getChildAt(0)).getListAdapter()).newsList.size() > 0);
		idleFor(10);
		seekBar = new SeekBar(main);
		startTime = new TextView(main);
		endTime = new TextView(main);
		main.bindSeekBar(seekBar);
		main.bindTimeViews(startTime, endTime);
	}

	void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void loadPlaysAndFeedsSeekBarTimesAndSeek() throws Exception {
		assertFalse(main.isPlaying());
		assertEquals("", main.getCurrentUrl());

		// The progress tick runs once a second; the bar shows where the sound was at the last tick.
		main.loadMedia(URL, true, 0, true);
		assertFalse(main.isPlaying());
		idleFor(2010);
		assertTrue(main.isPlaying());
		assertEquals(URL, main.getCurrentUrl());
		assertEquals(300000, seekBar.getMax());
		assertEquals("5:00", endTime.getText().toString());
		assertTrue(seekBar.getProgress() >= 1000);
		assertEquals(main.getPlayInterface().getCurrentTime(), seekBar.getProgress(), 1010);

		// The user drags the bar to 2:00.5; the next tick shows where the sound went.
		shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 120500, true);
		idleFor(1010);
		assertTrue(startTime.getText().toString().startsWith("2:0"));
		assertEquals(121000, seekBar.getProgress(), 560);

		main.pausePlayback();
		int paused = main.getPlayInterface().getCurrentTime();
		String shown = startTime.getText().toString();
		idleFor(3000);
		assertFalse(main.isPlaying());
		assertEquals(shown, startTime.getText().toString());
		assertEquals(paused, main.getPlayInterface().getCurrentTime());

		// Play restarts the tick at once, so a second later the bar is one second on.
		main.startPlayback();
		idleFor(1010);
		assertTrue(main.isPlaying());
		assertEquals(paused + 1000, seekBar.getProgress(), 50);
		assertEquals(main.formatTime(paused + 1000), startTime.getText().toString());
	}

	@Test
	public void resumePositionQuietLoadAndStop() throws Exception {
		// A news row resumes where it stopped and keeps the seek bar to itself.
		main.loadMedia(URL, true, 30000, false);
		idleFor(1000);
		assertTrue(main.isPlaying());
		assertEquals(31000, main.getPlayInterface().getCurrentTime(), 50);
		assertEquals(300000, main.getPlayInterface().getDuration());
		assertEquals(100, seekBar.getMax());

		// The service outlives the screen that loaded it.
		main.getPlayInterface().stop();
		assertFalse(main.isPlaying());
		assertEquals("", main.getCurrentUrl());
		assertEquals(0, main.getPlayInterface().getDuration());

		// Loading without autoStart prepares but waits for play.
		main.loadMedia(URL, false, 0, true);
		idleFor(100);
		assertFalse(main.isPlaying());
		assertEquals(300000, seekBar.getMax());
		main.startPlayback();
		assertTrue(main.isPlaying());
	}
}
