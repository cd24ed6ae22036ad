/*
 * Runs on the UI thread from SendCallback.onError and shows a short toast of the callback's
 * message followed by a fixed failure suffix.
 */
package com.veldadex.xjbs_media.ui;

import android.widget.Toast;

class SendFailToast implements Runnable {
    private final String text;
    final SendCallback callback;
    SendFailToast(SendCallback callback, String text) {
        super();
        this.callback = callback;
        this.text = text;
    }
    public void run() {
        Toast.makeText(callback.traffic.getActivity(), this.text + "路况发送失败", Toast.LENGTH_SHORT).show();
    }
}
