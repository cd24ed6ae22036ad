/*
 * Base activity for playback screens: it binds to and starts PlayService on each resume and
 * unbinds on each pause. Play, pause, load and status queries go through the public playInterface
 * field, and each is guarded against a null interface and against RemoteException. Subclasses bind
 * their time labels, seek bar, title and play control into package fields, where the callback,
 * seek-bar and progress-handler helpers can reach them. MSG_REFRESH messages to progressHandler
 * start on play or on an autostart load and are cleared on pause. Subclasses supply initViews,
 * initData and initListeners.
 */
package com.veldadex.xjbs_media.ui.radio;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.veldadex.xjbs_media.adapter.NewsListAdapter;
import com.veldadex.xjbs_media.service.PlayCallback;
import com.veldadex.xjbs_media.service.PlayInterface;
import com.veldadex.xjbs_media.service.PlayService;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 名称：MediaBaseActivity.java <br>
 * 描述：绑定播放服务并提供播放控制的基础Activity<br>
 */
public abstract class MediaBaseActivity extends FragmentActivity {

	private View firstView;
	private View secondView;
	/**
	 * Callback object registered with the service; onDestroy removes this same instance, so it
	 * must not be replaced.
	 */
	protected PlayCallback playCallback = new MediaCallbackAdapter(this);
	private ServiceConnection serviceConnection = new PlayServiceConnection(this);
	public PlayInterface playInterface;
	TextView startTimeView;
	TextView endTimeView;
	SeekBar seekBar;
	NewsListAdapter playControl;
	TextView titleView;
	private static final int MSG_REFRESH = 0;
	private Handler progressHandler = new PlaybackProgressHandler(this);
	private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarListener(this);
	private int savedFlags;

	public abstract void initViews();

	public abstract void initData();

	public abstract void initListeners();

	@Override
	protected void onResume() {
		// Binding here and unbinding in onPause keeps exactly one binding while the screen is in
		// the foreground.
		bindPlayService();
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		unbindPlayService();
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// The started service outlives this screen, so it must stop calling it back.
		try {
			if (playInterface != null) {
				playInterface.removeCallback(playCallback);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	void bindPlayService() {
		Bundle bundle = new Bundle();
		Intent playIntent = new Intent(MediaBaseActivity.this, PlayService.class);
		playIntent.putExtras(bundle);
		bindService(playIntent, serviceConnection, Context.BIND_AUTO_CREATE);
		// Starting as well as binding keeps the service running after onPause unbinds it.
		startService(playIntent);
	}

	void unbindPlayService() {
		unbindService(serviceConnection);
	}

	public PlayInterface getPlayInterface() {
		return playInterface;
	}

	/**
	 * Reports false both when no interface is connected and when the remote call fails.
	 */
	public boolean isPlaying() {
		try {
			if (playInterface != null) {
				return playInterface.isPlaying();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	public String getCurrentUrl() {
		try {
			if (playInterface != null) {
				return playInterface.getCurrentPlayingUrl();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// An empty string means no interface or a failed call, not necessarily that nothing is
		// playing.
		return "";
	}

	public void loadMedia(String url, boolean autoStart, long startPosition, boolean notifyCallback) {
		try {
			if (playInterface != null) {
				playInterface.load(url, autoStart, startPosition, notifyCallback);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Progress refresh starts only when the load also starts playback; a load without
		// autoStart leaves any running refresh alone.
		if (autoStart) {
			// Clearing pending messages first means at most one MSG_REFRESH is queued after this
			// call.
			progressHandler.removeMessages(MSG_REFRESH);
			progressHandler.sendEmptyMessage(MSG_REFRESH);
		}
	}

	public void startPlayback() {
		try {
			if (playInterface != null) {
				playInterface.play();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		progressHandler.removeMessages(MSG_REFRESH);
		progressHandler.sendEmptyMessage(MSG_REFRESH);
	}

	public void pausePlayback() {
		try {
			if (playInterface != null) {
				playInterface.pause();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Pausing only stops the refresh; the labels and seek bar keep their last values.
		progressHandler.removeMessages(MSG_REFRESH);
	}

	/*
	 * 时间显示控件绑定操作
	 */
	public void bindTimeViews(TextView startTimeView, TextView endTimeView) {
		this.startTimeView = startTimeView;
		this.endTimeView = endTimeView;
	}

	public void unbindTimeViews() {
		this.startTimeView = null;
		this.endTimeView = null;
	}

	public void bindTitleView(TextView titleView) {
		this.titleView = titleView;
	}

	public void unbindTitleView() {
		this.titleView = null;
	}

	public void bindSeekBar(SeekBar seekBar) {
		Log.e("playing", "bindSeekBar");
		this.seekBar = seekBar;
		this.seekBar.setOnSeekBarChangeListener(seekBarListener);
	}

	/**
	 * Requires a prior bindSeekBar; with seekBar null this throws NullPointerException.
	 */
	public void unbindSeekBar() {
		this.seekBar.setOnSeekBarChangeListener(null);
		this.seekBar = null;
	}

	public void bindPlayControl(NewsListAdapter playControl) {
		// 绑定播放控制控件
		this.playControl = playControl;
	}

	public void unbindPlayControl() {
		this.playControl = null;
	}

	public void startRefresh() {
		Log.e("playing", "startRerfresh");
		progressHandler.sendEmptyMessage(MSG_REFRESH);
	}

	public void stopRefresh() {
		Log.e("playing", "stopRerfresh");
		progressHandler.removeMessages(MSG_REFRESH);
	}

	/**
	 * Turns milliseconds into m:ss, or h:mm:ss once an hour is reached, keeping a leading minus
	 * sign for negative input: 3,725,000 gives seconds 5, minutes 2 and hours 1, so "1:02:05";
	 * -65,000 gives "-1:05".
	 */
	public String formatTime(long time) {
		boolean isNegative = false;
		if (time < 0) {
			time = -time;
			isNegative = true;
		}

		int hours;
		int minutes;
		int seconds;
		seconds = (int) ((time / 1000) % 60);
		minutes = (int) ((time / (1000 * 60)) % 60);
		hours = (int) (time / (1000 * 60 * 60));
		// Locale.US keeps the digits ASCII whatever the device locale, and the "00" pattern pads
		// minutes and seconds to two digits.
		DecimalFormat twoDigits = (DecimalFormat) NumberFormat.getInstance(Locale.US);
		twoDigits.applyPattern("00");

		return hours > 0 ? (isNegative ? "-" : "") + hours + ":" + twoDigits.format(minutes) + ":" + twoDigits.format(seconds) : (isNegative ? "-" : "") + minutes + ":" + twoDigits.format(seconds);
	}
}
