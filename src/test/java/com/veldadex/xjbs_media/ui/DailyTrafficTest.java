/*
 * Tests of the traffic report fragment, opened from the traffic tab of TrafficTabHost, whose main
 * and map fields these tests use. openReport taps the report tab, creates the photo and recording
 * directories, and waits until two receivers are loaded. The signed-in test then drives the camera
 * surface, autofocus, direction, condition and voice note by hand, and checks the chat messages
 * each receiver got. The other tests cover the compass and a publish while signed out.
 */
package com.veldadex.xjbs_media.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.common.MyApplication;
import com.veldadex.xjbs_media.ui.radio.VoiceRecorder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class DailyTrafficTest extends TrafficTabHost {

	@Before
	public void storage() {
		// Each test runs on mounted external storage whose root exists before any directory under
		// it is made.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Environment.getExternalStorageDirectory().mkdirs();
	}

	DailyTraffic openReport() throws InterruptedException {
		openTrafficTab();
		map.findBaseViewById(R.id.map_tab_report).performClick();
		// The report page is the third fragment in the map's list.
		DailyTraffic report = (DailyTraffic) map.fragments.get(2);
		new File(DailyTraffic.saveDirectory).mkdirs();
		new File(VoiceRecorder.RECORD_DIR).mkdirs();
		// Two receivers must arrive before any test publishes.
		AccountScreens.await(() -> report.accountList.size() == 2);
		return report;
	}

	// J32: signed in, the photo, direction, condition and voice note go out as chat messages to each receiver
	@Test
	public void signedInReportGoesOutAsChatMessages() throws Exception {
		Backend.start();
		AccountScreens.servePlayService();
		// The signed-in user is what lets publish send; notSignedInReportIsRefused covers the
		// other case.
		AccountScreens.signIn("13800000003", "333333");
		DailyTraffic report = openReport();
		// an error reply holds no lk_account_list: the receivers stay
		new DailyTrafficResponseListener(report, report.accountList).onResponse(new JSONObject("{\"status\":\"0\"}"));
		assertEquals(2, report.accountList.size());

		SurfaceView surface = (SurfaceView) report.findView(R.id.surfaceview);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
		// Each registered callback is told by hand of a created 480x640 surface.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, 0, 480, 640);
		}
		report.findView(R.id.picture).performClick();
		// Autofocus success is what triggers the capture here, after which the review image shows.
		shadowOf(report.camera).invokeAutoFocusCallback(true, report.camera);
		assertEquals(View.VISIBLE, report.findView(R.id.reviewPicture).getVisibility());

		report.findView(R.id.imageView2).performClick();
		report.findView(R.id.radio2).performClick();
		String text = ((TextView) report.findView(R.id.traffic_txt)).getText().toString();
		// The phrase combines the place, the tapped direction and the tapped condition.
		assertEquals("天山区团结路 西向东行驶 拥堵", text);

		View talk = report.findView(R.id.talk);
		talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// An empty file is placed at the recording path between down and up, so the voice note
		// exists when the touch ends.
		new FileOutputStream(VoiceRecorder.RECORD_DIR + report.voicePath).close();
		talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));

		report.findView(R.id.publish).performClick();
		String[] receivers = { "xjbs_traffic_desk", "xjbs_host_3" };
		// the chat service sends on its own thread
		AccountScreens.await(() -> Arrays.stream(receivers)
				.allMatch(r -> EMChatManager.getInstance().getConversation(r).getAllMessages().size() == 3));
		for (String receiver : receivers) {
			List<EMMessage> sent = EMChatManager.getInstance().getConversation(receiver).getAllMessages();
			// Order per receiver: text first, then voice, then image.
			assertEquals(text, ((TextMessageBody) sent.get(0).getBody()).getMessage());
			assertEquals(EMMessage.Type.VOICE, sent.get(1).getType());
			assertEquals(EMMessage.Type.IMAGE, sent.get(2).getType());
		}
		// The success toast comes once sending has finished.
		AccountScreens.awaitToast("路况发送成功喽");
	}

	// J32: the compass snaps the heading to a direction phrase, until an arrow is tapped by hand
	@Test
	public void compassSetsDirectionUntilAnArrowIsTapped() throws Exception {
		DailyTraffic report = openReport();
		TextView text = (TextView) report.findView(R.id.traffic_txt);
		// A heading of 200 selects one direction phrase; after the arrow tap, the phrase is
		// checked again following a second heading.
		turnTo(200);
		assertTrue(text.getText().toString().contains("北向南行驶"));
		report.findView(R.id.imageView1).performClick();
		turnTo(100);
		assertTrue(text.getText().toString().contains("东向西行驶"));
	}

	void turnTo(float heading) {
		SensorManager sensors = (SensorManager) main.getSystemService(Context.SENSOR_SERVICE);
		// Sends one orientation event to every listener, with the heading in values[0] and the
		// other axes at zero.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION)).setValues(new float[] {heading, 0, 0}).build());
	}

	@Test
	public void notSignedInReportIsRefused() throws Exception {
		// Logging out first makes publish refuse; the toast shows at once, with no wait.
		MyApplication.getInstance().logout(null);
		DailyTraffic report = openReport();
		report.findView(R.id.publish).performClick();
		assertEquals("还没有登录哦，快去登录吧！", ShadowToast.getTextOfLatestToast());
	}
}
