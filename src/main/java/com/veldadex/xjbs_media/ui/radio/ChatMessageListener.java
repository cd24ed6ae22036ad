package com.veldadex.xjbs_media.ui.radio;

import android.os.RemoteException;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.jialin.chat.ChatListener;

class ChatMessageListener implements ChatListener {

    final RadioChatActivity activity;

    ChatMessageListener(RadioChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelfMessage(String text) {
        System.out.println("===============" + text);
        activity.sendMessage(EMMessage.Type.TXT, new TextMessageBody(text), false);
        activity.messageListView.post(() -> activity.messageListView.setSelection(activity.chatAdapter.getCount() - 1));
    }

    @Override
    public void onTogglePlay(int index) {
        try {
            // The order matters: pause if playing, else resume this channel's URL if it is the
            // one loaded, else load activity.url from the start.
            if (activity.playInterface.isPlaying()) {
                activity.playInterface.pause();
            } else if (activity.url.equals(activity.playInterface.getCurrentPlayingUrl())) {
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
        // A chosen emoji goes to the hosts as a text message naming it and is listed as its picture.
        activity.sendMessage(EMMessage.Type.TXT, new TextMessageBody(text), true);
        activity.messageListView.post(() -> activity.messageListView.setSelection(activity.chatAdapter.getCount() - 1));
    }

}
