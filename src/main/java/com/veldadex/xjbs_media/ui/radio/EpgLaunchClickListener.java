/*
 * Opens RadioEpgActivity for the channel this chat screen was started with.
 */
package com.veldadex.xjbs_media.ui.radio;

import android.content.Intent;
import android.view.View;

class EpgLaunchClickListener implements View.OnClickListener {

    final RadioChatActivity activity;

    EpgLaunchClickListener(RadioChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The chat screen's channel, as EpgOpenClickListener passes it.
        Intent intent = new Intent(activity, RadioEpgActivity.class);
        intent.putExtra("channel_id", activity.getIntent().getStringExtra("channel_id"));
        // The chat intent's name extra is passed on under the key channel_name, the same key
        // EpgOpenClickListener uses.
        intent.putExtra("channel_name", activity.getIntent().getStringExtra("name"));
        activity.startActivity(intent);
    }

}
