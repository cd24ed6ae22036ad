/*
 * Samples the recorder's amplitude, updates the volume icon, and then posts
 * activity.amplitudeRunnable to the handler again after 300 ms.
 */
package com.veldadex.xjbs_media.ui.radio;

class ProgressUpdateRunnable implements Runnable {

    final RadioChatActivity activity;

    ProgressUpdateRunnable(RadioChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        double amp = activity.recorder.getAmplitude();
        activity.updateVolumeIcon(amp);
        activity.handler.postDelayed(activity.amplitudeRunnable, 300);
    }

}
