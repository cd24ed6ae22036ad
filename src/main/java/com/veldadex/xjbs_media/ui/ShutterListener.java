/*
 * Shutter callback passed to takePicture by AutoFocusListener; onShutter does nothing.
 */
package com.veldadex.xjbs_media.ui;

import android.hardware.Camera;

class ShutterListener implements Camera.ShutterCallback {
    final AutoFocusListener focusListener;

    ShutterListener(AutoFocusListener focusListener) {
        super();
        this.focusListener = focusListener;
    }

    public void onShutter() {
    }
}
