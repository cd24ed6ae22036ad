// Stand-in for the jialin chat UI library's com.jialin.chat.MessageInputToolBox: the chat input bar (text and send, voice, emoji, play), built in code.
package com.jialin.chat;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A bar with a voice/keyboard switch, the text field or the hold-to-talk button, the emoji, send
 * and play buttons; under it the emoji panel, its categories above the emoji of the one chosen.
 */
public class MessageInputToolBox extends LinearLayout {
	private final EditText editText;
	private final TextView voiceButton;
	private final Button playButton;
	private final LinearLayout emojiPanel;
	private final LinearLayout categoryBar;
	private final GridView emojiGrid;
	private ChatListener listener;

	public MessageInputToolBox(Context context) {
		this(context, null);
	}

	public MessageInputToolBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		Button voiceSwitch = button("语音");
		editText = new EditText(context);
		voiceButton = new TextView(context);
		voiceButton.setText("按住 说话");
		voiceButton.setGravity(Gravity.CENTER);
		voiceButton.setBackgroundColor(Color.LTGRAY);
		voiceButton.setPadding(0, 20, 0, 20);
		voiceButton.setVisibility(GONE);
		Button emojiButton = button("表情");
		Button sendButton = button("发送");
		playButton = button("播放");
		bar.addView(voiceSwitch);
		bar.addView(editText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		bar.addView(voiceButton, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		bar.addView(emojiButton);
		bar.addView(sendButton);
		bar.addView(playButton);
		addView(bar);
		emojiPanel = new LinearLayout(context);
		emojiPanel.setOrientation(VERTICAL);
		emojiPanel.setVisibility(GONE);
		categoryBar = new LinearLayout(context);
		emojiGrid = new GridView(context);
		emojiGrid.setNumColumns(7);
		emojiPanel.addView(categoryBar);
		emojiPanel.addView(emojiGrid);
		addView(emojiPanel);

		voiceSwitch.setOnClickListener(v -> {
			boolean voice = voiceButton.getVisibility() != VISIBLE;
			voiceButton.setVisibility(voice ? VISIBLE : GONE);
			editText.setVisibility(voice ? GONE : VISIBLE);
			voiceSwitch.setText(voice ? "键盘" : "语音");
			collapse();
		});
		emojiButton.setOnClickListener(v -> emojiPanel.setVisibility(emojiPanel.getVisibility() == VISIBLE ? GONE : VISIBLE));
		sendButton.setOnClickListener(v -> {
			String text = editText.getText().toString();
			if (listener != null && text.trim().length() > 0) {
				listener.onSelfMessage(text);
				editText.setText("");
			}
		});
		playButton.setOnClickListener(v -> {
			if (listener != null) {
				listener.onTogglePlay(0);
			}
		});
		emojiGrid.setOnItemClickListener((parent, view, position, id) -> {
			if (listener != null) {
				listener.onPeerMessage((String) parent.getItemAtPosition(position));
			}
		});
	}

	private Button button(String text) {
		Button button = new Button(getContext());
		button.setText(text);
		return button;
	}

	/** The hold-to-talk button, shown in voice mode. */
	public TextView getVoiceButton() {
		return voiceButton;
	}

	public void setMessageListener(ChatListener listener) {
		this.listener = listener;
	}

	/** Emoji names by category; each key is the category icon's drawable id, each name an emoji drawable's. */
	public void setEmojiData(Map<Integer, List<String>> emojiData) {
		categoryBar.removeAllViews();
		for (Map.Entry<Integer, List<String>> category : emojiData.entrySet()) {
			ImageView icon = new ImageView(getContext());
			icon.setImageResource(category.getKey());
			icon.setPadding(10, 6, 10, 6);
			icon.setOnClickListener(v -> showEmoji(category.getValue()));
			categoryBar.addView(icon);
		}
		if (!emojiData.isEmpty()) {
			showEmoji(emojiData.values().iterator().next());
		}
	}

	private void showEmoji(List<String> names) {
		emojiGrid.setAdapter(new ArrayAdapter<String>(getContext(), 0, new ArrayList<String>(names)) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				String name = getItem(position);
				int id = getResources().getIdentifier(name, "drawable", getContext().getPackageName());
				if (id != 0) {
					ImageView image = new ImageView(getContext());
					image.setImageResource(id);
					return image;
				}
				TextView text = new TextView(getContext());
				text.setText(name);
				return text;
			}
		});
	}

	/** The play button shows the state of playback. */
	public void setPlayingState(boolean playing) {
		playButton.setSelected(playing);
		playButton.setText(playing ? "暂停" : "播放");
	}

	/** Closes the emoji panel and the soft keyboard. */
	public void collapse() {
		emojiPanel.setVisibility(GONE);
		InputMethodManager input = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		input.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
}
