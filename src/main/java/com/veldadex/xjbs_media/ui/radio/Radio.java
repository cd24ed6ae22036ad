/*
 * Fragment for the radio channel list. On create it sets the host's title, title-bar buttons and
 * unread count, then keeps the host as a MediaBaseActivity and copies its playInterface. initData
 * finds the views and sizes the info area to the background image's aspect ratio at screen width.
 * It then wires the title-bar programme button, builds a RadioListAdapter over items and posts
 * message 1 to RadioHandler while a loading dialog shows. onStart and onStop attach and detach the
 * adapter on the host Main, and onStart also syncs the adapter's playing state from the service.
 */
package com.veldadex.xjbs_media.ui.radio;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.adapter.RadioListAdapter;
import com.veldadex.xjbs_media.common.BaseFragment;
import com.veldadex.xjbs_media.common.Main;
import com.veldadex.xjbs_media.common.MainView;
import com.veldadex.xjbs_media.service.PlayInterface;
import com.veldadex.xjbs_media.utils.AppUtils;
import com.veldadex.xjbs_media.utils.ProgressDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 名称：Radio.java <br>
 * 描述：电台<br>
 */
@SuppressLint("NewApi")
public class Radio extends BaseFragment {

	PlayInterface playInterface;
	/**
	 * Static, so the selected index is shared by every instance and outlives a recreated fragment;
	 * -1 is the starting value, and it is handed to each new adapter.
	 */
	public static int currentIndex = -1;
	MediaBaseActivity activity;

	Bundle args;

	private List<Map<String, Object>> programList;
	private ArrayList<Parcelable> savedParcelables;
	List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	ListView listView;
	RadioListAdapter adapter;
	private TextView titleText;
	FrameLayout infoArea;
	TextView nameOneText, nameTwoText, playingText;
	ImageView headOne, headTwo;
	TableLayout peopleArea;
	ProgressBar progressBar;
	net.tsz.afinal.FinalBitmap bitmapLoader;
	String playingUrl = "";
	String channelId = "";
	String channelName = "";
	int minuteOfDay = 0;
	List<Integer> programStarts = new ArrayList<Integer>();
	JSONArray channelsJson = null;
	boolean initialized = false;
	JSONArray epgJson = null;

	Handler handler = new RadioHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置当前页面的布局
		setCustomViewLayout(R.layout.ui_radio);

		args = this.getArguments();

		bitmapLoader = net.tsz.afinal.FinalBitmap.create(this.getHostContext());
		// 页面标题
		((MainView) this.getHostContext()).setTitle(getHostContext().getString(R.string.hz));
		// 设置左右功能按钮的显示隐藏
		((MainView) this.getHostContext()).setEpgAndLoginVisible(true, true);
		// 设置未读消息
		((Main) this.getHostContext()).refreshUnreadCount();

		// The host must be a MainView, a Main and a MediaBaseActivity at once, or one of these
		// casts throws ClassCastException.
		activity = (MediaBaseActivity) this.getHostContext();
		// The activity's interface is copied here, null if the activity has not received it yet;
		// ChannelCheckClickListener takes it again on each tap.
		if (playInterface == null) {
			playInterface = activity.playInterface;
		}
	}

	/**
	 * 初始化数据
	 */
	@Override
	public void initData() {
		// Setup runs only while initialized is false.
		if (!initialized) {
			listView = (ListView) this.findBaseViewById(R.id.lv_radio);
			peopleArea = (TableLayout) this.findBaseViewById(R.id.people_area);
			playingText = (TextView) this.findBaseViewById(R.id.ui_radio_info_playing);
			nameOneText = (TextView) this.findBaseViewById(R.id.ui_radio_info_name_one);
			nameTwoText = (TextView) this.findBaseViewById(R.id.ui_radio_info_name_two);
			headOne = (ImageView) this.findBaseViewById(R.id.ui_radio_info_head_one);
			headTwo = (ImageView) this.findBaseViewById(R.id.ui_radio_info_head_two);
			peopleArea.setVisibility(View.GONE);
			playingText.setVisibility(View.GONE);
			infoArea = (FrameLayout) this.findBaseViewById(R.id.ui_radio_info_area);
			int[] imageRes = AppUtils.getImageSize(getHostContext(), R.drawable.img_radio_bg);
			// 算比例
			float prop = (float) (imageRes[1]) / (float) (imageRes[0]);
			// 计算待会儿显示的图片大小
			int width = AppUtils.getScreenWidth((Main) getHostContext());
			// Height is the image's height-to-width ratio times screen width: with imageRes {720,
			// 360}, prop is 0.5, so a 1080-pixel-wide screen gives a 1080 by 540 area.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, (int) (prop * width));
			infoArea.setLayoutParams(layoutParams);
			// 设置右侧功能图标-节目单
			((MainView) this.getHostContext()).getTitleView().findViewById(R.id.epg).setOnClickListener(new EpgOpenClickListener(this));
			// epgJson is still null at this point and items is empty; the handler and host
			// activity are passed along with them.
			adapter = new RadioListAdapter(getHostContext(), R.layout.item_radio, handler, items, epgJson, currentIndex, activity);
			listView.setAdapter(adapter);
			adapter.bindListView(listView);
			adapter.setPlayClickListener(itemClickListener);
			ProgressDialogUtils.showProgressDialogIfNotShowing(getHostContext(), true);
			// After the dialog is shown, what follows is left to RadioHandler's handling of
			// message 1.
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.e("", "start");
		((Main) getHostContext()).setAdapter(adapter);
		refreshPlayingState();
	}

	private void refreshPlayingState() {
		try {
			// With no interface or no items, the adapter keeps its current playing state; a failed
			// remote call is logged and skipped.
			if (playInterface != null && items.size() != 0) {
				adapter.setPlaying(playInterface.isPlaying(), playInterface.getCurrentPlayingUrl());
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		((Main) getHostContext()).clearAdapter();
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd("广播");
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart("广播");
	}

	/**
	 * A field initializer runs at construction, so this listener exists before initData hands it
	 * to the adapter.
	 */
	View.OnClickListener itemClickListener = new ChannelCheckClickListener(this);

	private List<EMConversation> conversations = new ArrayList<EMConversation>();
}
