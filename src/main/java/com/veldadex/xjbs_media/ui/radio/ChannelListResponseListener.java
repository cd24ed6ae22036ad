/*
 * Turns the channel-list response into the radio screen's data and list adapter. The channel_list
 * array is stored as both epgJson and channelsJson. The server's now_time seeds minuteOfDay, and
 * every programme's start minute is added to programStarts so TimeTickRunnable can match against
 * it. Each channel becomes a map of name, URL, type, id, now_time's time part and its raw epg
 * string, kept in radio.items. A RadioListAdapter is then built over these and attached to the
 * list view and the Main host, and initialized is set before message 2 is sent to the handler.
 */
package com.veldadex.xjbs_media.ui.radio;

import com.android.volley.Response;
import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.adapter.RadioListAdapter;
import com.veldadex.xjbs_media.common.Main;
import com.veldadex.xjbs_media.utils.ProgressDialogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class ChannelListResponseListener implements Response.Listener<JSONObject> {

    final RadioHandler host;

    ChannelListResponseListener(RadioHandler host) {
        this.host = host;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A null response does nothing and leaves the progress dialog showing. An empty channel
        // list dismisses the dialog but builds no adapter.
        if (response != null) {
            ProgressDialogUtils.dismissProgressDialog();
            host.radio.epgJson = response.optJSONArray("channel_list");
            host.radio.channelsJson = host.radio.epgJson;
            if (host.radio.epgJson.length() != 0) {
                String nowTime = response.optString("now_time", "");
                // now_time must contain a space, because nowParts[1] is read below. Without a
                // space that access throws.
                String[] nowParts = nowTime.split(" ");
                // minuteOfDay is minutes since midnight, taken from the part of now_time after the
                // first space, which must start "HH:mm". For example "14:35" gives 14*60+35 = 875.
                host.radio.minuteOfDay = Integer.valueOf(nowParts[1].substring(0, 2)) * 60 + Integer.valueOf(nowParts[1].substring(3, 5));
                for (int i = 0; i < host.radio.epgJson.length(); i++) {
                    JSONObject jsonObject = host.radio.epgJson.optJSONObject(i);
                    Map<String, Object> dataMap = new HashMap<String, Object>();
                    dataMap.put("name", jsonObject.optString("channel_name", ""));
                    // Every channel gets the same time string, the second space-separated part of
                    // now_time.
                    dataMap.put("nowTime", nowParts[1]);
                    dataMap.put("url", jsonObject.optString("stream_url", ""));
                    dataMap.put("channel_type", jsonObject.optString("channel_type", ""));
                    dataMap.put("channel_id", jsonObject.optString("channel_id", ""));
                    JSONArray epgArray = jsonObject.optJSONArray("epg");
                    for (int j = 0; j < epgArray.length(); j++) {
                        JSONObject json = epgArray.optJSONObject(j);
                        Map<String, String> epgMap = new HashMap<String, String>();
                        epgMap.put("is_current", json.optString("is_current", ""));
                        epgMap.put("living", json.optString("name", ""));
                        epgMap.put("begin_time", json.optString("begin_time_short", ""));
                        epgMap.put("end_time", json.optString("end_time_short", ""));
                        JSONArray compereArray = json.optJSONArray("compere_list");
                        // The programme start uses the same minutes-since-midnight scale as
                        // minuteOfDay, so TimeTickRunnable can compare them. For example "08:30"
                        // gives 510.
                        int time = Integer.valueOf(json.optString("begin_time_short", "").substring(0, 2)) * 60 + Integer.valueOf(json.optString("begin_time_short", "").substring(3, 5));
                        // programStarts is only appended to, so it collects the programme starts
                        // of all channels, duplicates included.
                        host.radio.programStarts.add(time);
                        for (int k = 0; k < compereArray.length(); k++) {
                            JSONObject compere = compereArray.optJSONObject(k);
                            Map<String, String> compereMap = new HashMap<String, String>();
                            compereMap.put("compere_id", compere.optString("compere_id", ""));
                            compereMap.put("compere_name", compere.optString("compere_name", ""));
                            compereMap.put("sex", compere.optString("sex", ""));
                            compereMap.put("compere_pic", compere.optString("compere_pic", ""));
                        }
                        epgMap.put("compere_list", json.optString("compere_list", ""));
                    }
                    // The epg value is stored as the string form of the JSON array. The adapter
                    // receives the parsed epgJson separately.
                    dataMap.put("epg", jsonObject.optString("epg", ""));
                    host.radio.items.add(dataMap);
                }

                // Radio.currentIndex is a static field, so the row last chosen in
                // ChannelCheckClickListener is passed as the adapter's initial index.
                host.radio.adapter = new RadioListAdapter(host.radio.getHostContext(), R.layout.item_radio, host.radio.handler,
                        host.radio.items, host.radio.epgJson, Radio.currentIndex, host.radio.activity);
                host.radio.listView.setAdapter(host.radio.adapter);
                ((Main) host.radio.getHostContext()).setAdapter(host.radio.adapter);
                host.radio.adapter.bindListView(host.radio.listView);
                host.radio.adapter.setPlayClickListener(host.radio.itemClickListener);

                host.radio.adapter.notifyDataSetChanged();
                // initialized is set only after the adapter is attached and its click listener is
                // set.
                host.radio.initialized = true;
                host.radio.handler.sendEmptyMessage(2);
            }
        }
    }

}
