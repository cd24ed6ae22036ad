/*
 * Builds the EPG screen's day tabs and pager from the programme-guide response. One TextView tab
 * is made for each day array and tagged with a map holding that day's first begin_time. Each tab
 * is labelled through activity.formatDate, except the last, which is labelled 今天 and highlighted.
 * All tabs then take the width of the widest and are added to categoryContent. An EpgPagerAdapter
 * over the same day arrays is set on viewPager with the last day selected, and an
 * EpgScrollRunnable is posted to the tab strip.
 */
package com.veldadex.xjbs_media.ui.radio;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.veldadex.xjbs_media.adapter.EpgPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class EpgResponseListener implements Response.Listener<JSONObject> {

    final RadioEpgActivity activity;

    EpgResponseListener(RadioEpgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response != null) {
            activity.tabViews = new ArrayList<TextView>();
            // Only the first channel's epg is read. It must be an array of per-day arrays.
            // A response with no channel has no days.
            JSONArray channels = response.optJSONArray("channel");
            JSONArray array = channels == null || channels.optJSONObject(0) == null ? null : channels.optJSONObject(0).optJSONArray("epg");
            if (array != null) {
                int tag = 0;
                for (int i = 0; i <= array.length() - 1; i++) {
                    Map<String, String> dateMap = new HashMap<String, String>();
                    // A day with no programmes has no first entry to read, so it gets a fixed date
                    // instead. A null entry in place of a day array throws here.
                    if (array.optJSONArray(i).length() == 0)
                        dateMap.put("date", "2015-01-01");
                    else
                        dateMap.put("date", array.optJSONArray(i).optJSONObject(0).optString("begin_time"));

                    TextView tv = new TextView(activity);
                    tv.setTag(dateMap);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    tv.setLayoutParams(params);
                    tv.setTextSize(20);
                    tv.setTextColor(Color.BLACK);
                    tv.setGravity(Gravity.CENTER);
                    tv.setSingleLine();
                    // The last day is treated as today: it gets the pre-draw listener and starts
                    // highlighted.
                    if (i == array.length() - 1) {
                        tv.setPadding(10, 10, 10, 0);
                        tv.getViewTreeObserver().addOnPreDrawListener(new EpgPreDrawListener(this));
                        activity.highlightTab(tv, true);
                        tv.setText("今天");
                    } else {
                        tv.setPadding(10, 10, 10, 0);
                        tv.setText(activity.formatDate(dateMap.get("date")));
                    }
                    // tag starts at 0 and rises with i, so each tab's click listener gets the
                    // index of its matching pager page.
                    tv.setOnClickListener(activity.new ChannelTabClickListener(tag++));
                    activity.tabViews.add(tv);

                }
                // measure(0, 0) passes UNSPECIFIED specs, so each tab reports its natural text
                // width. The widest becomes tabWidth, which EpgPageChangeListener also uses as the
                // scroll step.
                int max = 0;
                for (TextView tv : activity.tabViews) {
                    tv.measure(0, 0);
                    if (tv.getMeasuredWidth() > max) {
                        max = tv.getMeasuredWidth();
                    }
                }
                activity.tabWidth = max;
                for (TextView tv : activity.tabViews) {
                    activity.categoryContent.addView(tv, new ViewGroup.LayoutParams(activity.tabWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                EpgPagerAdapter adapter = new EpgPagerAdapter(activity, array);
                activity.viewPager.setAdapter(adapter);
                // The last tab, today, is made the current page.
                int currentTab = activity.tabViews.size() - 1;
                activity.highlightTab(activity.tabViews.get(currentTab), true);
                activity.viewPager.setCurrentItem(currentTab);

                activity.categoryScrollView.post(new EpgScrollRunnable(this));
            }
        }
    }
}
