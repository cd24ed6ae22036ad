package com.veldadex.xjbs_media.ui.radio;

import android.os.RemoteException;

import com.jialin.chat.ChatListener;
import com.jialin.chat.ChatMessage;

import java.util.Date;

class ChatMessageListener implements ChatListener {

    final RadioChatActivity activity;

    ChatMessageListener(RadioChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelfMessage(String text) {
        System.out.println("===============" + text);
        // Own and peer messages differ only in the first constructor argument and the sender name.
        final ChatMessage msg = new ChatMessage(0,
                1, "Tom", "avatar", "Jerry", "avatar", text, true, true,
                new Date());
        activity.chatAdapter.getMessages().add(msg);
        activity.messageListView.setSelection(activity.messageListView.getBottom());
    }

    @Override
    public void onTogglePlay(int index) {
        try {
            // The order matters: pause if playing, else resume an already loaded URL, else load
            // activity.url from the start.
            if (activity.playInterface.isPlaying()) {
                activity.playInterface.pause();
            } else if (activity.playInterface.getCurrentPlayingUrl() != null) {
                activity.playInterface.play();
            } else {
                activity.playInterface.load(activity.url, true, 0, true);
            }

            // The tool box shows the state re-read from the service after the change, not the
            // intended one.
            activity.toolBox.setPlayingState(activity.playInterface.isPlaying());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPeerMessage(String text) {
        System.out.println("===============" + text);
        final ChatMessage msg = new ChatMessage(2,
                1, "Tomcat", "avatar", "Jerry", "avatar", text, true, true,
                new Date());
        activity.chatAdapter.getMessages().add(msg);
        activity.messageListView.setSelection(activity.messageListView.getBottom());
    }

}
