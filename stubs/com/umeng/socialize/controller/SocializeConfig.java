// Stand-in for Umeng social SDK com.umeng.socialize.controller.SocializeConfig: the SSO handlers known to the SDK.
package com.umeng.socialize.controller;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

public class SocializeConfig {
	private static final SocializeConfig CONFIG = new SocializeConfig();
	private final List<UMSsoHandler> handlers = new ArrayList<UMSsoHandler>();

	public static SocializeConfig getSocializeConfig() {
		return CONFIG;
	}

	public synchronized void setSsoHandler(UMSsoHandler handler) {
		handlers.remove(getSsoHandler(handler.getRequstCode()));
		handlers.add(handler);
	}

	/** The handler waiting for this activity result, or null. */
	public synchronized UMSsoHandler getSsoHandler(int requestCode) {
		for (UMSsoHandler handler : handlers) {
			if (handler.getRequstCode() == requestCode) {
				return handler;
			}
		}
		return null;
	}
}
