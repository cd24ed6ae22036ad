/*
 * Handles a click on a channel row's play checkbox in the radio list. It starts or pauses that
 * channel and updates the shared Radio screen state to match. The row index comes from the view's
 * tag and picks both the list item map and its EPG JSON from radio.adapter. Checking either
 * resumes the same URL or loads a new one, then shows the current programme name and up to two
 * hosts. Unchecking pauses playback and restores the idle background and header controls. Either
 * way, the adapter is refreshed at the end.
 */
package com.veldadex.xjbs_media.ui.radio;

import android.os.RemoteException;
import android.view.View;
import android.widget.CheckBox;

import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.common.MainView;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 播放按钮（开始/暂停）按钮监听
 */
class ChannelCheckClickListener implements View.OnClickListener {

    final Radio radio;

    ChannelCheckClickListener(Radio radio) {
        this.radio = radio;
    }

    @Override
    public void onClick(View v) {
        CheckBox checkBox = (CheckBox) v;
        // The play interface is read again from the activity on each click, before any playback
        // call is made.
        radio.playInterface = radio.activity.getPlayInterface();
        radio.currentIndex = (Integer) v.getTag();
        Map<?, ?> map = (Map<?, ?>) radio.adapter.getItem((Integer) v.getTag());
        JSONObject jsonObject = radio.adapter.getEpg((Integer) v.getTag());
        // Both host slots are hidden first. The loop below shows only the slots the current
        // programme fills, so a programme with one host shows one slot and a programme with none
        // shows none.
        radio.headOne.setVisibility(View.GONE);
        radio.nameOneText.setVisibility(View.GONE);
        radio.headTwo.setVisibility(View.GONE);
        radio.nameTwoText.setVisibility(View.GONE);

        try {
            if (checkBox.isChecked()) {
                // If the service already has this channel's URL loaded, play() resumes it instead
                // of loading the stream again.
                if (radio.playInterface.getCurrentPlayingUrl() != null && radio.playInterface.getCurrentPlayingUrl().equals(map.get("url"))) {
                    radio.adapter.setPlaying(true, (String) map.get("url"));
                    radio.playInterface.play();
                } else {
                    radio.adapter.setPlaying(true, (String) map.get("url"));
                    radio.activity.loadMedia((String) map.get("url"), false, 0, true);
                    radio.playingUrl = (String) map.get("url");
                    // EpgOpenClickListener sends the channel's id and name to RadioEpgActivity.
                    radio.channelId = (String) map.get("channel_id");
                    radio.channelName = (String) map.get("name");
                }
                ((MainView) radio.getHostContext()).setEpgAndLoginVisible(false, false);
                radio.infoArea.setBackground(radio.getHostContext().getResources().getDrawable(R.drawable.broadcast_fuzzyimg));
                JSONArray epgArray = jsonObject.optJSONArray("epg");
                // Each EPG entry whose is_current is "1" sets the programme text. If several
                // entries are marked current, the last one's values remain. Only compere indices 0
                // and 1 are shown.
                for (int i = 0; i < epgArray.length(); i++) {
                    JSONObject json = epgArray.optJSONObject(i);
                    if (json.optString("is_current", "").equals("1")) {
                        radio.playingText.setText(json.optString("name", ""));
                        JSONArray compereArray = json.optJSONArray("compere_list");
                        for (int j = 0; j < compereArray.length(); j++) {
                            if (j == 0) {
                                radio.bitmapLoader.display(radio.headOne, compereArray.optJSONObject(j).optString("compere_pic", ""));
                                radio.nameOneText.setText(compereArray.optJSONObject(j).optString("compere_name", ""));
                                radio.headOne.setVisibility(View.VISIBLE);
                                radio.nameOneText.setVisibility(View.VISIBLE);
                            } else if (j == 1) {
                                radio.bitmapLoader.display(radio.headTwo, compereArray.optJSONObject(j).optString("compere_pic", ""));
                                radio.nameTwoText.setText(compereArray.optJSONObject(j).optString("compere_name", ""));
                                radio.headTwo.setVisibility(View.VISIBLE);
                                radio.nameTwoText.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                radio.peopleArea.setVisibility(View.VISIBLE);
                radio.playingText.setVisibility(View.VISIBLE);
            } else {
                // Pause is called only while playing. Clearing playingUrl leaves no channel
                // recorded as playing.
                if (radio.playInterface.isPlaying()) {
                    radio.playInterface.pause();
                }
                radio.playingUrl = "";
                radio.adapter.setPlaying(false, (String) map.get("url"));
                ((MainView) radio.getHostContext()).setEpgAndLoginVisible(true, true);
                radio.infoArea.setBackground(radio.getHostContext().getResources().getDrawable(R.drawable.img_radio_bg));
                radio.peopleArea.setVisibility(View.GONE);
                radio.playingText.setVisibility(View.GONE);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // This runs even after a RemoteException, which is only logged, so the list still redraws.
        radio.adapter.notifyDataSetChanged();
    }

}
