/*
 * Draws the radio station list: each row shows the station name from items, the programme now on
 * air taken from the EPG entry at the same index, and either a play toggle or a loading spinner.
 * The time used to pick the programme is the first item's nowTime, read again on every bindView.
 * setPlaying stores the flag and URL and rebinds every row. The row whose url matches then shows
 * the spinner with its toggle set to the flag, and playingPosition, when not -1, switches its row
 * back to the toggle.
 */
package com.veldadex.xjbs_media.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.ui.radio.MediaBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 电台列表适配器
 */

public class RadioListAdapter extends ListItemAdapter {

    private int position = 0;
    private String playingUrl;              // 当前播放地址，用于判断当前播放的Item
    /**
     * Set for each EPG entry in bindView, so they hold the result for the last entry tested.
     */
    boolean isStarted, isNotEnded;          // 节目是否已开始、是否未结束
    View itemView;
    /**
     * Overwritten by each bindView with that row's views, so setPlayState acts on the row bound
     * most recently.
     */
    View playButtonView;                    // 播放，暂停按钮
    View loadingView;                       // 加载中图标，加载中隐藏播放按钮

    ArrayList<String> hostIds;
    Intent intent;

    JSONArray epgList = new JSONArray();               // EPG列表
    private boolean playing;
    JSONObject currentProgram = new JSONObject(); //当前节目的JSON对象

    String currentTime = "";
    /**
     * -1 means no row is marked; otherwise bindView shows the play toggle on that row after the
     * URL check.
     */
    public int playingPosition;
    private View.OnClickListener playClickListener;

    AdapterView.OnItemClickListener itemClickListener = new LiveItemClickListener(this);

    MediaBaseActivity mediaActivity;        // 绑定的Activity


    private Handler handler;


    int index = 0;

    /**
     * 构造
     *
     * @param context  Context对象
     * @param layoutId 列表Item布局
     * @param handler  handler
     * @param list     ListView的数据源
     * @param epginfo  EPG信息数据源
     */
    public RadioListAdapter(Context context, int layoutId, Handler handler,
                            List<Map<String, Object>> list, JSONArray epginfo,int playingPosition,
                            MediaBaseActivity mediaActivity
                            ) {
        super(context, layoutId);

        this.mediaActivity = mediaActivity;
        this.handler = handler;
        // The list and EPG are taken only when the super constructor left items empty. currentTime
        // comes from the first item's "nowTime", which RadioHandler moves on, and is used for every row.
        if (this.items.size() == 0) {
            this.items = list;
            this.epgList = epginfo;
            if (this.items.size() != 0) {
                currentTime = this.items.get(0).get("nowTime").toString();
                this.playingPosition = playingPosition;
            }
        }
    }

    /**
     * 绑定监听器
     *
     * @param v
     */
    public void bindListView(ListView v) {
        v.setOnItemClickListener(itemClickListener);
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * 返回某个视图的EPG数据
     *
     * @return
     */
    public JSONObject getEpg(int pos) {
       // optJSONObject gives null for an index past the end or for an entry that is not an object.
       return epgList.optJSONObject(pos);
    }

    /**
     * 返回当前播放节目Json数据
     * @return
     */
    public JSONObject getCurrentProgram(){
        return currentProgram;
    }


    @Override
    void initView(View view) {
        // The listener is attached only if setPlayClickListener was called before this view was
        // set up.
        if (playClickListener != null)
            view.findViewById(R.id.radio_play_btn).setOnClickListener(playClickListener);

    }

    @Override
    void bindView(View view, int pos) {
        itemView = view;
        currentTime = items.get(0).get("nowTime").toString();
        ((TextView) view.findViewById(R.id.radio_name))
                .setText((CharSequence) items.get(pos).get("name"));
        // 配置正在直播节目
        ((TextView) view.findViewById(R.id.radio_living))
                .setText("");
        // The label was cleared above, so it stays empty when there is no EPG data, the entry is
        // an empty object or no programme spans currentTime.
        if (epgList!=null&&epgList.length()!=0){
        JSONObject playingProgramme = (JSONObject) epgList.opt(pos);
        if (playingProgramme != null && !(playingProgramme.toString().equals("{}"))) {
            JSONArray array = playingProgramme.optJSONArray("epg");
            if (array.length() == 0) {
                ((TextView) view.findViewById(R.id.radio_living)).setText("");
            }
            // A programme matches when begin <= currentTime <= end in minutes, both ends included,
            // and when several match the last one's name stays; 08:30-09:00 with currentTime 08:45
            // gives 510 <= 525 and 525 <= 540, so its name shows.
            for (int i = 0; i < array.length(); i++) {
                JSONObject temp = array.optJSONObject(i);
                isStarted = isNotAfter(temp.optString("begin_time_short",""),currentTime);
                isNotEnded = isNotAfter(currentTime,temp.optString("end_time_short", ""));

                if (isStarted&&isNotEnded){
                    ((TextView) view.findViewById(R.id.radio_living))
                            .setText(temp.optString("name", ""));
                }
            }
        }
        }
        playButtonView = view.findViewById(R.id.radio_play_btn);
        playButtonView.setTag(pos);
        loadingView = view.findViewById(R.id.loading);
        loadingView.setTag(pos);


        // While playingUrl is null nothing here runs, so the row keeps the toggle and visibility
        // its view already had.
        if (playingUrl != null){
            // The row playing the current URL shows the loading spinner, with its toggle following
            // the playing flag.
            if (playingUrl.equals(items.get(pos).get("url"))) {
                ((CheckBox) view
                        .findViewById(R.id.radio_play_btn))
                        .setChecked(playing);
                setPlayState(false,pos);
            } else {
                ((CheckBox) view
                        .findViewById(R.id.radio_play_btn))
                        .setChecked(false);
                setPlayState(true,pos);
            }
            // Runs after the URL check, so the marked row shows the toggle even when its URL
            // matched.
            if (playingPosition!=-1) {
                if (playingPosition == pos) {
                    setPlayState(true, pos);
                }
            }
        }
    }

    /**
     * 更改播放按钮状态，可支持loading
     *
     * @param state true：显示播放按钮，false：loading
     */
    public void setPlayState(Boolean state,int position) {
        if (state) {
            playButtonView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        } else {
            playButtonView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置播放点击事件
     *
     * @param listener OnClickListener
     */
    public void setPlayClickListener(View.OnClickListener listener) {
        this.playClickListener = listener;
    }

    /**
     * 更改当前播放状态
     *
     * @param play true:播放，false：暂停
     * @param url  播放url地址
     */
    public void setPlaying(boolean play, String url) {
        // notifyDataSetChanged rebinds every row, which applies the new state through bindView.
        playing = play;
        this.playingUrl = url;
        notifyDataSetChanged();
    }

    /**
     * 判断time1是否不晚于time2
     * @param time1
     * @param time2
     * @return
     */
    private static boolean isNotAfter(String time1, String time2) {
        // Both values become minutes since midnight: "HH:MM" reads the two-digit fields at 0-1 and
        // 3-4, so "08:30" is 510, and any other string is parsed whole as an integer; a string
        // that is neither, an empty one included, makes Integer.valueOf throw
        // NumberFormatException.
        int hour = 0, minutes = 0, time = 0, others = 0;
        if (time1.contains(":")) {

            hour = Integer.valueOf(time1.substring(0, 2));
            minutes = Integer.valueOf(time1.substring(3, 5));
            time = hour * 60 + minutes;
        } else {
            time = Integer.valueOf(time1);
        }
        if (time2.contains(":")) {
            hour = Integer.valueOf(time2.substring(0, 2));
            minutes = Integer.valueOf(time2.substring(3, 5));
            others = hour * 60 + minutes;
        } else {
            others = Integer.valueOf(time2);
        }

        if (time <= others) {
            return true;
        } else {
            return false;
        }
    }

}
