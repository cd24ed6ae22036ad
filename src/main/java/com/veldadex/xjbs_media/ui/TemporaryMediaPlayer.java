/*
 * Video activity that keeps the screen on, registers itself with MyApplication and asks the media
 * API for playback of the video described by the "video" extra. The reply goes to
 * TemporaryPlayerResponseListener or TemporaryPlayerErrorListener. The custom controller is
 * attached only after the request is sent. Playback pauses in onPause and stops in onDestroy.
 */
package com.veldadex.xjbs_media.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.common.CommonUtils;
import com.veldadex.xjbs_media.common.MyApplication;
import com.veldadex.xjbs_media.player.CustomMediaController;
import com.veldadex.xjbs_media.service.PlayInterface;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import tv.danmaku.ijk.media.widget.VideoView;

public class TemporaryMediaPlayer extends Activity{
	VideoView videoView;
	protected PlayInterface playInterface;
	private CustomMediaController mediaController;
	private int currentIndex = 0;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		videoView.stopPlayback();
	}
	@Override
	protected void onPause() {
		super.onPause();
		videoView.pause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_mediaplayer);
		MyApplication.addActivity(this);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		videoView = (VideoView)findViewById(R.id.videoView1);	
		// Unchecked cast: the extra must be a map with video_id and video_type entries, or the
		// toString calls in playVideo throw.
		Map<String, Object> data = (Map<String, Object>) getIntent().getSerializableExtra("video");
		mediaController = new CustomMediaController(this);
		playVideo(data);
		videoView.setMediaController(mediaController);
	}
	/**
	 * currentIndex is never changed, so index 0 is always requested.
	 */
	private void playVideo(Map<String, Object> content) {
		String url = ((MyApplication) getApplication()).getMediaApiUrl("n3_a_a",
				MyApplication.n3Url)
				+ "?nns_user_agent=nn_phone/android_phone/1.0.0"
				+ "&nns_version="
				+ MyApplication.versionName
				+ "&nns_output_type=json"
				+ "&nns_func=apply_play_video"
				+ "&nns_video_index=" + currentIndex
				+ "&nns_video_id=" + content.get("video_id").toString()
				+ "&nns_video_type=" + content.get("video_type").toString();
		CommonUtils.requestJsonObject(this, url,
				new TemporaryPlayerResponseListener(this), new TemporaryPlayerErrorListener(this));
	}
}
