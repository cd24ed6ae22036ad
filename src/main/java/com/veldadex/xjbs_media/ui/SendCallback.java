package com.veldadex.xjbs_media.ui;

import com.easemob.EMCallBack;

/**
 * Callback for one send; index is its position in traffic.accountList, and message labels its
 * failure toast.
 */
class SendCallback implements EMCallBack {
    private final int index;
    private final String message;
    final DailyTraffic traffic;

    SendCallback(DailyTraffic traffic, int i, String message) {
        super();
        this.traffic = traffic;
        this.index = i;
        this.message = message;
    }
    public void onError(int i, String s) {
        // remember which send failed
        this.traffic.failedSends[this.traffic.failedSendCount] = this.index;
        this.traffic.failedSendCount++;
        // Toasts must be shown on the UI thread, so this posts there whichever thread reports the
        // error.
        traffic.getActivity().runOnUiThread(new SendFailToast(this, this.message));
    }

    public void onProgress(int i, String s) {
    }

    public void onSuccess() {
        // only the last send reports success
        if(this.index == traffic.accountList.size() - 1) {
            traffic.getActivity().runOnUiThread(new SendSuccessToast(this));
        }
    }
}
