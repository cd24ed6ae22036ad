/*
 * Shows news as a row of category tabs above a ViewPager of pages. The first initData call builds
 * the views, shows any category list cached in preferences, and then requests a fresh list from
 * the news API. The requested response and errors go to NewsListResponseListener and
 * NewsErrorListener. showCategories rebuilds the tab TextViews, gives them one common width and
 * installs a NewsPagerAdapter. Tab clicks and the other listeners share categoryViews and
 * updateTabStyle to mark the selected tab. The fragment also binds to PlayService and saves the
 * host's play state when paused.
 */
package com.veldadex.xjbs_media.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.adapter.NewsPagerAdapter;
import com.veldadex.xjbs_media.common.BaseFragment;
import com.veldadex.xjbs_media.common.CommonUtils;
import com.veldadex.xjbs_media.common.Main;
import com.veldadex.xjbs_media.common.MainView;
import com.veldadex.xjbs_media.common.MyApplication;
import com.veldadex.xjbs_media.customerview.MyHorizontalScrollView;
import com.veldadex.xjbs_media.service.PlayCallback;
import com.veldadex.xjbs_media.service.PlayInterface;
import com.veldadex.xjbs_media.service.PlayService;
import com.veldadex.xjbs_media.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class NewsPro extends BaseFragment {

    /**
     * Appended to the analytics page names in onPause and onResume.
     */
    private String tag = NewsPro.class.getSimpleName();
    // 分类标签两侧向左翻按钮
    ImageView leftButton;
    // 分类标签两侧向右翻按钮
    ImageView rightButton;
    // 分类标签滑动容器
    MyHorizontalScrollView categoryScroll;
    // 分类标签容器
    LinearLayout categoryContent;
    // 分类标签列表
    List<TextView> categoryViews = new ArrayList<TextView>(0);
    // 页面容器
    ViewPager viewPager;
    // 页面上下文
    private Main main;
    /**
     * Becomes true once initData has built the views, so later initData calls only refresh
     * playInterface.
     */
    private boolean loaded = false;
    /**
     * While false, showCategories abandons a build that comes from cached data, but not one from
     * fresh data.
     */
    boolean active = true;

    float scrollOffset;
    int screenWidth;
    /**
     * Common width given to every tab, equal to the widest tab's natural width plus 10.
     */
    int tabWidth;
    NewsPagerAdapter categoryAdapter;

    private int pendingIndex;
    PlayInterface playInterface;

    private org.videolan.vlc.WeakHandler<NewsPro> handler = new NewsProItem(this, this);
    PlayCallback playCallback = new NewsPlayCallback(this);
    private ServiceConnection serviceConnection = new NewsServiceConnection(this) ;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        setCustomViewLayout(R.layout.ui_news_pro);
        super.onCreate(savedInstanceState);
        ((MainView) getHostContext()).setBackAndSettingVisible(true,true);
        ((MainView) getHostContext()).setEpgAndLoginVisible(true, true);
        ((MainView) getHostContext()).setTitle("新闻");
    }

    @Override
    public void initData() {

        // isAdded is checked because the setup reads resources and the host context, which need an
        // attached fragment.
        if (!loaded && isAdded()) {
            loaded = true;
            initViews();
            // Cached tabs are shown first so the row is filled before the network request returns.
            JSONArray array = loadCachedCategories();
            if (array != null) {
                showCategories(array, true);
            }
            // The request is sent whether or not a cached list was shown.
            requestCategories();
        }
        // Runs on every initData call, including calls after the first setup.
        playInterface = ((Main) getHostActivity()).getPlayer();
    }

    private void initViews() {
        WindowManager manager = (WindowManager) getHostContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // Width in pixels of the default display.
        screenWidth = manager.getDefaultDisplay().getWidth();
        categoryContent = (LinearLayout) findBaseViewById(R.id.news_cat_content);
        categoryScroll = (MyHorizontalScrollView) findBaseViewById(R.id.news_cat_hori);
        viewPager = (ViewPager) findBaseViewById(R.id.news_viewpager);
        leftButton = (ImageView) findBaseViewById(R.id.news_btn_left);
        rightButton = (ImageView) findBaseViewById(R.id.news_btn_right);
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        categoryScroll.setOnScrollChangedListener(new NewsScrollListener(this));
        viewPager.setOnPageChangeListener(new NewsPageChangeListener(this));
    }

    /**
     * Replaces every tab with one TextView for each JSON entry, reading its catid and catname.
     * Each tab gets the same width, then the pager adapter is rebuilt. With fromCache set, the
     * build stops as soon as active is false.
     */
    void showCategories(JSONArray array, boolean fromCache) {
        if (array != null) {
            // A new list object is assigned, and click listeners read the field at click time, so
            // they see the new tabs.
            if (categoryViews != null) {
                categoryViews.clear();
                categoryViews = null;
            }
            categoryViews = new ArrayList<TextView>();
            categoryContent.removeAllViews();
            // i and j advance together, so each tab's click index equals its position in the list.
            for (int i = 0, j = 0; i < array.length(); i++, j++) {
                if (!active && fromCache) {
                    return;
                }
                Map<String, String> map = new HashMap<String, String>();
                map.put("catid", array.optJSONObject(i).optString("catid"));
                map.put("catname", array.optJSONObject(i).optString("catname"));
                TextView textView = new TextView(getHostContext());
                // The map kept in the tag is what isCurrentCategory reads back.
                textView.setTag(map);
                LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(textParams);
                textView.setTextSize(16);
                textView.setTextColor(getResources().getColor(R.color.txt_gray));
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine();
                // At this point categoryViews is still empty, so updateTabStyle returns without
                // styling; setupAdapter styles the first tab later.
                if (i == 0) {
                    textView.setPadding(20, 10, 20, 10);
                    textView.getViewTreeObserver().addOnPreDrawListener(new NewsTabMeasureListener(this));
                    updateTabStyle(textView, true);
                } else {
                    textView.setPadding(20, 10, 20, 10);
                }
                textView.setText(map.get("catname"));
                textView.setOnClickListener(new CategoryTabClickListener(j));
                categoryViews.add(textView);
            }
            int w = 0;

            for (TextView textView : categoryViews) {
                // Measuring with zero (unspecified) specs gives each tab its natural width for its
                // text and padding.
                textView.measure(0, 0);
                if (textView.getMeasuredWidth() > w) {
                    w = textView.getMeasuredWidth();
                }
            }
            // For natural widths of 60 and 84 pixels, w is 84 and every tab is added 94 pixels
            // wide.
            tabWidth = w + 10;
            for (TextView textView : categoryViews) {
                if (!active && fromCache) {
                    // Tabs already added are removed, so an abandoned cached build leaves the row
                    // empty.
                    categoryContent.removeAllViews();
                    return;
                }
                categoryContent.addView(textView, new LayoutParams(tabWidth, LayoutParams.WRAP_CONTENT));
            }
            setupAdapter();
        }
    }

    /**
     * Holds the tab's index and moves the pager to it when clicked.
     */
    private class CategoryTabClickListener implements View.OnClickListener {

        private int position = 0;

        public CategoryTabClickListener(int position) {

            this.position = position;
        }

        @Override
        public void onClick(View v) {

            viewPager.setCurrentItem(position);
            // The clicked view gets the selected style and every other tab in the current list
            // gets the plain style.
            for (int i = 0; i < categoryViews.size(); i++) {
                if (i == position) {
                    updateTabStyle((TextView) v, true);
                } else {
                    updateTabStyle(categoryViews.get(i), false);
                }
            }
        }
    }

    private void requestCategories() {

        String url = getCategoryUrl();
        // A null URL means buildUrl found no API base URL, so a toast is shown and no request is
        // sent.
        if (url == null) {
            Toast.makeText(getHostContext(), "啊哦~网络不好哦，稍后再来试试吧", Toast.LENGTH_SHORT).show();
        } else {
            CommonUtils.requestJsonObject(getHostContext(),
                    getCategoryUrl(), new NewsListResponseListener(this), new NewsErrorListener(this));
        }
    }

    public Handler getHandler() {

        return this.handler;
    }

    /**
     * Wraps the current tabs in a new adapter, selects page 0, and posts a reset of the tab scroll
     * after layout.
     */
    private void setupAdapter() {
        categoryAdapter = new NewsPagerAdapter(this, categoryViews);
        viewPager.setAdapter(categoryAdapter);
        if (categoryViews.size() > 0) {
            updateTabStyle(categoryViews.get(0), true);
        }
        viewPager.setCurrentItem(0);
        categoryScroll.post(new NewsScrollResetTask(this));
    }

    @Override
    public void onAttach(Activity activity) {

        main = (Main) activity;
        super.onAttach(activity);
    }

    public Activity getHostActivity() {

        // Returns getActivity() when it is attached. Otherwise it returns the activity kept in
        // onAttach, or null when neither is set.
        return getActivity() == null && main == null ? null : getActivity() == null ? main : getActivity();
    }

    /**
     * Compares catId only with the first tab's catid, so at least one tab must exist.
     */
    public boolean isCurrentCategory(String catId) {

        if (categoryViews.get(0).getTag() instanceof Map<?, ?>) {
            return ((Map<?, ?>) categoryViews.get(0).getTag()).get("catid").equals(catId);
        }
        return false;
    }

    /**
     * 更新分类标签样式
     */
    void updateTabStyle(TextView textView, boolean isSelected) {

        // Leaves the tab unchanged when the fragment is detached, because getResources needs a
        // host.
        if (!isAdded()) {
            return;
        }
        // Any call made while the tab list is empty is ignored.
        if (categoryViews.size() == 0) {
            return;
        }

        if (isSelected) {
            textView.setTextColor(getResources().getColor(R.color.red_btn_bg_color));
            textView.setTextSize(18);
        } else {
            textView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            textView.setCompoundDrawables(null, null, null, null);
            textView.setTextColor(getResources().getColor(R.color.txt_gray));
            textView.setTextSize(16);
        }
    }

    private String getCategoryUrl() {

        return buildUrl("Category");
    }

    public String buildNewsUrl(String catId, int index, int size) {

        // For catId "5", index 2 and size 10 this appends
        // "?func=get_news_list_by_cid&catid=5&page=2&count=10" to the base URL.
        return buildUrl("News", catId, index + "", size + "");
    }

    private String buildUrl(String which, String... args) {

        // The base URL comes from the application, with MyApplication.newsUrl passed as the second
        // argument.
        String url = ((MyApplication) getHostActivity().getApplication()).
                getNewsApiUrl("api_news", MyApplication.newsUrl);
        if (url == null) {
            return null;
        }
        // Any other value of which returns the base URL unchanged.
        if ("Category".equals(which)) {
            url += "?func=get_category_list";
        } else if ("News".equals(which)) {
            url += "?func=get_news_list_by_cid";
            url += "&catid=" + args[0];
            url += "&page=" + args[1];
            url += "&count=" + args[2];
        }
        Log.e("url", url);
        return url;
    }

    void cacheCategories(String json) {

        // Stores the raw JSON under "cache_cate", the same key that loadCachedCategories reads.
        AppUtils.savePreference(getHostActivity(), "cache_cate", json);
    }

    private JSONArray loadCachedCategories() {

        String s = AppUtils.getPreference(getHostActivity(), "cache_cate");
        JSONArray array = null;
        // A parse failure leaves array null, and initData then skips showing cached tabs.
        try {
            array = new JSONArray(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("新闻列表"+tag);
        ((Main) getHostActivity()).savePlayState();
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("新闻列表"+tag);
    }

    void bindPlayService() {

        Bundle bundle = new Bundle();
        Intent intent = new Intent(getHostContext(), PlayService.class);
        intent.putExtras(bundle);    //将Bundle传递给intent
        // The service is both bound and started, so it keeps running after unbindPlayService until
        // it is stopped.
        getHostContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        getHostContext().startService(intent);                // 启动服务
    }

    void unbindPlayService() {

        // Must follow a bindPlayService call, since Android throws IllegalArgumentException for a
        // connection that is not registered.
        getHostContext().unbindService(serviceConnection);
    }

}
