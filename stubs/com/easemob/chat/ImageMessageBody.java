// Stand-in for Easemob chat SDK 2.x com.easemob.chat.ImageMessageBody: an image file.
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends FileMessageBody {
	public ImageMessageBody(File imageFile) {
		super(imageFile);
	}
}
