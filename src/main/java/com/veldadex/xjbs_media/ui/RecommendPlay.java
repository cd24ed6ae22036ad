/*
 * An activity that plays audio from a category: it receives a "video" map through its intent and
 * lists that category's items in an XListView. loadList requests pages of 10 items by category id,
 * and the response listener fills videoList through the shared adapter. Clicking a row, the next
 * button or playItem builds an apply_play_video request for that item. Playback itself goes
 * through playInterface from MediaBaseActivity, which initViews uses once the service is bound.
 * Each item map's "isPlaying" flag of "1" or "0" tells the adapter which row is playing, and the
 * click handler keeps exactly one row marked.
 */
package com.veldadex.xjbs_media.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.adapter.PlayListAdapter;
import com.veldadex.xjbs_media.common.CommonUtils;
import com.veldadex.xjbs_media.common.MyApplication;
import com.veldadex.xjbs_media.customerview.XListView;
import com.veldadex.xjbs_media.ui.radio.MediaBaseActivity;
import com.veldadex.xjbs_media.utils.ProgressDialogUtils;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.FinalBitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecommendPlay extends MediaBaseActivity implements AdapterView.OnItemClickListener {

    private static final int INITIAL_PAGE = 0;
    private TextView nameText;
    SeekBar seekBar;
    ImageView playButton, listImage;
    private ImageView nextButton;
    TextView countText;
    /**
     * Zero-based page to request next. It rises only in onItemClick, and only while it is below
     * pageCount - 1.
     */
    int pageIndex = INITIAL_PAGE;
    int pageCount = 0;
    /**
     * Position in videoList of the item last started by playItem or a click.
     */
    int currentIndex = 0;
    int progress = 0;
    // The duration in ms once read from the play service, 0 until then.
    int duration = 0;
    XListView listView;
    PlayListAdapter adapter;
    List<Map<String, Object>> videoList;
    private MediaController mediaController;
    private ImageView settingButton;
    private ImageView backButton;
    private ImageView loginButton;
    Map<String, Object> currentVideo;
    FinalBitmap imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_recommend_play);
        ProgressDialogUtils.showProgressDialogIfNotShowing(this, true);
        // The service is bound only when no play interface exists yet; initViews runs once binding
        // finishes.
        if(playInterface==null){
            getPlayInterface();
        }
        seekBar=(SeekBar)findViewById(R.id.mediacontroller_seekbar);
        seekBar.setOnSeekBarChangeListener(seekListener);
        // The intent extra must hold "category_id", because loadList calls toString on it
        // unguarded.
        currentVideo = (Map<String, Object>) getIntent().getSerializableExtra("video");
        listView = (XListView) findViewById(R.id.xListView);
        listView.setOnScrollListener(new RecommendPlayScrollListener(this));
        imageLoader = FinalBitmap.create(this);
        videoList = new ArrayList<Map<String, Object>>();
        // The adapter shares videoList itself, so the response listener's additions and the
        // "isPlaying" changes show up after notifyDataSetChanged.
        adapter = new PlayListAdapter(videoList,this, listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        settingButton = (ImageView) findViewById(R.id.setting);
        backButton = (ImageView) findViewById(R.id.back);
        loginButton = (ImageView) findViewById(R.id.login);
        listImage = (ImageView) findViewById(R.id.list_img);
        countText = (TextView) findViewById(R.id.list_count);
        nameText = (TextView) findViewById(R.id.textView4);
        if (currentVideo.get("name") != null) {
            ((TextView) findViewById(R.id.title)).setText(currentVideo.get("name").toString());
        }
        backButton.setOnClickListener(new RecommendPlayBackClickListener(this));
        updateButtons();
        loadList();
        playButton = (ImageView) findViewById(R.id.play);
        playButton.setOnClickListener(new RecommendPlayPlayPauseClickListener(this));
        nextButton = (ImageView) findViewById(R.id.imageView4);
        nextButton.setOnClickListener(new RecommendPlayNextClickListener(this));
    }


    public void playItem(int index) {
        // The list has a header row, so item index is list position index + 1.
        listView.setSelection(index + 1);
        // An index equal to the list size means the end was reached: a toast is shown and nothing
        // plays.
        if (index == videoList.size()) {
            Toast.makeText(this,"没有下一曲啦", Toast.LENGTH_SHORT).show();
        } else {
            playVideo(videoList.get(index));
            currentIndex = index;
            videoList.get(index).put("isPlaying", "1");
            // The previous row's flag is cleared on the assumption that it was the one playing, so
            // index must be at least 1. For example, index 3 marks item 3 as playing and clears
            // item 2.
            videoList.get(index - 1).put("isPlaying", "0");
            adapter.notifyDataSetChanged();
        }
    }

    public void updateButtons() {
        settingButton.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        loginButton.setVisibility(View.INVISIBLE);
    }

    public void loadList() {
        Log.e("listurl",((MyApplication) getApplication()).getMediaApiUrl("n3_a_d", MyApplication.n3Url) + "&nns_version=" + MyApplication.versionName
                + "&nns_media_assets_id=400000&nns_func=get_media_assets_item_list" + "&nns_page_index="
                + pageIndex + "&nns_page_size=10"+"&nns_category_id="+currentVideo.get("category_id").toString()
                + "&nns_sort_type=time&nns_include_category=1&nns_output_type=json");
        String url = ((MyApplication) getApplication()).getMediaApiUrl("n3_a_d", MyApplication.n3Url);
        // A null media API URL only shows a toast; no request is made and the list stays as it is.
        if(url==null)
            Toast.makeText(this, "网络貌似不给力哦", Toast.LENGTH_SHORT).show();
        else
            CommonUtils.requestJsonObject(this, url
                + "&nns_version=" + MyApplication.versionName
                + "&nns_media_assets_id=400000&nns_func=get_media_assets_item_list" + "&nns_page_index="
                + pageIndex + "&nns_page_size=10"+"&nns_category_id="+currentVideo.get("category_id").toString()
                + "&nns_sort_type=time&nns_include_category=1&nns_output_type=json", new RecommendListResponseListener(this), new RecommendListErrorListener(this));
    }

    // The item's own video_index is asked for; a map without one (a category list row's) asks for 0.
    private void playVideo(Map<String, Object> video) {
        // name, video_id and video_type must all be present, because each is passed to toString
        // without a check.
        nameText.setText(video.get("name").toString());
        ((TextView) findViewById(R.id.title)).setText(video.get("name").toString());
        Log.e("playurl",((MyApplication) getApplication()).getMediaApiUrl("n3_a_a", MyApplication.n3Url)
                + "&nns_user_agent=nn_phone/android_phone/1.0.0"
                + "&nns_version=" + MyApplication.versionName
                + "&nns_output_type=json"
                + "&nns_func=apply_play_video" + "&nns_video_index="
                + (video.get("video_index") == null ? 0 : video.get("video_index"))
                + "&nns_video_id=" + video.get("video_id").toString() + "&nns_video_type="
                + video.get("video_type").toString());
        // Sends the same URL that the log line above prints; the reply is handled by
        // RecommendInfoResponseListener.
        CommonUtils.requestJsonObject(this, ((MyApplication) getApplication()).getMediaApiUrl("n3_a_a", MyApplication.n3Url)
                + "&nns_user_agent=nn_phone/android_phone/1.0.0"
                + "&nns_version=" + MyApplication.versionName
                + "&nns_output_type=json"
                + "&nns_func=apply_play_video" + "&nns_video_index="
                + (video.get("video_index") == null ? 0 : video.get("video_index"))
                + "&nns_video_id=" + video.get("video_id").toString() + "&nns_video_type="
                + video.get("video_type").toString(), new RecommendInfoResponseListener(this), new RecommendPlayErrorListener(this));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // 列表带有头部，位置需减一
        position--;
        // Header clicks are adjusted to item indices; a position at or past the list size is
        // treated as a request for the next page.
        if (position < videoList.size()) {
            currentVideo = videoList.get(position);
            playVideo(videoList.get(position));
            currentIndex = position;
            // All flags are cleared before one is set, so exactly one row is marked as playing.
            for (int i = 0; i < videoList.size(); i++) {
                videoList.get(i).put("isPlaying", "0");
            }
            videoList.get(position).put("isPlaying", "1");
            if (currentVideo.get("img_uri") != null) {
                imageLoader.display(listImage, currentVideo.get(
                        "img_uri").toString());
            }
            // The info line uses "info", or "name" when "info" is missing.
            if (currentVideo.get("info") != null) {
                ((TextView) findViewById(R.id.list_info)).setText(currentVideo
                        .get("info").toString());
            } else if (currentVideo.get("name") != null) {
                ((TextView) findViewById(R.id.list_info)).setText(currentVideo
                        .get("name").toString());
            }
            if (currentVideo.get("name") != null) {
                ((TextView) findViewById(R.id.title)).setText(currentVideo
                        .get("name").toString());
            }
            adapter.notifyDataSetChanged();
        } else {
            // Loads another page only when one remains; with pageCount 3, page indices 0 to 2
            // exist and loading stops once pageIndex reaches 2.
            if (pageIndex < pageCount - 1) {
                pageIndex += 1;
                loadList();
            }
        }
    }
    @Override
    public void initViews() {
        // Runs once the play service is bound, which the reply's load needs.
        if (duration == 0) {
            // duration is 0 until the play service reports it, so the intent's item starts only if
            // nothing has loaded yet.
            playVideo(currentVideo);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Playback pauses whenever the activity leaves the foreground; a RemoteException is
            // only printed.
            playInterface.pause();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        MobclickAgent.onPageEnd("精选音频播放");
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Leaving the screen stops playback entirely, not just pauses it.
            playInterface.stop();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    Handler handler = new ProgressUpdateHandler(this);

    /**
     * Seek bar changes are passed to RecommendPlaySeekListener, which is given this activity.
     */
    private SeekBar.OnSeekBarChangeListener seekListener = new RecommendPlaySeekListener(this);

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("精选音频播放");
    }
}
