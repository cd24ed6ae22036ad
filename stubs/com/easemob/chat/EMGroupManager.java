// Stand-in for Easemob chat SDK 2.x com.easemob.chat.EMGroupManager: chat groups (this in-process service has none).
package com.easemob.chat;

public class EMGroupManager {
	private static final EMGroupManager INSTANCE = new EMGroupManager();

	public static EMGroupManager getInstance() {
		return INSTANCE;
	}

	/** Loads the signed-in user's groups; the service keeps no groups, so there is nothing to load. */
	public void loadAllGroups() {
		if (EMChatManager.getInstance().getCurrentUser() == null) {
			throw new IllegalStateException("not logged in");
		}
	}
}
