/*
 * Builds one pull-to-refresh list page per news category and serves the pages to a ViewPager. The
 * constructor reads each tab's catid; initPages then creates an XListView and a NewsListAdapter
 * for each category in tab order, tags every list with its index in pageViews and refreshes only
 * the first page. Later pages load on demand: updateSelection asks the newly shown page to refresh
 * if it is empty and moves banner auto-scroll from the old page to the new one.
 */
package com.veldadex.xjbs_media.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldadex.xjbs_media.customerview.XListView;
import com.veldadex.xjbs_media.ui.NewsPro;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 管理多个Pager的适配器
 *
 */
public class NewsPagerAdapter extends PagerAdapter {
	private List<String> catIds = new ArrayList<String>(0);   // 模块id的数据源
	private List<View> pageViews = new ArrayList<View>(0);    // pager页面的数据源
    private NewsPro newsPro;                  // pager适配器的宿主

    /**
     * 构造
     *
     * @param newsProvider  NewsPro Fragment
     * @param tabs  顶部导航条TextView List
     */
	public NewsPagerAdapter(NewsPro newsProvider, List<TextView> tabs) {
        newsPro = newsProvider;
		loadCatIds(tabs);// 读取新闻分类ID
        initPages();// 装载ListView
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; pageViews keeps it, so instantiateItem can add the same list
        // back later with its adapter and rows.
        container.removeView(pageViews.get(position));
    }

	/**
	 * 载入新闻分类entry
	 *
	 * @param tabs  导航条entry
	 */
	@SuppressWarnings("unchecked")
    public void loadCatIds(List<TextView> tabs) {
        catIds = new ArrayList<String>(tabs.size());
		for (TextView t : tabs) {
			// Each tab's tag must be a Map holding the category id under "catid".
			Map<String, Object> mapTag = (Map<String, Object>) t.getTag();
			catIds.add((String) mapTag.get("catid"));
		}
	}

    /**
     * 根据Tabs初始化Pager Views
     */
    private void initPages() {
        pageViews = new ArrayList<View>(catIds.size());
        for (String catId : catIds) {
            // 实例化新的ListView页面
            XListView xlv = new XListView(newsPro.getHostContext());
            xlv.setPullLoadEnable(true);
            xlv.setCacheColorHint(0);
            xlv.setVerticalScrollBarEnabled(false);
            xlv.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The tag is this list's index in pageViews; PlayClickListener uses it to look the
            // page up again.
            xlv.setTag(pageViews.size());
            pageViews.add(xlv);

            // ListView绑定适配器
            NewsListAdapter adapter = new NewsListAdapter(xlv, newsPro, catId, this, pageViews);
            // Turned off before the first refresh so the pages load without the progress dialog.
            adapter.setShowProgress(false); // 初始化时不显示加载进度条
            xlv.setAdapter(adapter);
        }
        // 执行第一个列表刷新操作
        if (pageViews.size() > 0) {
            ((NewsListAdapter) ((XListView) pageViews.get(0)).getListAdapter()).refresh();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as the key, so the match is by identity.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    /**
     * Pager切换事件通知
     *
     * @param fromPosition
     * @param toPosition
     */
    public void updateSelection(int fromPosition, int toPosition) {
        // -1 stands for no page, and positions past the end are ignored.
        if (toPosition != -1 && pageViews.size() > toPosition) {
            XListView to = (XListView) pageViews.get(toPosition);
            NewsListAdapter toAdapter = (NewsListAdapter) to.getListAdapter();
            toAdapter.refreshIfEmpty();
            toAdapter.setBannerActive(true);
        }
        if (fromPosition != -1 && pageViews.size() > fromPosition) {
            XListView from = (XListView) pageViews.get(fromPosition);
            NewsListAdapter fromAdapter = (NewsListAdapter) from.getListAdapter();
            fromAdapter.setBannerActive(false);
        }
    }
}
