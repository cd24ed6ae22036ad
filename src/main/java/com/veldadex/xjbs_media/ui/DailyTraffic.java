/*
 * A fragment for composing a traffic report from several inputs: a camera preview for a photo, a
 * voice recording started from the talk view, four direction arrows, a road-condition radio group,
 * and a text line that these choices rewrite. onCreateView reuses one inflated root view.
 * onActivityCreated adds the surface callback on every call, but wires the widgets and fetches the
 * receiver account list only on the first call. A publish click sends the text, the voice clip and
 * the photo, each only when it is non-empty, as Easemob messages to every account in that list,
 * then clears the voice and photo paths. The camera is opened in surfaceCreated, set up and
 * previewed in surfaceChanged and released in surfaceDestroyed, while the orientation sensor
 * listener is registered in onResume and removed in onPause.
 */
package com.veldadex.xjbs_media.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.jialin.chat.MessageInputToolBox;
import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.common.CommonUtils;
import com.veldadex.xjbs_media.common.Main;
import com.veldadex.xjbs_media.common.MyApplication;
import com.veldadex.xjbs_media.easemob.EaseMobHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DailyTraffic extends Fragment implements SurfaceHolder.Callback {
	static final int POST_DELAY_MS = 300;

	static {
		// The save folder is XJBS directly under the external storage root. The road name,
		// direction and status set here are the starting values that the direction and condition
		// handlers later replace.
		saveDirectory = new StringBuilder(String.valueOf(Environment
				.getExternalStorageDirectory().getPath())).append("/XJBS")
				.toString();
		roadName = "天山区团结路";
		direction = "南向北行驶";
		trafficStatus = "畅通";
	}

	private View rootView;
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	private Button publishButton, rePictureButton;
	Button pictureButton;
	private RadioGroup conditionGroup;
	private TextView talkText;
	private ImageView volumeImage;
	/**
	 * Becomes false at the end of the first onActivityCreated. Later calls skip widget setup
	 * because rootView, with its listeners, is kept and reused.
	 */
	private Boolean firstCreate = true;
	private String draftText;
	/**
	 * Static so that the static updateTrafficText can reach it. It holds the view from whichever
	 * instance last ran first-time setup.
	 */
	private static TextView trafficText;
	private MessageInputToolBox inputToolBox;
	ImageView reviewImage;
	/**
	 * An empty path means there is nothing to send. voicePath is appended to
	 * VoiceRecorder.RECORD_DIR and imagePath to saveDirectory plus a slash, and a publish click
	 * resets both to empty.
	 */
	String voicePath = "";
	String imagePath = "";
	View popupView;
	com.veldadex.xjbs_media.ui.radio.VoiceRecorder recorder;
	TextView voiceLengthText;
	RelativeLayout voiceLayout;
	Long releaseTime;
	int voiceSeconds;
	Long pressTime;
	public Boolean canSend = Boolean.valueOf(true);
	/**
	 * Starts at 1, which matches none of the arrow angles 0, 90, 180 or 270. So the first click on
	 * any arrow, even the south-to-north one, animates and rewrites the text.
	 */
	float currentAngle = 1.0F;
	public static String roadName;
	public static String direction;
	public static String trafficStatus;
	int[] failedSends = new int[10];
	int failedSendCount = 0;
	Handler uiHandler = new Handler();
	Camera camera = null;
	static String saveDirectory;
	private Handler refreshHandler = new DailyTrafficHandler(this);
	private Runnable stopRecordingRunnable = new UpdateRunnable(this);
	Runnable volumeSampler = new PeriodicUpdater(this);
	SensorManager sensorManager;
	SensorEventListener sensorListener;
	ImageView sensorImage;
	RotateAnimation arrowAnimation;
	List<Map<String, String>> accountList;
	String voiceFileName;

	/**
	 * Returns null when there is no container. The view is inflated only once and kept in
	 * rootView. On later calls it is first removed from its old parent, because a view may have
	 * only one parent and adding it to a second one throws.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (container == null)
			return null;
		if (rootView == null)
			rootView = inflater.inflate(R.layout.ui_daily_traffic, null);
		else if (rootView.getParent() != null)
			((ViewGroup) rootView.getParent()).removeView(rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.e("daily1", firstCreate.toString());

		surfaceView = ((SurfaceView) findView(R.id.surfaceview));
		surfaceHolder = surfaceView.getHolder();
		// The push-buffer type is needed for a camera preview on older Android versions; newer
		// versions set it themselves and ignore this call.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceHolder.addCallback(this);

		if (firstCreate) {
			publishButton = ((Button) findView(R.id.publish));
			popupView = findView(R.id.rcChat_popup);
			publishButton.setOnClickListener(new PublishClickListener());
			reviewImage = ((ImageView) findView(R.id.reviewPicture));
			// Creates the XJBS folder, or shows the no-storage dialog, before the remaining
			// widgets are wired.
			ensureSaveDirectory();

			conditionGroup = ((RadioGroup) findView(R.id.radioGroup1));
			conditionGroup.setOnCheckedChangeListener(new RoadConditionListener(this));
			trafficText = (TextView) findView(R.id.traffic_txt);
			rePictureButton = ((Button) findView(R.id.repicture));
			rePictureButton.setOnClickListener(new ButtonClickListener(this));
			pictureButton = ((Button) findView(R.id.picture));
			pictureButton.setOnClickListener(new CaptureClickListener(this));
			voiceLengthText = (TextView) findView(R.id.voice_lenght);
			this.recorder = new com.veldadex.xjbs_media.ui.radio.VoiceRecorder();

			talkText = ((TextView) findView(R.id.talk));
			talkText.setFocusable(true);

			volumeImage = ((ImageView) findView(R.id.volume));

			this.talkText.setOnTouchListener(new RecordTouchListener(this));

			this.sensorImage = ((ImageView) findView(R.id.sensor_img));
			// onResume registers sensorListener with this manager. This relies on
			// onActivityCreated running before onResume, as it does in the fragment lifecycle.
			sensorManager = (SensorManager) getActivity().getSystemService(
					Context.SENSOR_SERVICE);
			sensorListener = new CompassListener(this);

			// A single listener serves all four arrows and branches on the id of the clicked view.
			DirectionClickListener directionListener = new DirectionClickListener();

			((ImageView) findView(R.id.imageView1))
					.setOnClickListener(directionListener);
			((ImageView) findView(R.id.imageView2))
					.setOnClickListener(directionListener);
			((ImageView) findView(R.id.imageView3))
					.setOnClickListener(directionListener);
			((ImageView) findView(R.id.imageView4))
					.setOnClickListener(directionListener);

			this.voiceLayout = ((RelativeLayout) findView(R.id.voice_rl));
			// Invisible rather than gone, so the layout keeps its space while hidden.
			voiceLayout.setVisibility(View.INVISIBLE);
			this.voiceLayout.setOnClickListener(new PlayRecordClickListener(this));

			firstCreate = false;

			// loadReceivers returns its list before the request finishes.
			// DailyTrafficResponseListener receives that same list object, and a publish click
			// loops over whatever the list holds at that moment.
			accountList = loadReceivers();
		}

	}

	/**
	 * Pairs with stopRecording, which cancels the volume sampler this method schedules. path is
	 * passed to the recorder unchanged.
	 */
	void startRecording(String path) {
		recorder.startRecording(path);
		// volumeSampler first runs 300 ms after recording starts.
		this.uiHandler.postDelayed(volumeSampler, POST_DELAY_MS);
	}

	/**
	 * Removes both pending runnables from uiHandler before stopping the recorder, so neither runs
	 * after recording ends. The volume image is then reset to its resting frame.
	 */
	void stopRecording() {
		this.uiHandler.removeCallbacks(stopRecordingRunnable);
		this.uiHandler.removeCallbacks(volumeSampler);
		recorder.stopRecording();
		volumeImage.setImageResource(R.drawable.amp1);
	}

	/**
	 * Looks up ids only inside rootView. Before onCreateView has inflated it, this returns null,
	 * and the casts in onActivityCreated then leave their fields null.
	 */
	public View findView(int id) {
		if (rootView != null)
			return rootView.findViewById(id);
		return null;
	}

	/**
	 * Maps each arrow to an angle and a heading: imageView3 to 0 south-to-north, imageView2 to 90
	 * west-to-east, imageView4 to 180 north-to-south, and imageView1 to 270 east-to-west.
	 */
	class DirectionClickListener implements View.OnClickListener {
		DirectionClickListener() {
		}

		@Override
		public void onClick(View view) {
			// Cleared first. Without this, a click on the current heading, which builds no new
			// animation, would replay the previous click's animation.
			arrowAnimation = null;
			switch (view.getId()) {
			case R.id.imageView2:
				if (currentAngle != 90.0F) {
					// The pivot arguments rotate about the arrow's own center. Angles: 0
					// south-to-north, 90 west-to-east, 180 north-to-south, 270 east-to-west.
					arrowAnimation = new RotateAnimation(currentAngle,
							90.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
					currentAngle = 90.0F;
					// The static field is updated before updateTrafficText, so the field and the
					// displayed text agree. Any of the four direction phrases in the text is
					// swapped for the new one.
					DailyTraffic.direction = "西向东行驶";
					DailyTraffic.updateTrafficText(DailyTraffic.direction,
							DailyTraffic.trafficStatus);
				}
				break;
			case R.id.imageView1:
				if (currentAngle != 270.0F) {
					// RotateAnimation moves straight from the start angle to the end angle. For
					// example, going from 0 to 270 turns 270 degrees clockwise rather than 90
					// degrees the other way.
					arrowAnimation = new RotateAnimation(currentAngle,
							270.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
					currentAngle = 270.0F;
					DailyTraffic.direction = "东向西行驶";
					DailyTraffic.updateTrafficText(DailyTraffic.direction,
							DailyTraffic.trafficStatus);
				}
				break;
			case R.id.imageView3:
				if (currentAngle != 0.0F) {
					arrowAnimation = new RotateAnimation(currentAngle,
							0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
					currentAngle = 0.0F;
					DailyTraffic.direction = "南向北行驶";
					DailyTraffic.updateTrafficText(DailyTraffic.direction,
							DailyTraffic.trafficStatus);
				}
				break;
			case R.id.imageView4:
				if (currentAngle != 180.0F) {
					arrowAnimation = new RotateAnimation(currentAngle,
							180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
					currentAngle = 180.0F;
					DailyTraffic.direction = "北向南行驶";
					DailyTraffic.updateTrafficText(DailyTraffic.direction,
							DailyTraffic.trafficStatus);
				}
				break;
			}
			// No animation when the selected direction is unchanged
			if (arrowAnimation != null) {
				arrowAnimation.setDuration(200L);
				// setFillAfter keeps the arrow at its end angle after the 200 ms run. Without it,
				// a view animation snaps back to its starting pose.
				arrowAnimation.setFillAfter(true);
				sensorImage.startAnimation(arrowAnimation);
			}
			// Every arrow click clears canSend, including a click that changes nothing.
			canSend = Boolean.valueOf(false);
		}
	}

	/**
	 * Truncates the level toward zero and picks a frame. 0 and 1 share the first frame, and 2 to
	 * 14 each get their own. Anything else, such as -3 or 15, falls back to the first frame. For
	 * example, 7.9 becomes 7 and shows record_animate_07.
	 */
	void setVolumeLevel(double volume) {
		switch ((int) volume) {
		case 1:
		case 0:
			volumeImage.setImageResource(R.drawable.record_animate_01);
			break;
		case 2:
			volumeImage.setImageResource(R.drawable.record_animate_02);
			break;
		case 3:
			volumeImage.setImageResource(R.drawable.record_animate_03);
			break;
		case 4:
			volumeImage.setImageResource(R.drawable.record_animate_04);
			break;
		case 5:
			volumeImage.setImageResource(R.drawable.record_animate_05);
			break;
		case 6:
			volumeImage.setImageResource(R.drawable.record_animate_06);
			break;
		case 7:
			volumeImage.setImageResource(R.drawable.record_animate_07);
			break;
		case 8:
			volumeImage.setImageResource(R.drawable.record_animate_08);
			break;
		case 9:
			volumeImage.setImageResource(R.drawable.record_animate_09);
			break;
		case 10:
			volumeImage.setImageResource(R.drawable.record_animate_10);
			break;
		case 11:
			volumeImage.setImageResource(R.drawable.record_animate_11);
			break;
		case 12:
			volumeImage.setImageResource(R.drawable.record_animate_12);
			break;
		case 13:
			volumeImage.setImageResource(R.drawable.record_animate_13);
			break;
		case 14:
			volumeImage.setImageResource(R.drawable.record_animate_14);
			break;
		default:
			volumeImage.setImageResource(R.drawable.record_animate_01);
		}
	}

	/**
	 * Starts the account-list request and returns an empty list straight away. The same list
	 * object goes to DailyTrafficResponseListener, and failures go to DailyTrafficErrorListener.
	 */
	final List<Map<String, String>> loadReceivers() {
		List<Map<String, String>> list = new ArrayList<>();
		CommonUtils.requestJsonObject(getActivity(),
				MyApplication.lkAccountListUrl,
				new DailyTrafficResponseListener(this, list),
				new DailyTrafficErrorListener(this));
		return list;
	}

	/**
	 * Requires an Easemob login. Without one, it only shows a toast and leaves the voice and photo
	 * paths as they are.
	 */
	class PublishClickListener implements View.OnClickListener {
		PublishClickListener() {
		}

		@Override
		public void onClick(View view) {
			if (!EaseMobHelper.getInstance().isLoggedIn()) {
				Toast.makeText(getActivity(), "还没有登录哦，快去登录吧！", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			else
			{
				Toast.makeText(getActivity(), "正在发送，请稍后", Toast.LENGTH_SHORT).show();
			}
			// For each receiver, up to three messages are built: the traffic text, the voice clip
			// and the photo. Each is addressed to the receiver's hchxids value.
			for (int i = 0; i < accountList.size(); i++) {
				if ((!trafficText.getText().toString().equals(""))
						&& (trafficText.getText().toString() != null)) {
					EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);

					TextMessageBody body = new TextMessageBody(
							trafficText.getText().toString());

					message.addBody(body);
					message.setReceipt(accountList.get(i)
							.get("hchxids"));
					// The receiver index i and a label for the message kind travel to SendCallback
					// through sendOrRetry.
					sendOrRetry(message, "文字", i);
				}

				if ((!voicePath.equals("")) && (voicePath != null)) {
					EMMessage voiceMessage = EMMessage.createSendMessage(EMMessage.Type.VOICE);

					// The voice file path is RECORD_DIR followed directly by voicePath, with no
					// separator added. voiceSeconds gives the clip length.
					VoiceMessageBody voiceBody = new VoiceMessageBody(new File(
							new StringBuilder(String.valueOf(com.veldadex.xjbs_media.ui.radio.VoiceRecorder.RECORD_DIR))
									.append(voicePath).toString()), voiceSeconds);

					voiceMessage.addBody(voiceBody);
					voiceMessage.setReceipt(accountList.get(i)
							.get("hchxids"));
					sendOrRetry(voiceMessage, "语音", i);
				}

				if ((!imagePath.equals("")) && (imagePath != null)) {
					EMMessage imageMessage = EMMessage.createSendMessage(EMMessage.Type.IMAGE);

					// Unlike the voice path, a slash is inserted between saveDirectory and
					// imagePath.
					ImageMessageBody imageBody = new ImageMessageBody(new File(
							new StringBuilder(saveDirectory).append("/")
									.append(imagePath).toString()));
					Log.e("imgpath", new StringBuilder(saveDirectory).append(
							imagePath).toString());
					imageMessage.addBody(imageBody);
					imageMessage.setReceipt(accountList.get(i)
							.get("hchxids"));
					sendOrRetry(imageMessage, "图片", i);
				}
			}
			// Cleared only after the loop, so every receiver gets the same voice clip and photo.
			// The traffic text is left unchanged.
			voicePath = "";
			imagePath = "";
		}
	}

	/**
	 * Acts only on messages whose direct is SEND. A SUCCESS status shows a toast, FAIL does
	 * nothing, and INPROGRESS shows a wait toast. Any other status is sent.
	 */
	private void sendOrRetry(EMMessage message, String s, int index) {
		if (message.direct == EMMessage.Direct.SEND) {
			switch (message.status) {
			case SUCCESS:
				Toast.makeText(getActivity(), "发送成功", Toast.LENGTH_SHORT).show();
				break;
			case FAIL:
				break;
			case INPROGRESS:
				Toast.makeText(getActivity(), "正在发送，请稍后", Toast.LENGTH_SHORT)
						.show();
				break;
			default:
				sendMessage(message, s, index);
			}
		}
	}

	/**
	 * Hands the message to the Easemob chat manager. SendCallback gets this fragment, the receiver
	 * index and the kind label passed down from the publish click.
	 */
	private void sendMessage(EMMessage message, String s, int index) {
		EMChatManager.getInstance().sendMessage(message,
				new SendCallback(this, index, s));
	}

	@Override
	public void onResume() {
		// onPause unregisters the listener so registrations stay paired.
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		// Registers at game rate, which delivers orientation updates more often than the normal UI
		// rate.
		sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		sensorManager.unregisterListener(sensorListener);
	}

	/**
	 * Returns null when the file cannot be opened or read, or when its data does not decode as a
	 * bitmap.
	 */
	public static Bitmap loadBitmap(String path) {
		FileInputStream fis = null;
		Bitmap bitmap = null;
		try {
			fis = new FileInputStream(path);
			bitmap = BitmapFactory.decodeStream(fis);
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	private void ensureSaveDirectory() {
		// mkdir creates only the last folder, under the storage root.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File file = new File(saveDirectory);
			if (!file.exists()) {
				file.mkdir();
			}
		} else {
			// When storage is not mounted, no folder is created; the dialog's button is handled by
			// DialogDismissListener.
			DialogInterface.OnClickListener listener = new DialogDismissListener(this);
			new AlertDialog.Builder(this.getActivity())
					.setMessage("检测到手机没有存储卡！请插入手机存储卡再开启本应用。")
					.setPositiveButton("确定", listener).show();
		}
	}

	// Replaces any known direction or road condition phrase in the traffic text
	public static void updateTrafficText(String direction, String condition) {
		Log.e("", roadName);
		// Worked example: for text containing 南向北行驶 and 畅通, a call with 西向东行驶 and 拥堵 swaps both
		// phrases. An empty argument leaves its group of phrases unchanged, and text with none of
		// the listed phrases stays as it is.
		String content = trafficText.getText().toString();
		if ((!direction.equals("")) && (direction != null)) {
			content = content.replace("南向北行驶", direction);
			content = content.replace("北向南行驶", direction);
			content = content.replace("东向西行驶", direction);
			content = content.replace("西向东行驶", direction);
		}

		if ((!condition.equals("")) && (condition != null)) {
			content = content.replace("拥堵", condition);
			content = content.replace("畅通", condition);
			content = content.replace("事故", condition);
			content = content.replace("缓慢", condition);
		}

		trafficText.setText(content);
	}

	final void showReviewMode() {
		// The capture button is re-enabled before it is hidden, so it responds again once
		// showCameraMode shows it.
		this.pictureButton.setClickable(true);
		// The preview surface is hidden while the photo is reviewed.
		this.pictureButton.setVisibility(View.GONE);
		this.rePictureButton.setVisibility(View.VISIBLE);
		this.reviewImage.setVisibility(View.VISIBLE);

		this.surfaceView.setVisibility(View.GONE);
	}

	/**
	 * Undoes showReviewMode and clears the review bitmap, so the image view no longer holds the
	 * photo.
	 */
	final void showCameraMode() {
		this.pictureButton.setVisibility(View.VISIBLE);
		this.rePictureButton.setVisibility(View.GONE);
		this.reviewImage.setVisibility(View.GONE);
		this.reviewImage.setImageBitmap(null);

		this.surfaceView.setVisibility(View.VISIBLE);
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
		System.out.println("surfacecreated");
		if (camera == null)
			return;

		Camera.Parameters parameters = camera.getParameters();
		int screenWidth;
		int screenHeight;
		// Anything but landscape counts as portrait, and both the preview and the saved JPEG are
		// turned 90 degrees.
		if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			parameters.set("orientation", "portrait");
			camera.setDisplayOrientation(90);
			parameters.setRotation(90);
			screenWidth = Main.getScreenWidth(getActivity());
			screenHeight = Main.getScreenHeight(getActivity());
			Log.e("wh", screenWidth + "/" + screenHeight);

			List<Camera.Size> sizeList = parameters.getSupportedPictureSizes();
			parameters.setPictureSize(sizeList.get(0).width,
					sizeList.get(0).height);
		} else {
			parameters.set("orientation", "landscape");
			camera.setDisplayOrientation(0);

			parameters.setRotation(0);
		}
		parameters.setPictureFormat(ImageFormat.JPEG);
		parameters.setJpegQuality(85);

		camera.setParameters(parameters);
		camera.startPreview();

		System.out.println("camera.startpreview");
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceholder) {
		// Opens the first back-facing camera; surfaceDestroyed releases it. If the preview cannot be
		// shown it is released here and camera is left null.
		camera = Camera.open();
		try {
			camera.setPreviewDisplay(surfaceholder);
		} catch (IOException exception) {
			exception.printStackTrace();
			camera.release();
			camera = null;
			System.out.println("camera.release");
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		System.out.println("surfaceDestroyed");
		if (camera != null) {
			camera.stopPreview();
			camera.release();
		}
	}
}
