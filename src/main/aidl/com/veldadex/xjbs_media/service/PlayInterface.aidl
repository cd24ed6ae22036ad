package com.veldadex.xjbs_media.service;

import com.veldadex.xjbs_media.service.PlayCallback;

/** The app's one player; times are in milliseconds. */
interface PlayInterface {
    boolean isPlaying();
    String getCurrentPlayingUrl();
    void play();
    void pause();
    void stop();
    void load(String url, boolean autoStart, long startPosition, boolean notifyCallback);
    int getCurrentTime();
    int getDuration();
    void seekProgress(int progress);
    void addCallback(PlayCallback callback);
    void removeCallback(PlayCallback callback);
}
