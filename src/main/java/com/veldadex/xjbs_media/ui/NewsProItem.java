/*
 * Passes the second NewsPro to WeakHandler and keeps the first in the owner field.
 */
package com.veldadex.xjbs_media.ui;

import org.videolan.vlc.WeakHandler;

class NewsProItem extends WeakHandler<NewsPro> {

	final NewsPro owner;

	NewsProItem(NewsPro newspro, NewsPro newspro1) {
		super(newspro1);
		owner = newspro;
	}
}
