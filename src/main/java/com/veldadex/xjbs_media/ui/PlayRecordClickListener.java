package com.veldadex.xjbs_media.ui;

import android.view.View;

import com.veldadex.xjbs_media.service.SoundPoolFunc;
import com.veldadex.xjbs_media.ui.radio.VoiceRecorder;

class PlayRecordClickListener implements View.OnClickListener {
    final DailyTraffic traffic;

    PlayRecordClickListener(DailyTraffic traffic) {
        super();
        this.traffic = traffic;
    }

    public void onClick(View view) {
        // Plays the latest recording, found by the name stored in voiceFileName on press, under
        // VoiceRecorder.RECORD_DIR.
        SoundPoolFunc.getInstance().loadSound(VoiceRecorder.RECORD_DIR + traffic.voiceFileName, true, 0L, true);
    }
}
