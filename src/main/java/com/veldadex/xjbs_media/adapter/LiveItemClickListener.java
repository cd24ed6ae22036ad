/*
 * Handles taps on the live radio list: when the chat service reports a login, it builds a
 * RadioChatActivity intent from the tapped row and requests that channel's account list, and the
 * two listeners finish the launch; otherwise a login toast is shown. The intent is kept on the
 * adapter rather than passed along, because LiveHistoryResponseListener reads it from there when
 * the reply arrives.
 */
package com.veldadex.xjbs_media.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.veldadex.xjbs_media.common.CommonUtils;
import com.veldadex.xjbs_media.common.MyApplication;
import com.veldadex.xjbs_media.easemob.EaseMobHelper;
import com.veldadex.xjbs_media.ui.radio.RadioChatActivity;

class LiveItemClickListener implements AdapterView.OnItemClickListener {
	final RadioListAdapter radioListAdapter;

	LiveItemClickListener(RadioListAdapter radioListAdapter) {
		this.radioListAdapter = radioListAdapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (EaseMobHelper.getInstance().isLoggedIn()) {
			radioListAdapter.intent = new Intent(radioListAdapter.context, RadioChatActivity.class);
			radioListAdapter.intent.putExtra("name",
					(String) radioListAdapter.items.get(position).get("name"));
			radioListAdapter.intent.putExtra("url",
					(String) radioListAdapter.items.get(position).get("url"));
			radioListAdapter.intent.putExtra("channel_id",
					(String) radioListAdapter.items.get(position).get("channel_id"));
			// For channel_id 12 the URL is liveAccountListUrl followed by &nns_live_id=12.
			CommonUtils.requestJsonObject(radioListAdapter.context,
					MyApplication.liveAccountListUrl
							+ "&nns_live_id="
							+ radioListAdapter.items.get(position).get(
									"channel_id"),
					new LiveHistoryResponseListener(LiveItemClickListener.this),
					new LiveHistoryErrorListener(LiveItemClickListener.this));
		}else{
			Toast.makeText(radioListAdapter.context, "还没有登录哦，快去登录吧！", Toast.LENGTH_SHORT).show();
		}
	}
}
