// Stand-in for Umeng social SDK com.umeng.socialize.sso.SinaSsoHandler: single sign-on with the Sina Weibo app.
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
	public SinaSsoHandler() {
		super(5650);
	}
}
