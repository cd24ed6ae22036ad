/*
 * Feeds an XListView from one of two backends, chosen by newsMode. buildUrl forms each request URL
 * from a cached base address, parseResponse turns the JSON into row maps in the inherited items
 * list, and getView draws them. In news mode each response also rebuilds the banner header through
 * loadBanner. loadBanner fills a LoopBannerPagerAdapter, starts auto-scrolling and draws one
 * indicator dot per banner item. BannerPageChangeListener and updateIndicator then keep the
 * selected dot and the header title in step with the visible page.
 */
package com.veldadex.xjbs_media.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.common.MyApplication;
import com.veldadex.xjbs_media.customerview.AutoScrollViewPager;
import com.veldadex.xjbs_media.customerview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Paged list with two row layouts: news rows under a banner header, or media-asset rows. newsMode
 * picks one at construction and never changes.
 */
public class RecommendListAdapter extends PagedListAdapter<Map<String, Object>> {
	/**
	 * Key looked up in MyApplication's news URL table; getNewsApiUrl falls back to
	 * MyApplication.newsUrl when it is missing or empty.
	 */
	private final String newsApiName = "api_news";
	private final String categoryApiName = "api_category";
	private String apiUrl;
	private String categoryId;
	boolean newsMode;
	/**
	 * Stays 0 until a news response has been parsed.
	 */
	int bannerCount = 0;

	private LoopBannerPagerAdapter bannerAdapter;
	private AutoScrollViewPager bannerPager;
	private LinearLayout hintLayout;
	private View headView;

	private TextView recommendView;
	private ImageView imageView;
	private TextView titleView;
	private TextView infoView;
	private TextView clickView;
	private TextView shareView;
	private net.tsz.afinal.FinalBitmap imageLoader;

	/**
	 * Banner auto-scroll interval in milliseconds, i.e. 4 seconds.
	 */
	private static final long SCROLL_INTERVAL = 4 * 1000;
	/**
	 * Mode values given to parseResponse; only a refresh (0) clears items before adding rows.
	 */
	private final int MODE_REFRESH = 0;
	private final int MODE_LOAD_MORE = 1;
	/**
	 * The same list object as the banner adapter's items, so later refills through
	 * setItemsFromJson show up here without reassignment.
	 */
	List<Map<String, Object>> bannerList;

	private AdapterView.OnItemClickListener itemClickListener = new NewsItemClickListener(
			this);

	public RecommendListAdapter(Context context, ArrayList<Map<String, Object>> items,
			XListView listView, boolean newsMode, String categoryId) {
		super(context, items, listView,newsMode);
		this.newsMode = newsMode;
		this.categoryId = categoryId;
		// This FinalBitmap serves the row images; the banner adapter creates its own.
		imageLoader = net.tsz.afinal.FinalBitmap.create(context);
		// The banner header exists only in news mode. loadBanner touches bannerPager and
		// hintLayout only when newsMode is true.
		if (newsMode) {
			initHeader();
		}

		listView.setOnItemClickListener(itemClickListener);
		// refresh() starts the first page load at once, so the header views must be found before
		// it runs.
		refresh();
	}

	private void initHeader() {
		// Inflated with no parent and added as a list header; bannerPager, hintLayout and
		// recommendView all come from this one view.
		headView = inflater.inflate(R.layout.head_shop, null);
		bannerPager = (AutoScrollViewPager) headView
				.findViewById(R.id.viewpager);
		hintLayout = (LinearLayout) headView.findViewById(R.id.hint);
		recommendView = (TextView) headView
				.findViewById(R.id.head_recommend_txt);
		listView.addHeaderView(headView);
	}

	/**
	 * Never returns null: "9999" when pos is past the end or the item has no discount_id.
	 */
	public String getDiscountId(int pos) {
		if (pos >= items.size()) {
			return "9999";
		}
		// Neither parse branch writes discount_id, so for rows they built this lookup gives null
		// and the method falls back.
		String value = (String) items.get(pos).get("discount_id");
		if (value == null) {
			value = "9999";
		}
		return value;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		View v;
		// convertView is ignored, so every call inflates a new row. The row view fields are
		// overwritten each time and only refer to the latest row.
		Map<String, Object> ad = items.get(pos);
		if (this.newsMode) {
			// Layouts are picked per row by newsMode, so all rows of one adapter share a layout.
			v = inflater.inflate(R.layout.item_news, null);
			imageView = (ImageView) v.findViewById(R.id.img_list);
			titleView = (TextView) v.findViewById(R.id.title_list);
			infoView = (TextView) v.findViewById(R.id.info_list);
			clickView = (TextView) v.findViewById(R.id.click_list);
			shareView = (TextView) v.findViewById(R.id.share_list);
			// News rows need share, title, info and click present. parseResponse always puts them,
			// so toString never sees null.
			shareView.setText(ad.get("share").toString());
			titleView.setText(ad.get("title").toString());
			infoView.setText(ad.get("info").toString());
			clickView.setText(ad.get("click").toString());
			// Loads the list_pic address, stored under img_url, into this row's image view.
			imageLoader.display(imageView, (String)ad.get("img_url"));

		} else {

			v = inflater.inflate(R.layout.item_shop, null);
			imageView = (ImageView) v.findViewById(R.id.img_list);
			titleView = (TextView) v.findViewById(R.id.title_list);
			infoView = (TextView) v.findViewById(R.id.info_list);
			clickView = (TextView) v.findViewById(R.id.click_list);
			// Media rows read lengh, recommend_title, info and img_uri, which the media-mode parse
			// fills with "" when absent.
			clickView.setText("时长："+ad.get("lengh").toString() + "分钟");
			titleView.setText(ad.get("recommend_title").toString());
			infoView.setText(ad.get("info").toString());
			
			imageLoader.display(imageView, (String)ad.get("img_uri"));

		}

		return v;
	}

	/**
	 * The base URL is resolved once and cached in apiUrl; later calls only append paging. Media
	 * mode fixes the page size at 10 and ignores pageSize. For example, news page 2, count 10,
	 * category "5" appends "&page=2&count=10&catid=5".
	 */
	@Override
	public String buildUrl(int pageIndex, int pageSize) {
		// apiUrl is resolved on the first call only, so later changes to the application's URL
		// tables do not reach this adapter.
		if (apiUrl == null) {
			if (!newsMode) {
				// Media mode asks MyApplication for the n3_a_d entry, falling back to n3Url, and
				// appends fixed version, asset id, page size, sort and output parameters.
				apiUrl = ((MyApplication) context.getApplicationContext())
						.getMediaApiUrl("n3_a_d", MyApplication.n3Url)
						+ "&nns_version="
						+ MyApplication.versionName
						+ "&nns_media_assets_id=400000"
						+ "&nns_page_size=10"
						+ "&nns_sort_type=time&nns_include_category=1&nns_output_type=json";
			} else {
				apiUrl = ((MyApplication) context.getApplicationContext())
						.getNewsApiUrl(newsApiName, MyApplication.newsUrl);
			}

		}
		String url = "";
		// Returns an empty string when no base URL is known.
		if (apiUrl == null) {
			url = "";
		} else if (!newsMode) {
			// For example, page 3 with category 12 appends
			// &nns_func=get_media_assets_item_list&nns_page_index=3&nns_category_id=12.
			url = apiUrl + "&nns_func=get_media_assets_item_list"
					+ "&nns_page_index=" + pageIndex + "&nns_category_id="
					+ categoryId;

		} else {
			url = apiUrl + "?func=get_news_list_by_cid" + "&page=" + pageIndex
					+ "&count=" + pageSize + "&catid=" + categoryId;
		}
		return url;
	}

	/**
	 * Returns a page count: count_pages from the response in media mode, or the number of parsed
	 * items in news mode. A null response returns 0 and leaves items untouched.
	 */
	@Override
	public int parseResponse(JSONObject respObj, int mode) {
		int pages = 0;
		JSONArray itemArray = null;
		if (respObj != null) {
			if (!newsMode) {
				// Media responses carry their rows in item; news responses nest them in
				// data.news_list.
				itemArray = respObj.optJSONArray("item");
			} else {
				itemArray = respObj.optJSONObject("data").optJSONArray("news_list");
			}
			if (!newsMode) {
				// Only a refresh clears; a load-more appends to the rows already shown.
				if (mode == MODE_REFRESH) {
					items.clear();
				}
			} else {
				if (mode == MODE_REFRESH) {
					items.clear();
				}
			}

			if (!newsMode) {
				for (int i = 0; i < itemArray.length(); i++) {
					JSONObject item = itemArray.optJSONObject(i);
					Map<String, Object> itemMap = new HashMap<String, Object>();
					// optString defaults keep every key present, with "" when absent, which
					// getView relies on.
					itemMap.put("name", item.optString("name", ""));
					itemMap.put("recommend_title", item.optString("name", ""));
					itemMap.put("lengh", item.optString("time_length", ""));
					itemMap.put("img_uri", item.optString("img_normal", ""));
					itemMap.put("recommend_img",
							item.optString("img_normal", ""));
					itemMap.put("recommend_info",
							item.optString("name", ""));
					itemMap.put("info", item.optString("desc", ""));
					itemMap.put("video_type", item.optString("video_type", ""));
					itemMap.put("category_id",
							item.optString("category_id", ""));
					itemMap.put("video_id", item.optString("video_id", ""));
					itemMap.put("file_type", item.optString("file_type", ""));
					// Set to the same count_pages for every row, so an empty item array leaves
					// pages at 0.
					pages = respObj.optInt("count_pages");
					items.add(itemMap);
					// loadBanner acts only in news mode, so in this branch the call changes
					// nothing.
					loadBanner(null);
				}
			} else {

				for (int i = 0; i < itemArray.length(); i++) {
					Map<String, Object> item = new HashMap<String, Object>();

					item.put("title",
							itemArray.optJSONObject(i).optString("title"));
					item.put("click",
							itemArray.optJSONObject(i).optString("clicks"));
					item.put("share", itemArray.optJSONObject(i)
							.optString("share"));
					item.put("img_url",
							itemArray.optJSONObject(i).optString("list_pic"));
					item.put("info",
							itemArray.optJSONObject(i).optString("summary"));
					item.put("content_url", itemArray.optJSONObject(i)
							.optString("content_url"));
					item.put("tid", itemArray.optJSONObject(i).optString("tid"));
					// Counts rows rather than pages, e.g. a response with 10 news rows returns 10.
					pages++;
					items.add(item);
				}
				// The banner is rebuilt from recommend_list once per response, after the rows are
				// added.
				loadBanner(respObj.optJSONObject("data").optJSONArray(
						"recommend_list"));
			}
		}
		return pages;
	}

	/**
	 * Rebuilds banner content and one indicator dot per banner item. The pager adapter is created
	 * once and reused; later calls replace its items.
	 */
	private void loadBanner(JSONArray array) {

		if (newsMode) {
			// Created only once. Given a null list, LoopBannerPagerAdapter makes its own list,
			// which getItems returns below.
			if (bannerAdapter == null) {
				bannerAdapter = new LoopBannerPagerAdapter(this.context, null,
						newsMode);
				bannerPager.setAdapter(bannerAdapter);
			}
			// setItemsFromJson clears the banner items first, so each response replaces the banner
			// rather than adding to it.
			bannerAdapter.setItemsFromJson(array);

			// These pager settings and a new BannerPageChangeListener are applied again on every
			// response.
			bannerPager.setInterval(SCROLL_INTERVAL);
			bannerPager.setCycling(true);
			bannerPager.startAutoScroll();
			bannerPager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_CYCLE);
			bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
			bannerList = bannerAdapter.getItems();

			// Old dots go first, so the dot count always equals bannerCount, which the page
			// listener uses as a modulus.
			hintLayout.removeAllViews();
			bannerCount = bannerList.size();
			for (int j = 0; j < bannerList.size(); j++) {
				// The dots start without an image; updateIndicator sets the selected or unselected
				// drawable right after.
				ImageView imageView = new ImageView(context);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				hintLayout.addView(imageView);
			}
			// Selects the first dot and shows the first banner item's title.
			updateIndicator(0);
		}

	}

	/**
	 * Pager positions past the list map back by modulus. With 3 dots, pos 7 selects dot 1 and
	 * shows bannerList item 1's title. With no dots the loop does nothing.
	 */
	final void updateIndicator(int pos) {
		// hintLayout is created only in news mode, so in media mode this does nothing.
		if (hintLayout != null) {
			for (int i = 0; i < hintLayout.getChildCount(); i++) {
				if (i == pos % hintLayout.getChildCount()) {
					((ImageView) hintLayout.getChildAt(i))
							.setImageResource(R.drawable.hint_selected);
					// The dot index doubles as the bannerList index, which holds because
					// loadBanner makes exactly one dot per bannerList entry.
					recommendView.setText(bannerList.get(pos % hintLayout.getChildCount()).get("title").toString());
				} else {
					((ImageView) hintLayout.getChildAt(i))
							.setImageResource(R.drawable.hint_unselected);
				}

			}

		}
	}

	

	/**
	 * Null observers are ignored, so only non-null ones reach the superclass.
	 */
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}

	}

}
