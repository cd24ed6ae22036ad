/*
 * Main-thread handler for DailyTraffic that re-enables sending: message 0 sets canSend to true,
 * and every other message is ignored.
 */
package com.veldadex.xjbs_media.ui;

import android.os.Handler;
import android.os.Message;

class DailyTrafficHandler extends Handler {
    final DailyTraffic dailyTraffic;

    DailyTrafficHandler(DailyTraffic dailyTraffic) {
        this.dailyTraffic = dailyTraffic;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                dailyTraffic.canSend = true;
                break;
            default:
                break;
        }
    }
}
