/*
 * Advances the recommend banner one page each time message 1 arrives. It does so only while the
 * banner data, pager, adapter and host context all exist, the data is non-empty and
 * recommend.running is set.
 */
package com.veldadex.xjbs_media.ui;

import android.os.Handler;
import android.os.Message;

import com.veldadex.xjbs_media.adapter.ImageFragmentPagerAdapter;

class AutoScrollHandler extends Handler{

	@Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            if (recommend.bannerData != null && recommend.viewPager != null && recommend.bannerAdapter != null && recommend.getHostContext() != null) {
                if (recommend.bannerData.size() != 0 && recommend.running) {
                    // Exceptions from the page switch or the adapter refresh are caught and
                    // dropped here.
                    try {
                        // 切换到下一页,页码对1000取模
                        recommend.viewPager.setCurrentItem((recommend.viewPager.getCurrentItem() + 1) % ImageFragmentPagerAdapter.VIRTUAL_COUNT);
                        recommend.bannerAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }
            }
            break;
        }
    }
	
	AutoScrollHandler(Recommend recommend)
	{
		this.recommend = recommend;
		
	}
	final Recommend recommend;
}
