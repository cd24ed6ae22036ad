// Stand-in for the jialin chat UI library's com.jialin.chat.ChatMessageAdapter: lists ChatMessages as chat rows built in code.
package com.jialin.chat;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ChatMessageAdapter extends BaseAdapter {
	private final Context context;
	private final List<ChatMessage> messages;
	private View.OnClickListener clickListener;

	public ChatMessageAdapter(Context context, List<ChatMessage> messages) {
		this.context = context;
		this.messages = messages;
	}

	public List<ChatMessage> getMessages() {
		return messages;
	}

	/** Called with a voice row's bubble, tagged with its ChatMessage. */
	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public ChatMessage getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** Own messages on the right, others on the left: sender and time above the bubble, the state beside it. */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatMessage message = messages.get(position);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.VERTICAL);
		row.setGravity(message.isSend ? Gravity.RIGHT : Gravity.LEFT);
		row.setPadding(12, 6, 12, 6);
		TextView header = new TextView(context);
		header.setTextColor(Color.GRAY);
		header.setText(message.fromUserName + "  " + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(message.time));
		row.addView(header);
		LinearLayout line = new LinearLayout(context);
		line.setGravity(Gravity.CENTER_VERTICAL);
		View bubble = bubble(message);
		bubble.setBackgroundColor(message.isSend ? Color.rgb(0xB8, 0xE6, 0x8A) : Color.WHITE);
		bubble.setTag(message);
		if (message.type == ChatMessage.MESSAGE_TYPE_VOICE && clickListener != null) {
			bubble.setOnClickListener(clickListener);
		}
		line.addView(bubble);
		if (message.state != ChatMessage.MESSAGE_STATE_SUCCESS) {
			TextView state = new TextView(context);
			state.setTextColor(message.state == ChatMessage.MESSAGE_STATE_FAIL ? Color.RED : Color.GRAY);
			state.setText(message.state == ChatMessage.MESSAGE_STATE_FAIL ? " ! " : " … ");
			line.addView(state, message.isSend ? 0 : line.getChildCount());
		}
		row.addView(line);
		return row;
	}

	private View bubble(ChatMessage message) {
		if (message.type == ChatMessage.MESSAGE_TYPE_PHOTO || message.type == ChatMessage.MESSAGE_TYPE_FACE) {
			ImageView image = new ImageView(context);
			if (message.type == ChatMessage.MESSAGE_TYPE_PHOTO) {
				try (InputStream in = context.getAssets().open(message.content)) {
					image.setImageBitmap(BitmapFactory.decodeStream(in));
					return image;
				} catch (IOException e) {
					// no such asset: the name is shown instead
				}
			} else {
				int id = context.getResources().getIdentifier(message.content, "drawable", context.getPackageName());
				if (id != 0) {
					image.setImageResource(id);
					return image;
				}
			}
		}
		TextView text = new TextView(context);
		text.setTextColor(Color.BLACK);
		text.setPadding(16, 10, 16, 10);
		text.setText(message.type == ChatMessage.MESSAGE_TYPE_VOICE ? "\u25B6 " + message.content + "''"
				: message.type == ChatMessage.MESSAGE_TYPE_TEXT ? message.content : "[" + message.content + "]");
		return text;
	}
}
