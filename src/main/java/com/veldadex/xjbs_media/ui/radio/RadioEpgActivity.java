/*
 * Shows a channel's programme guide. onCreate reads the channel id and name extras, builds the
 * title bar, pager and tab strip, and shows a progress dialog. It then requests the channel's
 * playbill as JSON, passing the reply to EpgResponseListener and failures to EpgErrorListener.
 * Once PlayServiceConnection connects it calls initViews, which shows the floating player if
 * something is playing and binds its seek bar and time labels. A start callback calls initData,
 * which shows the player, and onStop releases the refresh and those bindings before the base class
 * stops.
 */
package com.veldadex.xjbs_media.ui.radio;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.common.CommonUtils;
import com.veldadex.xjbs_media.common.MyApplication;
import com.veldadex.xjbs_media.customerview.MyHorizontalScrollView;
import com.veldadex.xjbs_media.utils.AppUtils;
import com.veldadex.xjbs_media.utils.ProgressDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class RadioEpgActivity extends MediaBaseActivity {
    int screenWidth;
    /**
     * Width of one tab. The selected tab's underline is drawn 10 pixels narrower.
     */
    int tabWidth;
    ViewPager viewPager;
    MyHorizontalScrollView categoryScrollView;
    LinearLayout categoryContent;
    /**
     * Tabs in pager order; highlightTab does nothing while this list is empty.
     */
    List<TextView> tabViews = new ArrayList(0);
    View floatPlayer;
    ImageView leftArrow;
    ImageView rightArrow;
    String channelName;
    /**
     * Starts as an empty string. onCreate replaces it with the "channel_id" extra, which is null
     * when that extra is absent.
     */
    private String channelId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_epg);
        MyApplication.addActivity(this);

        Intent i = getIntent();
        channelId = i.getStringExtra("channel_id");
        channelName = i.getStringExtra("channel_name");
        loadData();
        Log.e("", "create");
    }

    private void loadData () {
        setUpViews();
        loadPlaybill();
    }

    private void setUpViews() {
        initTitleBar();
        ProgressDialogUtils.showProgressDialogIfNotShowing(this, true);
        screenWidth = AppUtils.getScreenWidth(this);
        floatPlayer = findViewById(R.id.float_player);
        categoryContent = (LinearLayout) findViewById(R.id.epg_cat_content);
        categoryScrollView = (MyHorizontalScrollView) findViewById(R.id.epg_cat_hori);
        viewPager = (ViewPager) findViewById(R.id.epg_viewpager);
        leftArrow = (ImageView) findViewById(R.id.epg_btn_left);
        rightArrow = (ImageView) findViewById(R.id.epg_btn_right);
        // The float player's control toggles playback through PlayToggleClickListener. Scrolling
        // of the tab strip and page changes of the pager go to the two Epg listeners.
        floatPlayer.findViewById(R.id.float_player_contorl).setOnClickListener(new PlayToggleClickListener(this));
        categoryScrollView.setOnScrollChangedListener(new EpgScrollListener(this));
        viewPager.setOnPageChangeListener(new EpgPageChangeListener(this));
    }

    private void initTitleBar() {
        ((TextView) findViewById(R.id.title)).setText(this.channelName + "节目单");
        findViewById(R.id.back).setVisibility(android.view.View.VISIBLE);
        findViewById(R.id.epg).setVisibility(android.view.View.GONE);
        findViewById(R.id.setting).setVisibility(android.view.View.GONE);
        findViewById(R.id.login).setVisibility(View.INVISIBLE);

        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
    }

    private void loadPlaybill() {
        Log.e("epgurl",((MyApplication) getApplication()).getMediaApiUrl("n3_a_a", MyApplication.n3Url) +
                "&nns_func=get_playbill_by_channel_id&nns_output_type=json"
                + "&channel_id=" + this.channelId);
        // The URL requested here is the same one logged above: the media API base for "n3_a_a"
        // plus the playbill function, JSON output and this channel id.
        CommonUtils.requestJsonObject(this,
                ((MyApplication) getApplication()).
                        getMediaApiUrl("n3_a_a", MyApplication.n3Url) +
                        "&nns_func=get_playbill_by_channel_id&nns_output_type=json"
                        + "&channel_id=" + this.channelId,
                new EpgResponseListener(this), new EpgErrorListener(this));
    }

    // Turns a "year-month-day time" string into a month and day label.
    public String formatDate(String date) {
        // Splits on each hyphen or space, so parts 1 and 2 are the month and day. An input with
        // fewer than three parts throws ArrayIndexOutOfBoundsException.
        String s[] = date.split("-| ");
        return s[1] + "月" + s[2] + "日";
    }

    void highlightTab(TextView textView, boolean highlight) {
        int fullWidth = tabWidth;

        // Returns before any change while there are no tabs, even when the given view is valid.
        if (tabViews.size() == 0) {
            return;
        }

        if (highlight) {
            Drawable drawable = getResources().getDrawable(R.drawable.selector);
            int width = fullWidth;
            // For example, a tabWidth of 120 gives an underline 110 wide, at the drawable's
            // minimum height.
            width = width - 10;
            drawable.setBounds(0, 0, width, drawable.getMinimumHeight());
            textView.setBackgroundColor(getResources().getColor(R.color.navi_gray));
            textView.setCompoundDrawables(null, null, null, drawable);
            textView.setTextColor(getResources().getColor(R.color.title_blue));
        } else {
            textView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            textView.setCompoundDrawables(null, null, null, null);
            textView.setTextColor(getResources().getColor(R.color.txt_gray));
        }
    }

    private String getEmptyText() {
        return "";
    }

    class ChannelTabClickListener implements View.OnClickListener {
        private int tabIndex = 0;

        public ChannelTabClickListener(int tabIndex) {
            super();
            this.tabIndex = tabIndex;
        }

        @Override
        public void onClick(View v) {
            // Selects the page first. The loop then highlights the clicked view in place of the
            // tabViews entry at tabIndex and clears every other tab.
            viewPager.setCurrentItem(tabIndex);
            for(int i = 0; i < tabViews.size(); i++) {
                if(i == tabIndex) {
                    highlightTab((TextView) v, true);
                } else {
                    highlightTab(tabViews.get(i), false);
                }
            }
        }

    }

    @Override
    protected void onStop() {
        // Stops the refresh and releases what initViews bound, before super.onStop runs.
        stopRefresh();
        unbindSeekBar();
        unbindTimeViews();
        super.onStop();
    }

    public void setFloatPlayerVisible(boolean visible) {
        if(visible) {
            floatPlayer.setVisibility(android.view.View.VISIBLE);
        } else {
            floatPlayer.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void initViews() {
        // Called once the play service connects. The float player is shown only if something is
        // already playing.
        setFloatPlayerVisible(isPlaying());
        Log.e("", "onservice");
        bindSeekBar((SeekBar) floatPlayer.findViewById(R.id.float_player_seekbar));
        bindTimeViews((TextView) floatPlayer.findViewById(R.id.float_player_start_time),
                (TextView) floatPlayer.findViewById(R.id.float_player_end_time));
    }

    @Override
    public void initData() {
        // Called from the play service's start callback, so the float player appears when playback
        // begins.
        setFloatPlayerVisible(true);
    }

    @Override
    public void initListeners() {

    }

}
