/*
 * Runs once autofocus finishes for CaptureClickListener's request; on success it takes a picture
 * and hands the JPEG to PictureSaveCallback, and on failure no picture is taken.
 */
package com.veldadex.xjbs_media.ui;

import android.hardware.Camera;

class AutoFocusListener implements Camera.AutoFocusCallback {
    final CaptureClickListener clickListener;

    AutoFocusListener(CaptureClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    public void onAutoFocus(boolean success, Camera camera) {
        if(success) {
            camera.takePicture(new ShutterListener(this), null, new PictureSaveCallback(this));
        }
    }
}
