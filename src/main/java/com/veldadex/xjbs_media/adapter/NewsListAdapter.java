/*
 * Backs one news category page, where rows come from newsList, filled by loadNews from either the
 * cached JSON or a server response. Each row is drawn as a plain item or, when it has an
 * audio_url, as an item with an inline play button and seek bar. A refresh goes through
 * RefreshListener, which resets pageIndex to 1, shows cached data first if the list is empty and
 * calls requestNews; NewsResponseListener and NewsErrorListener then update newsList, loading and
 * the list indicators. A recommend_list in the data builds an auto-scrolling banner in a header
 * view, whose dots and title updateBanner keeps in step.
 */
package com.veldadex.xjbs_media.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.common.CommonUtils;
import com.veldadex.xjbs_media.customerview.AutoScrollViewPager;
import com.veldadex.xjbs_media.customerview.XListView;
import com.veldadex.xjbs_media.service.PlayInterface;
import com.veldadex.xjbs_media.ui.NewsPro;
import com.veldadex.xjbs_media.ui.radio.MediaBaseActivity;
import com.veldadex.xjbs_media.utils.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻条目适配器，用于绑定新闻列表
 *
 */

public class NewsListAdapter extends BaseAdapter {

    NewsPro newsPro;                        // 指向父fragment
    XListView listView;                     // 显示新闻条目的容器
    NewsPagerAdapter pagerAdapter;          // 指向父级适配器，用于同时更新多个pager页
    List<View> pageViews;                   // 为了同时更新多个pager页用到的该属性

    private FinalBitmap imageLoader;        // 加载网络图片

    MediaBaseActivity mediaActivity;        // 绑定的Activity，在该Activity中控制播放
    /**
     * Shared by every NewsListAdapter, so on any category page a row is drawn as playing only when
     * this is true and the activity's current URL matches that row's audio_url; PlayClickListener
     * sets it.
     */
    public static Boolean playing = false;
    SeekBar seekBar,playSeekBar;
    Button button;
    String playingUrl;
    PlayInterface playService;
    private TextView titleText;
    private TextView countText;

    private String catId = "";              // 新闻分类id

    private final int pageSize = 10;        // 新闻分页大小
    private final int bannerInterval = 4000;// 轮播图切换间隔(单位ms)
    private AutoScrollViewPager bannerPager;  // 轮播图容器
    private LinearLayout dotsLayout;        // 轮播圆点父容器
    /**
     * Number of banner entries built by the last setupBanner call; BannerPageListener reduces page
     * indices modulo this value.
     */
    int bannerCount = 0;                    // 轮播图数量
    private TextView bannerTitle;           // 轮播图标题

    private View headerView;      // 轮播图容器View
    private LayoutInflater inflater;        // ListItem映射对象

    /**
     * Page last requested: RefreshListener sets it to 1, a load-more increments it before
     * requesting, and a failed load-more moves it back by one.
     */
    int pageIndex = 0;                      // 当前页
    boolean hasMore = true;                 // 是否还有更多数据
    /**
     * While true, RefreshListener ignores refresh requests; both response listeners set it back to
     * false.
     */
    boolean loading = false;
    /**
     * Read by RefreshListener to decide whether to show the progress dialog; NewsPagerAdapter
     * turns it off for every page it builds.
     */
    boolean showProgress = true;            // 是否显示加载对话框
    String lastUpdate = "";                 // 最后更新时间

    public List<Map<String, Object>> newsList = new ArrayList<Map<String, Object>>(0);      // 新闻列表数据源
    private List<Map<String, Object>> bannerList = new ArrayList<Map<String, Object>>(0);   // 轮播图数据源

    int pageStart = 0;
    int pageEnd = 0;

    private List<Map<String,Object>> tempList = new ArrayList<Map<String,Object>>();

    private final int TYPE_NORMAL = 0;// 普通显示
    private final int TYPE_PLAYING = 1;// 含有播放的View

    /**
     * One listener instance serves every play button and finds the row through the tags set in
     * getView.
     */
    private View.OnClickListener playClickListener = new PlayClickListener(this);

    /**
     * 刷新事件处理
     */
    private XListView.OnRefreshListener refreshListener = new RefreshListener(this);

    private SeekBar.OnSeekBarChangeListener seekListener = new SeekProgressListener(this);

    /**
     * 构造，初始化对象
     *
     * @param xlv          ListView
     * @param newsPro      NewsPro Fragment
     * @param catId        新闻分类ID
     * @param pagerAdapter 父级Pager适配器
     * @param pageViews    Pager页面列表
     */
    public NewsListAdapter(XListView xlv, NewsPro newsPro, String catId, NewsPagerAdapter pagerAdapter, List<View> pageViews) {
        this.newsPro = newsPro;
        this.listView = xlv;
        this.catId = catId;
        // 图片加载器实例化
        this.imageLoader = FinalBitmap.create(newsPro.getHostContext());
        this.pagerAdapter = pagerAdapter;
        this.pageViews = pageViews;
        inflater = LayoutInflater.from(newsPro.getHostContext());
        // The host context must be a MediaBaseActivity, or this cast throws ClassCastException.
        mediaActivity = (MediaBaseActivity) newsPro.getHostContext();
        // 初始化列表数据源
        newsList = new ArrayList<>();
        // 设置列表刷新事件监听器
        listView.setOnRefreshListener(refreshListener);
        if (tempList != null)
            tempList.clear();
        // 初始化轮播图Header视图及相关控件
        headerView = inflater.inflate(R.layout.head_shop, null);
        headerView.setVisibility(View.GONE); // 默认隐藏，初始化数据可见
        dotsLayout = (LinearLayout) headerView.findViewById(R.id.hint);
        bannerTitle = (TextView) headerView.findViewById(R.id.head_recommend_txt);
        // Adding the header here, before any data, puts it at the top of the list; loadNews may
        // later remove it and add it back.
        listView.addHeaderView(headerView);
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the row map, so row data has to be read from newsList
        // directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Map<String, Object> m = newsList.get(position);
        View currentView = convertView;

        // TYPE_PLAYING rows use item_news2 and the other holder; because getViewTypeCount returns
        // 2, the ListView only hands back a view of the same type, so the getTag casts below hold.
        if (getItemViewType(position) ==TYPE_NORMAL){

                AudioViewHolder newsHolder;
                if (currentView == null) {
                    currentView = inflater.inflate(R.layout.item_news, null);
                    newsHolder = new AudioViewHolder();
                    newsHolder.image = (ImageView) currentView.findViewById(R.id.img_list);
                    newsHolder.title = (TextView) currentView.findViewById(R.id.title_list);
                    newsHolder.clicks = (TextView ) currentView.findViewById(R.id.click_list);
                    newsHolder.shares = (TextView ) currentView.findViewById(R.id.share_list);
                    currentView.setTag(newsHolder);
                }else {
                    newsHolder = (AudioViewHolder)currentView.getTag();
                }
                newsHolder.title.setText((String) m.get("title"));
                newsHolder.shares.setText(m.get("share").toString());
                newsHolder.clicks.setText(m.get("click").toString());
                imageLoader.display(newsHolder.image, (String) m.get("small_img"));
            }else {
                PlayingViewHolder playholder;
                if (currentView == null) {
                    currentView = inflater.inflate(R.layout.item_news2, null);
                    playholder = new PlayingViewHolder();
                    playholder.image = (ImageView) currentView.findViewById(R.id.img_list);
                    playholder.playButton = (Button) currentView.findViewById(R.id.button1);
                    playholder.title = (TextView) currentView.findViewById(R.id.title_list);
                    playholder.clicks = (TextView ) currentView.findViewById(R.id.click_list);
                    playholder.shares = (TextView ) currentView.findViewById(R.id.share_list);
                    playholder.seekBar = (SeekBar) currentView.findViewById(R.id.float_player_seekbar);
                    playholder.subtitle = (TextView) currentView.findViewById(R.id.textView1);
                    playholder.loadingView = (ProgressBar) currentView.findViewById(R.id.loading);
                    currentView.setTag(playholder);
                }else {
                    playholder = (PlayingViewHolder)currentView.getTag();
                }
                playholder.title.setText((String) m.get("title"));
                playholder.shares.setText(m.get("share").toString());
                playholder.clicks.setText(m.get("click").toString());
                imageLoader.display(playholder.image, (String) m.get("small_img"));
                //此处对seekbar做处理
                playholder.seekBar.setTag(position);
                playholder.playButton.setTag(playholder.seekBar);
                playholder.playButton.setOnClickListener(playClickListener);

                // Only the row whose audio_url the activity is playing, while playing is true,
                // gets the pause icon, a visible seek bar and the live subtitle; every other audio
                // row is reset, since its view may have shown another row before.
                if (playing && mediaActivity.getCurrentUrl().equals(m.get("audio_url"))) {
                      playholder.playButton.setBackgroundResource(R.drawable.news_pausebtn);
                    playholder.seekBar.setVisibility(View.VISIBLE);
                    mediaActivity.bindTitleView(playholder.subtitle);
                } else {
                    playholder.playButton.setBackgroundResource(R.drawable.news_playbtn);
                    playholder.seekBar.setVisibility(View.GONE);
                    playholder.subtitle.setText("");
                }
            }

        // 添加点击事件
        currentView.setOnClickListener(new NewsClickListener(this, m));

        return currentView;
    }

    @Override
    public int getItemViewType(int position) {
        // 根据加载的内容来判断加载何种类型的Item
        String url = newsList.get(position).get("audio_url").toString();
        if (url!= null && !TextUtils.isEmpty(url)){
            return TYPE_PLAYING;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getViewTypeCount() { //返回ListView需要显示的View的种类
        return 2;
    }

    /**
     * 执行列表刷新
     */
    public void refresh() {
        refreshListener.onRefresh();
    }

    /**
     * Records the position reached for a row; PlayClickListener passes it to loadMedia when this
     * row is started while another URL is current.
     */
    public void updateProgress(int position, long playTime) {
        if (newsList!=null)
            newsList.get(position).put("old_play_time", playTime);
    }

    void saveCache(String news) {
        // One cache entry per category, keyed by catId plus a fixed suffix; every successful
        // response overwrites it, whatever page it carries.
        AppUtils.savePreference(newsPro.getHostActivity(), catId + "cache_news", news);
    }

    /**
     * 读取新闻缓存
     *
     * @return 如果有则返回新闻数据，否则返回null
     */
    final JSONObject readCache() {
        JSONObject o = null;
        String s = AppUtils.getPreference(newsPro.getHostActivity(),
                catId + "cache_news");
        // Returns null when the stored string does not parse as JSON, and loadNews does nothing
        // for null.
        try {
            o = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * 加载新闻内容
     *
     * @param data 新闻数据
     * @param n 页索引
     */
    protected void loadNews(JSONObject data, int n) {
        // Rows are only appended here; for page 1, NewsResponseListener clears newsList before
        // calling this, so a refresh replaces the rows, including rows loaded from the cache.
        if (data != null) {
            JSONArray jsonNews = data.optJSONArray("news_list");
            for (int i = 0; i < jsonNews.length(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("title", jsonNews.optJSONObject(i).opt("title"));
                map.put("url", jsonNews.optJSONObject(i).opt("content_url"));
                map.put("tid", jsonNews.optJSONObject(i).opt("tid"));
                map.put("small_img", jsonNews.optJSONObject(i).opt("list_pic"));
                map.put("click",jsonNews.optJSONObject(i).optString("clicks"));
                map.put("share",jsonNews.optJSONObject(i).optString("share"));
                map.put("audio_url",jsonNews.optJSONObject(i).optString("audio_url"));
                // New items start playback from 0 until updateProgress records a position.
                map.put("old_play_time",0);
                newsList.add(map);
            }
            JSONArray jRecommend = data.optJSONArray("recommend_list");
            // Every call rebuilds the banner from this page's recommend_list, so a load-more page
            // without one removes the banner header.
            if (jRecommend == null || jRecommend.length() == 0) {
                listView.removeHeaderView(headerView);
            } else {
                // The header is added back only when getHeaderViewsCount is 1; setupBanner then
                // fills it and makes it visible.
                if (listView.getHeaderViewsCount() == 1) {
                    listView.addHeaderView(headerView);// 添加轮播
                }
                setupBanner(data.optJSONArray("recommend_list"));// 设置轮播
            }

            Calendar c = Calendar.getInstance();
            int minutes = c.get(Calendar.MINUTE);
            int hours = c.get(c.HOUR_OF_DAY);
            // Hours and minutes are not zero-padded, so at 9:05 this gives "9:5".
            lastUpdate = "" + hours + ":" + minutes;// 获取当前时间
            listView.setRefreshTime(lastUpdate);
            notifyDataSetChanged();
        }
    }

    /**
     * 向服务器发送加载新闻的请求
     *
     * @param n 页索引
     */
    void requestNews(final int n) {
        // The fragment builds the URL; both listeners receive n so they can tell a refresh, which
        // is page 1, from a load-more.
        String url = newsPro.buildNewsUrl(catId, n, pageSize);
        CommonUtils.requestJsonObject(newsPro.getHostContext(),url,
                new NewsResponseListener(this, n), new NewsErrorListener(this, n));
    }

    class PlayingViewHolder {
        public ImageView image;
        public Button playButton;
        public TextView title;
        public TextView clicks;
        public TextView shares;
        public TextView subtitle;
        public ProgressBar loadingView;
        public SeekBar seekBar;
    }

    /**
     * 初始化轮播图
     *
     * @param jsonArray
     */
    private void setupBanner(JSONArray jsonArray) {

        // 配置轮播图控件
        bannerPager = (AutoScrollViewPager) headerView.findViewById(R.id.viewpager);
        // Runs on every load that has recommendations, so auto-scroll is restarted and the page
        // listener is set again each time.
        bannerPager.setInterval(bannerInterval);
        bannerPager.setCycling(true);             // 允许轮播
        bannerPager.startAutoScroll();          // 自动切换
        bannerPager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_CYCLE);

        // 添加pager切换监听器，修改当前点和标题
        bannerPager.setOnPageChangeListener(new BannerPageListener(this));

        // 初始化数据源
        bannerList = new ArrayList<>();
        bannerCount = 0;

        // 清空Banner进度点容器
        dotsLayout.removeAllViews();

        // 读取json，放置数据
        if (jsonArray.length() != 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // If the host activity is gone partway through, the method returns before setting
                // the adapter, sizing the pager or showing the header, keeping the dots added so
                // far.
                if(newsPro.getHostActivity()==null){
                    return;
                }
                ImageView dot = new ImageView(newsPro.getHostActivity());
                dotsLayout.addView(dot);
                bannerCount++;
                Map<String, Object> map = new HashMap<>();
                map.put("img_uri", jsonArray.optJSONObject(i).opt("recommend_pic"));
                map.put("url", jsonArray.optJSONObject(i).optString("content_url"));
                map.put("title", jsonArray.optJSONObject(i).optString("title"));
                map.put("tid", jsonArray.optJSONObject(i).optString("tid"));
                bannerList.add(map);
            }
        }

        BannerPagerAdapter adapter = new BannerPagerAdapter(newsPro.getHostActivity(), bannerList, imageLoader);
        bannerPager.setAdapter(adapter);
        int screenWidth = AppUtils.getScreenWidth(newsPro.getHostActivity());
        ViewGroup.LayoutParams lp = bannerPager.getLayoutParams();
        // Integer division comes first, so a 1080-pixel screen gives 1080 / 16 = 67, times 9 = 603
        // pixels, a little under an exact 16:9.
        int height = screenWidth / 16 * 9;// 按16:9计算高度
        lp.height = height;
        lp.width = screenWidth;
        bannerPager.setLayoutParams(lp);

        // Selects the first dot and shows the first title before any page-change event arrives.
        updateBanner(0);// 初始化First位置

        headerView.setVisibility(View.VISIBLE);
    }

    void updateBanner(int position) {
        if(dotsLayout==null){return;}// 进度点容器尚未初始化时直接返回

        // Indices are reduced modulo the number of dots, one per banner: with 3 banners, position
        // 7 picks entry 1 and the second dot.
        String title = (String) bannerList.get(position % dotsLayout.getChildCount())
                .get("title");
        if (title == null) {
            title = "";
        }
        bannerTitle.setText(title);

        // 修改进度点
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            if (i == position % dotsLayout.getChildCount()) {
                ((ImageView) dotsLayout.getChildAt(i)).setImageResource(R.drawable.hint_selected);
            } else {
                ((ImageView) dotsLayout.getChildAt(i)).setImageResource(R.drawable.hint_unselected);
            }
        }
    }


    public void refreshIfEmpty() {
        // Called when a page is selected, so only an empty list that may still have data triggers
        // the same refresh as a pull-down.
        if (newsList.size() == 0 && hasMore) {
            refreshListener.onRefresh();
        }
    }

    public void setBannerActive(boolean active) {
        // Nothing happens until setupBanner has created the pager.
        if (bannerPager == null) {
            return;
        }

        // Auto-scroll is changed only by the adapter of the category the fragment reports as
        // current.
        if (newsPro.isCurrentCategory(catId)) {
            if (active) {
                bannerPager.startAutoScroll();
            }
            else {
                bannerPager.stopAutoScroll();
            }
        }
    }

    class AudioViewHolder {
        public ImageView image;
        public TextView title,clicks,shares;
    }


    public void setShowProgress(boolean showProgress){
        this.showProgress = showProgress;
    }
}
