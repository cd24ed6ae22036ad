// Stand-in for Easemob chat SDK 2.x com.easemob.EMCallBack: the answer to a login, logout or send.
package com.easemob;

public interface EMCallBack {
	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
