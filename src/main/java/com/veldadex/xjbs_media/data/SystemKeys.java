/*
 * Shared string keys and flags. The two item names are usernames to which UserDao.loadAll gives an
 * empty header.
 */
package com.veldadex.xjbs_media.data;

/**
 * 系统预定义数据
 * 
 */
public class SystemKeys {

	public static final String NEW_FRIENDS_ITEM = "item_new_friends";
	public static final String GROUPS_ITEM = "item_groups";
	/**
	 * 语音通话
	 */
	public static final String VOICE_CALL_FLAG = "is_voice_call";
	// 视频通话
	public static final String VIDEO_CALL_FLAG = "is_video_call";
	public static final String ACCOUNT_REMOVED_FLAG = "account_removed";
}
