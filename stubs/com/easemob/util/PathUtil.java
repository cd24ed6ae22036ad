// Stand-in for Easemob chat SDK 2.x com.easemob.util.PathUtil: the folders where chat files are kept.
package com.easemob.util;

import android.app.ActivityThread;

import java.io.File;

public class PathUtil {
	private static final PathUtil INSTANCE = new PathUtil();

	public static PathUtil getInstance() {
		return INSTANCE;
	}

	/** The chat image folder under the app's files, made when missing. */
	public File getImagePath() {
		File dir = new File(ActivityThread.currentApplication().getFilesDir(), "image");
		dir.mkdirs();
		return dir;
	}
}
