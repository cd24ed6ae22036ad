/*
 * Plays a recorded chat voice message on click. The ChatMessage in the view's tag names a file
 * under VoiceRecorder.RECORD_DIR, and that file is handed to SoundPoolFunc.
 */
package com.veldadex.xjbs_media.ui.radio;

import android.view.View;

import com.jialin.chat.ChatMessage;
import com.veldadex.xjbs_media.service.SoundPoolFunc;

/**
 * 点击播放音频
 */
class ChatAudioClickListener implements View.OnClickListener {

    final RadioChatActivity activity;

    ChatAudioClickListener(RadioChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final ChatMessage msg = (ChatMessage) v.getTag();
        String url = VoiceRecorder.RECORD_DIR + "/" + msg.content;
        SoundPoolFunc.getInstance().loadSound(url, true, 0, true);
    }

}
