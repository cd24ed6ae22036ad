/*
 * Opens the system camera when the view is clicked; if external storage is mounted, the photo is
 * written to faceImage.jpg in the public DCIM folder, replacing any earlier one.
 */
package com.veldadex.xjbs_media.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.veldadex.xjbs_media.utils.AppUtils;

import java.io.File;

class CameraCaptureListener implements View.OnClickListener {

	final TakeAndClipPotoDialog dialog;
	
	CameraCaptureListener(TakeAndClipPotoDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// 首先调用系统相机
		Intent cameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		if (AppUtils.isSdCardMounted()) {
			File savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(savePath, "faceImage.jpg")));
		}
		// The dialog's result handling has to check for request code 1 to pick up this capture.
		dialog.startActivityForResult(cameraIntent,
				1);
	}

}
