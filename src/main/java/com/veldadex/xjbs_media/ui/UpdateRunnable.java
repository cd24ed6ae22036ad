/*
 * A Runnable whose only work is to stop traffic's recording each time it runs.
 */
package com.veldadex.xjbs_media.ui;

class UpdateRunnable implements Runnable {
    final DailyTraffic traffic;

    UpdateRunnable(DailyTraffic traffic) {
        super();
        this.traffic = traffic;
    }
    public void run() {
        traffic.stopRecording();
    }
}
