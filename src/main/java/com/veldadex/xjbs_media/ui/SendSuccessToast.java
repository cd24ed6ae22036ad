/*
 * Posted by SendCallback on the UI thread when the last account's send succeeds; it shows one
 * fixed short toast.
 */
package com.veldadex.xjbs_media.ui;

import android.widget.Toast;

class SendSuccessToast implements Runnable {
    final SendCallback callback;

    SendSuccessToast(SendCallback callback) {
        super();
        this.callback = callback;
    }
    public void run() {
        Toast.makeText(callback.traffic.getActivity(), "路况发送成功喽", Toast.LENGTH_SHORT).show();
    }
}
