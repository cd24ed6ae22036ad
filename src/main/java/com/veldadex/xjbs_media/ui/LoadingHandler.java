/*
 * Handler for the loading screen: message 0 opens the Adv activity and finishes Loading, so Back
 * does not return to it; other messages are ignored.
 */
package com.veldadex.xjbs_media.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class LoadingHandler extends Handler {
    final Loading loading;

    LoadingHandler(Loading loading) {
        super();
        this.loading = loading;
    }
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Intent nextIntent = new Intent(loading, Adv.class);
                loading.startActivity(nextIntent);
                loading.finish();
        }
    }
}
