// Stand-in for Umeng social SDK com.umeng.socialize.bean.SocializeEntity: what a service shares and where it went.
package com.umeng.socialize.bean;

public class SocializeEntity {
	private final String descriptor;
	private final String shareContent;
	private final SHARE_MEDIA platform;

	public SocializeEntity(String descriptor, String shareContent, SHARE_MEDIA platform) {
		this.descriptor = descriptor;
		this.shareContent = shareContent;
		this.platform = platform;
	}

	public String getDescriptor() {
		return descriptor;
	}

	public String getShareContent() {
		return shareContent;
	}

	public SHARE_MEDIA getPlatform() {
		return platform;
	}
}
