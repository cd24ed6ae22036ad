package com.veldadex.xjbs_media.ui;

class PeriodicUpdater implements Runnable {
    final DailyTraffic traffic;
    PeriodicUpdater(DailyTraffic traffic) {
        super();
        this.traffic = traffic;
    }
    public void run() {
        double amplitude = traffic.recorder.getAmplitude();
        traffic.setVolumeLevel(amplitude);
        // Schedules traffic.volumeSampler again after 300 ms, so amplitude sampling keeps
        // repeating until it is removed from uiHandler.
        traffic.uiHandler.postDelayed(traffic.volumeSampler, DailyTraffic.POST_DELAY_MS);
    }
}
