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
        // This opens the EPG screen with no channel_id or channel_name extras, unlike
        // EpgOpenClickListener.
        Intent intent = new Intent(activity, RadioEpgActivity.class);
        activity.startActivity(intent);
    }

}
