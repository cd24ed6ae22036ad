// Stand-in for ijkplayer's widget tv.danmaku.ijk.media.widget.VideoView: the work is handed on to android.widget.VideoView.
package tv.danmaku.ijk.media.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Plays through Android's MediaPlayer rather than ijkplayer's FFmpeg-based player, so the formats
 * and streams it opens can differ.
 */
public class VideoView extends android.widget.VideoView {
	public VideoView(Context context) {
		super(context);
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
