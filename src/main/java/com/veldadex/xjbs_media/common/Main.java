/*
 * Main activity. It inflates the main layout, wires the title bar and the tab RadioGroup, and
 * checks the news tab, which fires onCheckedChanged and puts the first fragment into R.id.content.
 * Fragments call back through MainView and TabHeightProvider to set the title and to show or hide
 * the back, setting, programme-guide and login views. It also relays playback: onClick starts a
 * player for a tapped banner item, savePlayState unbinds the news list's play views, and initData
 * pushes Radio.currentIndex and the service state into whichever radio list adapter setAdapter
 * registered.
 */
package com.veldadex.xjbs_media.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.adapter.NewsListAdapter;
import com.veldadex.xjbs_media.adapter.RadioListAdapter;
import com.veldadex.xjbs_media.service.PlayInterface;
import com.veldadex.xjbs_media.ui.NewsPro;
import com.veldadex.xjbs_media.ui.Recommend;
import com.veldadex.xjbs_media.ui.RecommendPlay;
import com.veldadex.xjbs_media.ui.TemporaryMediaPlayer;
import com.veldadex.xjbs_media.ui.radio.MediaBaseActivity;
import com.veldadex.xjbs_media.ui.radio.Radio;
import com.veldadex.xjbs_media.utils.AppUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * 名称：Main.java <br>
 * 描述：主界面：标题栏和新闻、精选、广播、路况四个标签页<br>
 */
public class Main extends MediaBaseActivity implements MainView, TabHeightProvider,
		RadioGroup.OnCheckedChangeListener, View.OnClickListener {

	private View titleBar;
	private TextView titleText;
	private View backView;
	private View settingView;
	private View epgView;
	private Button loginView;
	private RadioGroup tabs;
	private RadioListAdapter radioAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		initViews();
		initListeners();
		// Runs after initListeners so that onCheckedChanged fires and fills the content area;
		// checking a tab earlier would leave it empty.
		tabs.check(R.id.tab_news);
	}

	@Override
	public void initViews() {
		titleBar = findViewById(R.id.title_bar);
		titleText = (TextView) findViewById(R.id.main_title);
		backView = findViewById(R.id.back);
		settingView = findViewById(R.id.setting);
		epgView = findViewById(R.id.epg);
		loginView = (Button) findViewById(R.id.login);
		tabs = (RadioGroup) findViewById(R.id.tabs);
	}

	@Override
	public void initListeners() {
		// One MainClickListener handles both the login and back views.
		MainClickListener clickListener = new MainClickListener(this);
		loginView.setOnClickListener(clickListener);
		backView.setOnClickListener(clickListener);
		tabs.setOnCheckedChangeListener(this);
	}

	/** 播放开始时刷新广播列表的播放状态 */
	@Override
	public void initData() {
		// radioAdapter is null before setAdapter and after clearAdapter; in that state playback
		// callbacks change nothing here.
		if (radioAdapter != null) {
			radioAdapter.playingPosition = Radio.currentIndex;
			radioAdapter.setPlaying(isPlaying(), getCurrentUrl());
		}
	}

	/** 各标签页的内容 */
	private Fragment createTab(int tabId) {
		// Any id other than the first three gives a ui.Map fragment.
		switch (tabId) {
		case R.id.tab_news:
			return new NewsPro();
		case R.id.tab_recommend:
			return new Recommend();
		case R.id.tab_radio:
			return new Radio();
		default:
			return new com.veldadex.xjbs_media.ui.Map();
		}
	}

	/** 切换标签时换上新的页面：离开的页面暂停、停止，进入的页面重新创建并设置标题栏 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Popping the whole back stack first discards pages pushed inside the previous tab, so
		// after the replace below only the new tab's fragment remains.
		getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		// A fresh fragment is made on every switch; nothing carries over from the tab's last
		// visit.
		getSupportFragmentManager().beginTransaction().replace(R.id.content, createTab(checkedId)).commit();
	}

	/** 精选页轮播图（ImageFragment）的点击：和 RecommendAdapter 一样，音频打开 RecommendPlay，视频停止播放后打开 TemporaryMediaPlayer */
	@Override
	public void onClick(View v) {
		// The tag must be the banner item map; its filetype value decides which player opens.
		Map<String, Object> extras = (Map<String, Object>) v.getTag();
		// Any filetype other than audio or video, or none at all, gives null and no activity
		// starts.
		Class<?> player = "audio".equals(extras.get("filetype")) ? RecommendPlay.class
				: "video".equals(extras.get("filetype")) ? TemporaryMediaPlayer.class : null;
		// Only a video stops the current playback first and clears NewsListAdapter.playing.
		if (player == TemporaryMediaPlayer.class && isPlaying()) {
			try {
				getPlayInterface().stop();
				NewsListAdapter.playing = false;
			} catch (RemoteException e) {
				// A failed stop is only logged, and the player still starts.
				e.printStackTrace();
			}
		}
		if (player != null) {
			// CLEAR_TOP brings an existing instance of the player forward and finishes the
			// activities above it; the whole map travels as the video extra, so it must be
			// Serializable.
			startActivity(new Intent(this, player).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
					.putExtra("video", (Serializable) extras));
		}
	}

	@Override
	public void setTitle(String title) {
		titleText.setText(title);
	}

	/** 第一个参数为 true 时隐藏返回键（一级页面），第二个参数为 true 时显示设置 */
	@Override
	public void setBackAndSettingVisible(boolean backHidden, boolean settingVisible) {
		backView.setVisibility(backHidden ? View.GONE : View.VISIBLE);
		settingView.setVisibility(settingVisible ? View.VISIBLE : View.GONE);
	}

	/** 第一个参数为 true 时隐藏节目单（没有正在播放的频道），第二个参数为 true 时显示登录 */
	@Override
	public void setEpgAndLoginVisible(boolean epgHidden, boolean loginVisible) {
		epgView.setVisibility(epgHidden ? View.GONE : View.VISIBLE);
		loginView.setVisibility(loginVisible ? View.VISIBLE : View.GONE);
	}

	@Override
	public View getTitleView() {
		return titleBar;
	}

	@Override
	public int getTabHeight() {
		// Height of the tab bar as laid out; before the first layout pass it is 0.
		return tabs.getHeight();
	}

	public static int getScreenWidth(Activity activity) {
		return AppUtils.getScreenWidth(activity);
	}

	public static int getScreenHeight(Activity activity) {
		return AppUtils.getScreenHeight(activity);
	}

	public PlayInterface getPlayer() {
		return getPlayInterface();
	}

	/** 离开新闻页时解除和新闻列表的绑定；进度继续刷新，回到新闻页时正在播放的条目重新绑定时间 */
	public void savePlayState() {
		unbindTitleView();
		unbindPlayControl();
	}

	/** 在登录按钮上显示聊天未读消息数 */
	public void refreshUnreadCount() {
		int count = 0;
		// Sums unread counts over every conversation; when the sum is 0 the button shows the plain
		// login label.
		for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
			count += conversation.getUnreadMsgCount();
		}
		loginView.setText(count > 0 ? getString(R.string.login) + "(" + count + ")" : getString(R.string.login));
	}

	/** 新的广播列表马上跟上服务的播放状态 */
	public void setAdapter(RadioListAdapter adapter) {
		radioAdapter = adapter;
		// Calling initData right away makes the new adapter show the current playing row without
		// waiting for the next playback event.
		initData();
	}

	public void clearAdapter() {
		radioAdapter = null;
	}
}
