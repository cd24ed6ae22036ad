/*
 * Base for the app's activities. onCreate fetches the system notification manager that
 * showMessageNotification later uses, and the resume and start callbacks report to the chat
 * manager and the analytics agent. showMessageNotification builds a notification from a chat
 * message only while the app runs in the foreground, then posts and cancels it under one fixed ID.
 * back lets a layout's click handler close the screen.
 */
package com.veldadex.xjbs_media.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationCompat;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.util.EasyUtils;
import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.utils.AppUtils;

/**
 * Description：Activity的基类
 
 */
public class BaseActivity extends FragmentActivity {

	/**
	 * 通知栏ID
	 */
	private static final int NOTIFICATION_ID = 11;

	/**
	 * 通知栏管理器
	 */
	protected NotificationManager notificationManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept in a protected field so that subclasses and showMessageNotification share it. It is
		// null until onCreate runs.
		notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		EMChatManager.getInstance().activityResumed();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	/**
	 * 显示消息通知
	 */
	protected void showMessageNotification(EMMessage message) {

		if (EasyUtils.isAppRunningForeground(this)) {//前台运行，将通知消除
			int smallIcon = getApplicationInfo().icon;

			long when = System.currentTimeMillis();//时间默认为当前时间
			NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setSmallIcon(smallIcon)
					.setWhen(when).setAutoCancel(true);
			

			//获取消息摘要
			String msgSummary = AppUtils.getMessageSummary(message, this);
			Resources r = getResources();

			if (message.getType() == EMMessage.Type.TXT) {//文本消息，将表情改为“表情”
				// Replaces bracketed tokens of two or three characters with the expression string,
				// so "hi [ab]" ends with that string in place of "[ab]".
				msgSummary = msgSummary.replaceAll("\\[.{2,3}\\]", r.getString(R.string.expression));
			}
			msgSummary = message.getFrom() + ": " + msgSummary;//“from: message”

			builder.setTicker(msgSummary);
			Intent msgIntent = new Intent(this, Main.class);
			msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//设置启动标志
			// The fixed notification ID doubles as the request code, and FLAG_ONE_SHOT lets the
			// intent fire once.
			PendingIntent pendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID,//以通知栏ID作为请求码
					msgIntent, PendingIntent.FLAG_ONE_SHOT);//PendingIntent只能使用一次

			builder.setContentIntent(pendingIntent);
			Notification notification = builder.build();//生成Notification
			// Posting and then cancelling with the same ID removes the notification right after it
			// is shown, which matches the foreground check above.
			notificationManager.notify(NOTIFICATION_ID, notification);
			notificationManager.cancel(NOTIFICATION_ID);
		}
	}

	/**
	 * Description:返回前一个界面
	 */
	public void back(View v) {
		finish();
	}
}
