/*
 * Shows a category's recommendation list in an XListView, with the category id taken from the
 * "category_id" argument. initData builds the adapter only once and only while the fragment is
 * attached. getFirstItem asks the adapter for the discount id at position 0.
 */
package com.veldadex.xjbs_media.ui;

import android.os.Bundle;

import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.adapter.RecommendListAdapter;
import com.veldadex.xjbs_media.common.BaseFragment;
import com.veldadex.xjbs_media.common.MainView;
import com.veldadex.xjbs_media.customerview.XListView;
import com.veldadex.xjbs_media.utils.ProgressDialogUtils;
import com.umeng.analytics.MobclickAgent;

public class RecommendList extends BaseFragment {
    private RecommendListAdapter adapter;
    private boolean loaded = false;
    private String categoryId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomViewLayout(R.layout.ui_recommend_list);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The id stays as the empty string when there are no arguments; the adapter receives
            // whichever value is set.
            categoryId = bundle.getString("category_id");
        }
        ((MainView) getHostContext()).setBackAndSettingVisible(false, false);
    }

    @Override
    public void initData() {
        // loaded is set before initList, so a repeated initData never builds a second adapter.
        if (!loaded && isAdded()) {
            ProgressDialogUtils.showProgressDialogIfNotShowing(getHostContext(), true);
            loaded = true;
            initList();
        }

    }

    private void initList() {
        XListView listView = (XListView) findBaseViewById(R.id.xListView);
        adapter = new RecommendListAdapter(getHostContext(), null, listView, false, categoryId);
        listView.setAdapter(adapter);
    }

    public String getFirstItem() {
        // adapter is set only by initList, so this needs initData to have run first.
        return adapter.getDiscountId(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("精选列表");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("精选列表");
    }

}
