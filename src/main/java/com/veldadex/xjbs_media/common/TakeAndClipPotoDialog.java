/*
 * Shows a take-photo dialog and handles the camera's answer when it arrives with request code 1
 * and RESULT_OK. It picks up the picture, crops it to a 160-pixel square and returns it to the
 * caller in the extra "data". The full-size file in the public DCIM folder is tried first, and the
 * camera's own small bitmap in the extra "data" is the fallback. getPhotoDrawable is the caller's
 * side and reads that same extra back into a drawable.
 */
package com.veldadex.xjbs_media.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;

import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.utils.AppUtils;

import java.io.File;

/**
 * Takes a photo with the system camera, clips it to a square and answers it as the Parcelable
 * extra "data".
 */
public class TakeAndClipPotoDialog extends Activity {

	/**
	 * Width and height, in pixels, of every returned photo.
	 */
	private static final int PHOTO_SIZE = 160;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_take_photo);
		findViewById(R.id.btn_take_photo).setOnClickListener(new CameraCaptureListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request, or a cancelled capture, leaves the dialog open with no result set.
		if (requestCode != 1 || resultCode != RESULT_OK) {
			return;
		}
		Bitmap photo = null;
		if (AppUtils.isSdCardMounted()) {
			File file = new File(Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DCIM), "faceImage.jpg");
			photo = BitmapFactory.decodeFile(file.getPath());
		}
		// Reached when no card is mounted or the file could not be decoded, since decodeFile then
		// gives null.
		if (photo == null && data != null && data.getExtras() != null) {
			photo = (Bitmap) data.getExtras().getParcelable("data");
		}
		if (photo == null) {
			return;
		}
		Intent result = new Intent();
		result.putExtra("data", clip(photo));
		setResult(RESULT_OK, result);
		finish();
	}

	// the largest centred square, scaled to PHOTO_SIZE
	private static Bitmap clip(Bitmap photo) {
		int side = Math.min(photo.getWidth(), photo.getHeight());
		// For a 640x480 photo side is 480, so the crop starts at x 80 and y 0, and the 480x480
		// square is then scaled down to 160x160 with filtering.
		Bitmap square = Bitmap.createBitmap(photo, (photo.getWidth() - side) / 2,
				(photo.getHeight() - side) / 2, side, side);
		return Bitmap.createScaledBitmap(square, PHOTO_SIZE, PHOTO_SIZE, true);
	}

	/**
	 * The photo answered in the extra "data", or null when there is none.
	 */
	public static Drawable getPhotoDrawable(Intent data, Context context) {
		if (data == null || data.getExtras() == null) {
			return null;
		}
		Bitmap photo = (Bitmap) data.getExtras().getParcelable("data");
		return photo == null ? null : new BitmapDrawable(context.getResources(), photo);
	}
}
