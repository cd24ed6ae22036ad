// Stand-in for Umeng social SDK com.umeng.socialize.bean.SHARE_MEDIA: the sign-in and share platforms.
package com.umeng.socialize.bean;

/**
 * Only six platforms, whereas Umeng's enum lists more.
 */
public enum SHARE_MEDIA {
	SINA, TENCENT, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
