package com.veldadex.xjbs_media.service;

/** Events of the play service, all in milliseconds. */
interface PlayCallback {
    void onMusicStart();
    void onMusicPause();
    void onMusicStop();
    void onMusicChanged();
    void setMaxDuration(int maxDuration);
}
