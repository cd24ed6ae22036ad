/*
 * Builds the featured screen: a list whose header holds an auto-scrolling banner pager with dot
 * hints and a title line, followed by recommendation groups. Banner and group data come from
 * MyApplication's cache when present; otherwise they are requested as JSON, and the listener
 * objects given this fragment handle the replies. While the fragment is resumed, a background
 * thread sends a message to AutoScrollHandler every 4000 ms. onPause stops that loop and each
 * onResume starts a new thread. updateHints turns the pager's page number into a banner index,
 * then marks that hint and shows that banner's name.
 */
package com.veldadex.xjbs_media.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.adapter.ImageFragmentPagerAdapter;
import com.veldadex.xjbs_media.adapter.RecommendAdapter;
import com.veldadex.xjbs_media.common.BaseFragment;
import com.veldadex.xjbs_media.common.CommonUtils;
import com.veldadex.xjbs_media.common.Main;
import com.veldadex.xjbs_media.common.MainView;
import com.veldadex.xjbs_media.common.MyApplication;
import com.veldadex.xjbs_media.customerview.AdvViewPager;
import com.veldadex.xjbs_media.utils.ProgressDialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

public class Recommend extends BaseFragment implements Runnable {
    FragmentManager fragmentManager;
    RecommendAdapter groupAdapter;
    AdvViewPager viewPager;
    ListView listView;
    private View headerView;
    private View contentView;
    private Fragment secondFragment;
    private Fragment firstFragment;
    ImageFragmentPagerAdapter bannerAdapter;
    List<Map<String, Object>> bannerData;
    MyApplication application;
    LinearLayout hintLayout;

    List<Map<String, Object>> groupData;
    boolean dataLoaded;
    boolean viewLoaded;

    private final String tag = Recommend.class.getSimpleName();
    /**
     * Sleep in milliseconds between messages the refresh thread sends to handler.
     */
    private final int interval = 4000;
    boolean running = true;
    // The loop runs only on the thread the last resume started.
    private Thread refreshThread;

    private String[] titles = new String[]{"安涛在线", "非常接触", "说法"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host context must be a Main here and a MainView below; any other host makes these
        // casts fail.
        application = (MyApplication) ((Main) getHostContext()).getApplication();
        fragmentManager = getFragmentManager();
        headerView = LayoutInflater.from(getHostContext()).inflate(
                R.layout.head_recommend, null);
        viewPager = (AdvViewPager) headerView.findViewById(R.id.viewpager);
        hintLayout = (LinearLayout) headerView.findViewById(R.id.layout_hints);
        titleText = (TextView) headerView.findViewById(R.id.head_recommend_txt);
        // Tag 0 lets setupList find this header and remove it before adding it again.
        headerView.setTag(0);
        ((MainView) getHostContext()).setBackAndSettingVisible(true, true);
        ((MainView) getHostContext()).setEpgAndLoginVisible(true, true);
        ((MainView) getHostContext()).setTitle("精选");
        viewPager.setOnPageChangeListener(new RecommendPageListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The content view is kept across calls and detached from its previous parent, if it still
        // has one, before being returned again.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.ui_recommend, null);
            listView = (ListView)
                    contentView.findViewById(R.id.listView1);
            // Data loads only on the first inflation; later calls return the view with its list
            // already filled.
            initData();
        } else if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        return contentView;

    }

    @Override
    public void initData() {
        // The non-short-circuit | evaluates both flags; loading runs when either one is false.
        if (!dataLoaded | !viewLoaded) {
            ProgressDialogUtils.showProgressDialogIfNotShowing(
                    getHostContext(), true);
            loadBanner();
            setupList();
        }

    }

    private void setupList() {
        // Removing any header tagged 0 first means repeated calls do not add headerView to the
        // list twice.
        View view = listView.findViewWithTag(0);
        listView.removeHeaderView(view);
        listView.addHeaderView(headerView);
        // The cached group list is used directly. When it is null, the list is filled later
        // through fetchGroup's response listener.
        groupData = application.getGroupData();
        if (groupData == null) {
            fetchGroup();
        } else {
            groupAdapter = new RecommendAdapter(
                    (Main) getHostContext(), fragmentManager, groupData);
            listView.setAdapter(groupAdapter);
        }
    }

    private void loadBanner() {
        viewPager.setParentView(listView);
        bannerData = application.getBannerData();
        if (bannerData != null) {
            hintLayout.removeAllViews();
            // One hint image per banner, so updateHints can rely on the hint count equalling
            // bannerData.size().
            for (int i = 0; i < bannerData.size(); i++) {
                ImageView hintImg = new ImageView(getHostContext());
                hintLayout.addView(hintImg);
            }
            // The pages go through this fragment's own manager, which finds the pager by id in this
            // view; the activity's would take the first R.id.viewpager in the window (the News tab's).
            bannerAdapter = new ImageFragmentPagerAdapter(getChildFragmentManager(), bannerData);
            viewPager.setAdapter(bannerAdapter);
            // Starts at page size*50, which updateHints maps back to banner 0; with 4 banners that
            // is page 200, and 200 % 4 = 0.
            viewPager.setCurrentItem(bannerData.size() * 50);
            updateHints(bannerData.size() * 50);
        } else {
            fetchBanner();
        }
    }

    private void fetchBanner() {
        // The banner request appends a fixed user agent, the app version, JSON output and the
        // banner function to n260Url.
        CommonUtils.requestJsonObject(getHostContext(),
                MyApplication.n260Url + "?nns_user_agent=nn_phone/android_phone/1.0.0"
                        + "&nns_version=" + MyApplication.versionName
                        + "&nns_output_type=json"
                        + "&nns_func=banner_recom", new RecommendListResponse(this), new RecommendErrorListener(this));
    }

    private void fetchGroup() {
        CommonUtils.requestJsonArray(getHostContext(),
                MyApplication.n260Url + "?nns_user_agent=nn_phone/android_phone/1.0.0"
                        + "&nns_version=" + MyApplication.versionName
                        + "&nns_func=group_recom" + "&nns_output_type=json", new RecommendCategoryResponse(this),
                new RecommendCategoryErrorListener(this));
    }

    private TextView titleText;

    final void updateHints(int currentPage) {
        // The selected hint is currentPage modulo the hint count; with 3 hints, page 151 selects
        // hint 1 and shows bannerData.get(1)'s name. With no hints the loop body never runs, so
        // the modulo is never taken by zero.
        if (hintLayout != null) {
            for (int i = 0; i < hintLayout.getChildCount(); i++) {
                if (i == currentPage % hintLayout.getChildCount()) {
                    ((ImageView) hintLayout.getChildAt(i))
                            .setImageResource(R.drawable.hint_selected);
                    titleText.setText(bannerData.get(i).get("name").toString());
                } else {
                    ((ImageView) hintLayout.getChildAt(i))
                            .setImageResource(R.drawable.hint_unselected);
                }

            }
        }

    }

    private Handler handler = new AutoScrollHandler(this);


    @Override
    public synchronized void run() {
        // run is synchronized on this fragment, so a newly started thread waits until the previous
        // run returns. That happens once the old loop wakes and finds running cleared or
        // refreshThread replaced.
        while (running && Thread.currentThread() == refreshThread) {
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Sends message 1 to AutoScrollHandler once per interval, for as long as the loop
            // lasts.
            handler.sendEmptyMessage(1);

        }
    }

    final void stopRefresh() {
        running = false;
    }

    final void startRefresh() {
        running = true;
    }

    @Override
    public void onDestroy() {
        stopRefresh();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Clearing running ends the loop after its current sleep, so no banner messages are sent
        // while paused.
        stopRefresh();
        super.onPause();
        MobclickAgent.onPageEnd("精选");
    }

    @Override
    public void onResume() {
        // running must be set again before the new thread starts, or its loop would exit at once.
        startRefresh();
        // Each resume starts a new thread. onPause clears running and a new thread replaces
        // refreshThread, so the previous loop ends after its current sleep.
        refreshThread = new Thread(this);
        refreshThread.start();
        ((MainView) getHostContext()).setBackAndSettingVisible(true, true);
        super.onResume();
        MobclickAgent.onPageStart("精选");
    }

}
