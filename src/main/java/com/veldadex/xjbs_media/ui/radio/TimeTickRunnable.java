/*
 * Moves the radio screen's clock on by one minute each run and notifies the handler.
 */
package com.veldadex.xjbs_media.ui.radio;

class TimeTickRunnable implements Runnable {

    final RadioHandler host;

    TimeTickRunnable(RadioHandler host) {
        this.host = host;
    }

    @Override
    public void run() {
        try {
            // This blocks the running thread for one minute, then moves minuteOfDay forward one
            // minute.
            Thread.sleep(60 * 1000);
            host.radio.minuteOfDay += 1;
            // Message 3 is sent once for each programme start equal to the new minute, so a start
            // listed by several channels sends it several times. Message 2 is sent on every run.
            for (int i = 0; i < host.radio.programStarts.size(); i++) {
                int minute = host.radio.programStarts.get(i);
                if (host.radio.minuteOfDay == minute) {
                    host.radio.handler.sendEmptyMessage(3);
                }
            }
            host.radio.handler.sendEmptyMessage(2);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
