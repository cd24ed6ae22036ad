// Stand-in for ijkplayer's widget tv.danmaku.ijk.media.widget.MediaController: android.widget.MediaController showing the view of makeControllerView, whose mediacontroller_* controls it drives.
package tv.danmaku.ijk.media.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

public class MediaController extends android.widget.MediaController {
	private static final int SEEK_MAX = 1000;
	private MediaPlayerControl player;

	public MediaController(Context context) {
		super(context);
	}

	/**
	 * setAnchorView adds the view makeControllerView returns; a subclass that inflates into this
	 * controller returns the controller itself, whose controls are already in place.
	 */
	@Override
	public void addView(View child, ViewGroup.LayoutParams params) {
		if (child != this) {
			super.addView(child, params);
		}
	}

	@Override
	public void setMediaPlayer(MediaPlayerControl player) {
		super.setMediaPlayer(player);
		this.player = player;
	}

	@Override
	public void setAnchorView(View view) {
		super.setAnchorView(view);
		View playPause = control("mediacontroller_play_pause");
		if (playPause != null) {
			playPause.setOnClickListener(v -> {
				if (player.isPlaying()) {
					player.pause();
				} else {
					player.start();
				}
				show();
			});
		}
		SeekBar seekBar = (SeekBar) control("mediacontroller_seekbar");
		if (seekBar != null) {
			seekBar.setMax(SEEK_MAX);
			seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
					if (fromUser) {
						player.seekTo((int) ((long) player.getDuration() * progress / SEEK_MAX));
						refresh();
					}
				}

				@Override
				public void onStartTrackingTouch(SeekBar bar) {
				}

				@Override
				public void onStopTrackingTouch(SeekBar bar) {
				}
			});
		}
	}

	@Override
	public void show(int timeout) {
		super.show(timeout);
		// The mediacontroller_* controls are brought up to date only here and on a user's seek,
		// not on a timer while shown as in ijkplayer's controller, so the time and bar stand still
		// during playback.
		refresh();
	}

	/** Shows the player's state: play/pause selected while playing, the position and the times. */
	private void refresh() {
		if (player == null) {
			return;
		}
		int position = player.getCurrentPosition();
		int duration = player.getDuration();
		View playPause = control("mediacontroller_play_pause");
		if (playPause != null) {
			playPause.setSelected(player.isPlaying());
		}
		SeekBar seekBar = (SeekBar) control("mediacontroller_seekbar");
		if (seekBar != null && duration > 0) {
			seekBar.setProgress((int) ((long) position * SEEK_MAX / duration));
		}
		TextView current = (TextView) control("mediacontroller_time_current");
		if (current != null) {
			current.setText(time(position));
		}
		TextView total = (TextView) control("mediacontroller_time_total");
		if (total != null) {
			total.setText(time(duration));
		}
	}

	private View control(String name) {
		return findViewById(getResources().getIdentifier(name, "id", getContext().getPackageName()));
	}

	private static String time(int millis) {
		int seconds = Math.max(millis, 0) / 1000;
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}
}
