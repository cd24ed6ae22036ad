/*
 * On message 0, leaves the Adv splash screen by starting Main and finishing Adv, so Back does not
 * return to the splash. Other messages are ignored.
 */
package com.veldadex.xjbs_media.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.veldadex.xjbs_media.common.Main;

class SplashHandler extends Handler{
	@Override
	public void handleMessage(Message msg)
    {
        switch(msg.what)
        {
        case 0:
           Intent intent = new Intent(activity, Main.class);
            activity.startActivity(intent);
            activity.finish();
            break;
        }
    }
	

	SplashHandler(Adv adv)
	{
		activity=adv;
		
	}
	final Adv activity;
}
