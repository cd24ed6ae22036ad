/*
 * Handler for the Register screen whose switch has only a default branch, so every message it
 * receives is ignored.
 */
package com.veldadex.xjbs_media.ui;

import android.os.Handler;
import android.os.Message;

class RegisterHandler extends Handler {
    final Register register;

    RegisterHandler(Register register) {
        this.register = register;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
        }
    }
}
