/*
 * Toggles inline audio playback for a news row. The clicked button's tag is the row's seek bar,
 * and the seek bar's tag is the row position, so the row's audio_url can be compared with what the
 * activity is playing. The same URL while playing pauses it and unbinds the views; anything else
 * starts playback and binds the seek bar and the adapter as play control. Afterwards the adapters
 * are notified, so every row redraws its play or pause state from the static playing flag.
 */
package com.veldadex.xjbs_media.adapter;

import android.os.RemoteException;
import android.view.View;
import android.widget.SeekBar;

import com.veldadex.xjbs_media.customerview.XListView;

class PlayClickListener implements View.OnClickListener {
    final NewsListAdapter newsAdapter;

    PlayClickListener(NewsListAdapter newsListAdapter) {
        newsAdapter = newsListAdapter;
    }

    @Override
    public void onClick(View v) {
        SeekBar parent = (SeekBar) v.getTag();
        int position = (int) parent.getTag();

        newsAdapter.playingUrl = (String) newsAdapter.newsList.get(position).get("audio_url");
        if (newsAdapter.mediaActivity.isPlaying() && newsAdapter.mediaActivity.getCurrentUrl().equals(newsAdapter.playingUrl)) {
            NewsListAdapter.playing = false;
            newsAdapter.mediaActivity.pausePlayback();
            newsAdapter.mediaActivity.unbindSeekBar();
            newsAdapter.mediaActivity.unbindTitleView();
            newsAdapter.mediaActivity.stopRefresh();
        } else {
            NewsListAdapter.playing = true;
            // A different current URL resumes this row from its old_play_time, which starts at 0
            // and is set by updateProgress; the same URL, paused, resumes with startPlayback; no
            // current URL loads from 0.
            if (newsAdapter.mediaActivity.getCurrentUrl() != null&& newsAdapter.mediaActivity.getCurrentUrl() != ""
                    && !newsAdapter.mediaActivity.getCurrentUrl().equals("")) {
                if (!newsAdapter.mediaActivity.getCurrentUrl().equals(newsAdapter.playingUrl)) {
                    long playTime = Long.valueOf(newsAdapter.newsList.get(position).get("old_play_time").toString());
                    newsAdapter.mediaActivity.loadMedia(newsAdapter.playingUrl, true, playTime, false);
                } else {
                    newsAdapter.mediaActivity.startPlayback();
                }
            } else {
                newsAdapter.mediaActivity.loadMedia(newsAdapter.playingUrl, true, 0,false);

            }
            try {
                newsAdapter.mediaActivity.bindSeekBar(parent);
                newsAdapter.mediaActivity.bindPlayControl(newsAdapter);
                parent.setMax(newsAdapter.mediaActivity.getPlayInterface().getDuration());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            newsAdapter.mediaActivity.startRefresh();// 开始更新音频播放进度条

        }
        newsAdapter.notifyDataSetChanged();
        // The list tag is the page index that initPages gave the list in pageViews.
        XListView pageList = (XListView) newsAdapter.pageViews.get((int) newsAdapter.listView.getTag());
        NewsListAdapter pageAdapter = (NewsListAdapter)pageList.getListAdapter();
        pageAdapter.notifyDataSetChanged();
        newsAdapter.pagerAdapter.notifyDataSetChanged();

      }
}
