package com.veldadex.xjbs_media.ui.radio;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import com.veldadex.xjbs_media.common.CommonUtils;
import com.veldadex.xjbs_media.common.Main;
import com.veldadex.xjbs_media.common.MyApplication;

/**
 * Message 1 reloads the channel list, 2 starts a time tick thread, and 3 writes minuteOfDay into the
 * first item.
 */
class RadioHandler extends Handler {
    final Radio radio;

    RadioHandler(Radio radio) {
        this.radio = radio;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 1:
                // A missing radio.handler is set to this one on the first message 1, so ticks 2
                // and 3 still reach it.
                if(radio.handler == null) {
                    radio.handler = this;
                }

                CommonUtils.requestJsonObject(radio.getHostContext(),
                        ((MyApplication) ((Main)radio.getHostContext()).getApplication()).
                        getMediaApiUrl("n3_a_a", MyApplication.n3Url) +
                                "&nns_func=all_channels_info&nns_output_type=json", new ChannelListResponseListener(this),
                        new ChannelListErrorListener(this));
                // playingUrl must not be null. An empty string skips syncing the list's playing
                // state with the service.
                if(!radio.playingUrl.equals("")) {
                    try {
                        radio.adapter.setPlaying(radio.playInterface.isPlaying(), radio.playInterface.getCurrentPlayingUrl());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                (new Thread(new TimeTickRunnable(this))).start();
                break;
            case 3:
                radio.items.get(0).put("nowTime", radio.minuteOfDay);
                radio.adapter.notifyDataSetChanged();
        }
    }
}
