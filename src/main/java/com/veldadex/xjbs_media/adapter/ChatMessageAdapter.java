/*
 * Drives a chat list from the messages array. The array starts empty, so getCount is 0 until it is
 * replaced. refresh posts the empty message 0 to a ChatMessageHandler made on this adapter.
 * getView reuses rows through ChatItemHolder, lays each row out by message direction, and fills it
 * as either a voice row, whose tap goes to a VoicePlayer, or a text or emoji row. Binding a row
 * for one of the user's messages still in CREATE status starts the actual send, with a
 * ChatCallback that gets this adapter and the row's holder.
 */
package com.veldadex.xjbs_media.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.veldadex.xjbs_media.R;

import java.util.List;

/**
 * Rows of the conversations with a channel's hosts, in time order. A message of the user's that
 * has not been sent yet is sent when its row is shown; the row's status view stays up until the
 * send ends.
 */
public class ChatMessageAdapter extends BaseAdapter {
	/** The attribute of a message that is an emoji. */
	public static final String FACE = "em_is_big_expression";

	Activity activity;
	List<EMConversation> conversations;
	/**
	 * Empty rather than null, so getCount and getItem work before the first refresh.
	 */
	EMMessage[] messages = new EMMessage[0];
	private Handler handler = new ChatMessageHandler(this);

	public ChatMessageAdapter(Activity activity, List<EMConversation> conversations) {
		this.activity = activity;
		this.conversations = conversations;
	}

	/**
	 * Re-reads the conversations on the UI thread and redraws.
	 */
	public void refresh() {
		handler.sendEmptyMessage(0);
	}

	@Override
	public int getCount() {
		return messages.length;
	}

	@Override
	public Object getItem(int position) {
		return messages[position];
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id does not follow its message when the array is
		// replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatItemHolder holder;
		// A row is inflated only when there is none to recycle; the holder cached as its tag saves
		// the findViewById calls when a row is reused.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_chat, null);
			holder = new ChatItemHolder();
			holder.textView = (TextView) convertView.findViewById(R.id.chat_text);
			holder.voiceView = (ImageView) convertView.findViewById(R.id.chat_voice);
			holder.unreadView = (ImageView) convertView.findViewById(R.id.chat_unread);
			holder.statusView = convertView.findViewById(R.id.chat_status);
			holder.failView = convertView.findViewById(R.id.chat_fail);
			convertView.setTag(holder);
		} else {
			holder = (ChatItemHolder) convertView.getTag();
		}
		EMMessage message = messages[position];
		// Sent messages align right and received ones left.
		holder.textView.setGravity(message.direct == EMMessage.Direct.SEND ? Gravity.RIGHT : Gravity.LEFT);
		// The user's own row stands on the right as a whole: its picture or voice icon follows the text.
		((ViewGroup) convertView).removeView(holder.voiceView);
		((ViewGroup) convertView).addView(holder.voiceView, message.direct == EMMessage.Direct.SEND ? 1 : 0);
		if (message.getType() == EMMessage.Type.VOICE) {
			// A voice row shows the length followed by a double quote, e.g. a length of 12 shows
			// as 12".
			holder.textView.setText(((VoiceMessageBody) message.getBody()).getLength() + "\"");
			holder.voiceView.setVisibility(View.VISIBLE);
			holder.voiceView.setImageResource(message.direct == EMMessage.Direct.RECEIVE ? R.drawable.chatfrom_voice_playing : R.drawable.chatto_voice_playing);
			// The unread marker shows only for received voice messages not yet listened to;
			// INVISIBLE keeps its space so the row does not shift.
			holder.unreadView.setVisibility(message.direct == EMMessage.Direct.RECEIVE && !message.isListened() ? View.VISIBLE : View.INVISIBLE);
			// A new VoicePlayer is made on every bind with this row's views and the sender, so a
			// recycled row does not carry the previous message's player.
			convertView.setOnClickListener(new VoicePlayer(message, holder.voiceView, holder.unreadView, this, activity, message.getFrom()));
		} else {
			// An emoji goes to the hosts as the text naming its drawable and shows as that picture.
			String text = ((TextMessageBody) message.getBody()).getMessage();
			boolean face = message.getBooleanAttribute(FACE, false);
			holder.textView.setText(face ? "" : text);
			if (face) {
				// getIdentifier finds the drawable by the message text and returns 0 when no
				// drawable has that name.
				holder.voiceView.setImageResource(activity.getResources().getIdentifier(text, "drawable", activity.getPackageName()));
			}
			holder.voiceView.setVisibility(face ? View.VISIBLE : View.GONE);
			holder.unreadView.setVisibility(View.GONE);
			// Clears a voice listener left over from a recycled row.
			convertView.setOnClickListener(null);
		}
		// The status view shows while the message is created or in progress; any other status
		// hides it but keeps its space.
		holder.statusView.setVisibility(message.status == EMMessage.Status.INPROGRESS || message.status == EMMessage.Status.CREATE ? View.VISIBLE : View.INVISIBLE);
		holder.failView.setVisibility(message.status == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
		// Only the user's own messages still in CREATE are handed to sendMessage; once a message's
		// status has moved past CREATE, later binds skip it.
		if (message.direct == EMMessage.Direct.SEND && message.status == EMMessage.Status.CREATE) {
			EMChatManager.getInstance().sendMessage(message, new ChatCallback(this, holder));
		}
		return convertView;
	}

	static class ChatItemHolder {
		TextView textView;
		ImageView voiceView;
		ImageView unreadView;
		View statusView;
		View failView;
	}
}
