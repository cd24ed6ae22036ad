package com.veldadex.xjbs_media.ui;

import org.videolan.vlc.WeakHandler;

/**
 * Keeps its owner in its own field, apart from the NewsPro given to the superclass.
 */
class NewsHandler extends WeakHandler<NewsPro> {

	final NewsPro owner;

	NewsHandler(NewsPro newspro, NewsPro newspro1) {
		super(newspro1);
		owner = newspro;
	}
}
