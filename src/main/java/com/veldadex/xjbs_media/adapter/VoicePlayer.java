/*
 * Plays one voice chat message when its bubble is clicked. The static isPlaying and current track
 * the player that is sounding, and the hosting RadioChatActivity's playMsgId holds its message id.
 * onClick stops any current playback first. It then plays the local file for a sent message or a
 * fully downloaded received one. For a download that is in progress or has failed, it shows a
 * toast, and for a failure it also starts FetchMessageTask. play routes audio to the speaker or
 * earpiece, starts the animated icon, and marks received messages read and listened. stopPlaying
 * and VoicePlayCompletionListener undo this and redraw the adapter.
 */
package com.veldadex.xjbs_media.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.ui.radio.RadioChatActivity;

import java.io.File;

public class VoicePlayer implements View.OnClickListener {

	/**
	 * Static, so shared by all instances. onClick reads it to stop whichever message is playing
	 * before starting another.
	 */
	public static boolean isPlaying = false;
	public static VoicePlayer current = null;
	/**
	 * Set only by startAnimation. stopPlaying calls stop on it without a null check, so it must
	 * follow a play that reached startAnimation.
	 */
	private AnimationDrawable animation = null;
	MediaPlayer mediaPlayer = null;
	EMMessage message;
	VoiceMessageBody voiceBody;
	ImageView voiceImage;
	ImageView unreadIcon;
	BaseAdapter adapter;
	Activity activity;
	private EMMessage.ChatType chatType;
 	
	public VoicePlayer(EMMessage message, ImageView voiceImage,
			ImageView unreadIcon, BaseAdapter adapter, Activity activity,String username ) {
		super();
		this.message = message;
		// The message body must be a VoiceMessageBody, or the cast throws.
		this.voiceBody = (VoiceMessageBody) message.getBody();
		this.unreadIcon = unreadIcon;
		this.adapter = adapter;
		this.voiceImage = voiceImage;
		this.activity = activity;
		this.chatType=message.getChatType();
	}

	/**
	 * Restores the still icon for the message's direction, stops and releases the player if one is
	 * held, clears isPlaying and the activity's playMsgId, and redraws the list.
	 */
	public void stopPlaying(){
		animation.stop();
		if (message.direct == EMMessage.Direct.RECEIVE) {
			voiceImage.setImageResource(R.drawable.chatfrom_voice_playing);
		} else {
			voiceImage.setImageResource(R.drawable.chatto_voice_playing);
		}
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		isPlaying = false;
		((RadioChatActivity)activity).playMsgId = null;
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Returns without any message if the file is missing. The activity must be a
	 * RadioChatActivity, because playMsgId is set on it before playback starts.
	 */
	public void play(String filePath) {
        if(!(new File(filePath).exists())) {
            return;
        }
		((RadioChatActivity)activity).playMsgId = message.getMsgId();
		AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        
        mediaPlayer = new MediaPlayer();
        // With the speaker option on, audio plays on the ring stream in normal mode. Otherwise it
        // uses the voice-call stream in call mode with the speakerphone off, which routes it to
        // the earpiece.
        if (EMChatManager.getInstance().getChatOptions().getUseSpeaker()) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        } else {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        }
		try {
			mediaPlayer.setDataSource(filePath);
			// prepare() is synchronous. isPlaying and current are set only after it succeeds; any
			// exception in this block releases the player and clears playMsgId.
			mediaPlayer.prepare();
			mediaPlayer.setOnCompletionListener(new VoicePlayCompletionListener(this));
			isPlaying = true;
			current = this;
			mediaPlayer.start();
			startAnimation();
			// 如果是接收的消息
			if (message.direct == EMMessage.Direct.RECEIVE) {
				// If sending the read receipt throws, isAcked is reset, so a later play tries
				// again.
				try {
					// 设置成为已读
					if (!message.isAcked) {
						message.isAcked = true;
						// The read receipt is sent only outside group chats. In a group chat,
						// isAcked is still set locally.
						if (chatType != EMMessage.ChatType.GroupChat)
							EMChatManager.getInstance().ackMessageRead(
									message.getFrom(), message.getMsgId());
					}
				} catch (Exception e) {
					message.isAcked = false;
				}
				// The unread dot is hidden and the message marked listened only while that dot is
				// visible.
				if (!message.isListened() && unreadIcon != null && unreadIcon.getVisibility() == View.VISIBLE) {
					// 隐藏自己未播放这条语音消息的标志
					unreadIcon.setVisibility(View.INVISIBLE);
					EMChatManager.getInstance().setMessageListened(message);
				}

			}

		} catch (Exception e) {
			// mediaPlayer is nulled so a later stopPlaying skips stop and release.
			mediaPlayer.release();
			mediaPlayer = null;
			((RadioChatActivity)activity).playMsgId = null;
		}
	}
	
	private void startAnimation(){
		if (message.direct == EMMessage.Direct.RECEIVE) {
			voiceImage.setImageResource(R.anim.voice_from_icon);
		} else {
			voiceImage.setImageResource(R.anim.voice_to_icon);
		}
		// The anim resources must give animation-list drawables, since getDrawable is cast to
		// AnimationDrawable.
		animation = (AnimationDrawable) voiceImage.getDrawable();
		animation.start();
	}
	
	@Override
	public void onClick(View view) {
		String downloadingText = activity.getResources().getString(R.string.Is_download_voice_click_later);
		// A click on the message that is already playing only stops it, so the bubble acts as a
		// toggle. A click on another message stops the current one and goes on to play this one.
		if (isPlaying) {
			if(((RadioChatActivity)activity).playMsgId!= null && ((RadioChatActivity)activity).playMsgId.equals(message.getMsgId())){
				current.stopPlaying();
				return ;
			}
			current.stopPlaying();
			
		}

		// A sent message plays its local file directly. A received one plays only once its status
		// is SUCCESS and the file exists.
		if (message.direct == EMMessage.Direct.SEND) {
			// 本地文件地址
			play(voiceBody.getLocalUrl());
		} else {
			if (message.status == EMMessage.Status.SUCCESS) {
				File file = new File(voiceBody.getLocalUrl());
				if (file.exists() && file.isFile()) {
					play(voiceBody.getLocalUrl());
				} else {
					// Nothing plays in this case; the message only goes to standard error.
					System.err.println("file not exist");
				}

			} else if (message.status == EMMessage.Status.INPROGRESS) {
				Toast.makeText(activity, downloadingText,Toast.LENGTH_SHORT).show();
			} else if (message.status == EMMessage.Status.FAIL) {
				// A failed download shows the same toast and starts a refetch. FetchMessageTask
				// redraws the list when it finishes.
				Toast.makeText(activity, downloadingText,Toast.LENGTH_SHORT).show();
				new FetchMessageTask(this).execute();
			}

		}
	}

}
