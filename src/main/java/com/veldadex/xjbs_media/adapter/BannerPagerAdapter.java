/*
 * Supplies one image page per map in items to a ViewPager. instantiateItem inflates an ImageView,
 * stores the item map as its tag, attaches a WebLinkClickListener made from this adapter, and
 * passes the map's img_uri to FinalBitmap. The pager adds each view to the container and removes
 * it again, and each view serves as its own page key.
 */
package com.veldadex.xjbs_media.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.veldadex.xjbs_media.R;

import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

/**
 * 新闻轮播图适配器: one page per recommended item (img_uri, url, title); AutoScrollViewPager
 * cycles through them. A page tap opens the item's url in MWebview.
 */
public class BannerPagerAdapter extends PagerAdapter {

	Activity context;
	private List<Map<String, Object>> items;
	private FinalBitmap imageLoader;

	public BannerPagerAdapter(Activity context, List<Map<String, Object>> items, FinalBitmap imageLoader) {
		this.context = context;
		this.items = items;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the view itself, so comparing by identity is enough.
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_autoscrollpager, container, false);
		view.setTag(items.get(position));
		view.setOnClickListener(new WebLinkClickListener(this));
		imageLoader.display(view, (String) items.get(position).get("img_uri"));
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
