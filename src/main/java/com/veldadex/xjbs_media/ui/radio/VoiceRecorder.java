/*
 * Records microphone audio to AMR-NB 3GP files under a fixed folder on external storage, holding
 * at most one MediaRecorder at a time. Start, stop, pause and resume all act on that one recorder,
 * and the amplitude getters read its level for display.
 */
package com.veldadex.xjbs_media.ui.radio;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class VoiceRecorder {
	private static final String FOLDER_NAME = "XJBS";
	/**
	 * Built once at class load from the external storage path; startRecording appends the caller's
	 * file name to it.
	 */
	public static final String RECORD_DIR = Environment.getExternalStorageDirectory() + "/" + FOLDER_NAME + "/";

	private static final double SMOOTH_FACTOR = 0.6;

	private MediaRecorder recorder = null;
	private double amplitude = 0;

	static {
		// Runs at class load; the result of mkdirs is not checked, so the folder may still be
		// absent afterwards.
		File file = new File(RECORD_DIR);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	public void startRecording(String outFile) {
		// Records only with storage mounted and no recorder active; a second call while recording
		// is ignored.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && recorder == null) {
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(RECORD_DIR + outFile);
			try {
				recorder.prepare();
				recorder.start();
				// Resetting the smoothed value makes each recording's level start from zero.
				amplitude = 0;
			} catch (IllegalStateException e) {
				System.out.print(e.getMessage());
				// On a failed prepare or start the recorder is released and cleared, so a later
				// call can try again.
				recorder.release();
				recorder = null;
			} catch (IOException e) {
				System.out.print(e.getMessage());
				recorder.release();
				recorder = null;
			}
		}
	}

	public void stopRecording() {
		if (recorder != null) {
			// stop throws when no audio was taken yet, as right after start; the recorder is
			// released all the same.
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				System.out.print(e.getMessage());
			}
			recorder.release();
			recorder = null;
		}
	}

	public void pauseRecording() {
		if (recorder != null) {
			recorder.pause();
		}
	}

	public void resumeRecording() {
		if (recorder != null) {
			recorder.resume();
		}
	}

	public double getAmplitude() {
		// getMaxAmplitude gives the peak since the last call, at most 32767, so this yields
		// roughly 0 to 12.1, and 0 when idle.
		return recorder != null ? (recorder.getMaxAmplitude() / 2700.0) : 0;
	}

	public double getSmoothedAmplitude() {
		double smoothFactor = SMOOTH_FACTOR;
		// Exponential smoothing weighted 0.6 toward the new reading: a previous value of 1.0 and a
		// raw 3.0 give 0.6×3.0 + 0.4×1.0 = 2.2.
		amplitude = smoothFactor * getAmplitude() + (1 - smoothFactor) * amplitude;
		return amplitude;
	}

}
