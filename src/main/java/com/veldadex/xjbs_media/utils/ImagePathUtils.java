/*
 * Maps a remote image URL to local paths under the chat SDK's image directory, keeping only the
 * last path segment as the file name.
 */
package com.veldadex.xjbs_media.utils;

import com.easemob.util.EMLog;
import com.easemob.util.PathUtil;

public class ImagePathUtils {
	public static String getImagePath(String remoteUrl) {
	    // If there is no slash, lastIndexOf returns -1, so the start index is 0 and the whole
	    // string becomes the name.
	    String imageName = remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1, remoteUrl.length());
	    String path =  PathUtil.getInstance().getImagePath()+"/"+imageName;
	    EMLog.d("msg", "image path:" + path);
	    return path;
	}
	
	public static String getThumbnailPath(String uri){
		String thumbRemoteUrl = uri.substring(uri.lastIndexOf("/") + 1, uri.length());
	    // The literal "th" is put in front of the name, so ".../a.jpg" gives imageDir/tha.jpg,
	    // apart from the full image's imageDir/a.jpg.
	    String thumbnailPath = PathUtil.getInstance().getImagePath()+ "/" + "th" + thumbRemoteUrl;
	    EMLog.d("msg", "thum image path:" + thumbnailPath);
	    return thumbnailPath;
	}
}
