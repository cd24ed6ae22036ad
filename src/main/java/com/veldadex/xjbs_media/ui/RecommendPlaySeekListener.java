/*
 * Adds nothing to SeekBarListener; RecommendPlay is passed up as the MediaBaseActivity whose
 * playInterface receives the seeks.
 */
package com.veldadex.xjbs_media.ui;

import com.veldadex.xjbs_media.ui.radio.SeekBarListener;

/**
 * Seeks the play service to where the user drags RecommendPlay's seek bar.
 */
class RecommendPlaySeekListener extends SeekBarListener {

	RecommendPlaySeekListener(RecommendPlay play) {
		super(play);
	}
}
