/*
 * Opens RadioEpgActivity for the channel last started from the radio list.
 */
package com.veldadex.xjbs_media.ui.radio;

import android.content.Intent;
import android.view.View;

import java.util.Map;

class EpgOpenClickListener implements View.OnClickListener {

    final Radio radio;

    EpgOpenClickListener(Radio radio) {
        this.radio = radio;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(radio.getHostContext(), RadioEpgActivity.class);
        // If no channel has been played yet, channelId is empty. In that case the first list
        // item's id and name are used and stored back into radio. channelId must not be null here.
        if (radio.channelId.equals("")) {
            Map<?, ?> map = (Map<?, ?>) radio.adapter.getItem(0);
            radio.channelId = map.get("channel_id").toString();
            radio.channelName = map.get("name").toString();
        }
        intent.putExtra("channel_id", radio.channelId);
        intent.putExtra("channel_name", radio.channelName);
        radio.startActivity(intent);
    }

}
