/*
 * Starts TakeAndClipPotoDialog for a result under request code 9981, so its reply returns to
 * Register's onActivityResult with that code.
 */
package com.veldadex.xjbs_media.ui;

import android.content.Intent;
import android.view.View;

import com.veldadex.xjbs_media.common.TakeAndClipPotoDialog;

class RegisterPickPhotoClickListener implements View.OnClickListener {
    final Register register;

    RegisterPickPhotoClickListener(Register register) {
        this.register = register;
    }

    @Override
    public void onClick(View view) {
        register.startActivityForResult(new Intent(register, TakeAndClipPotoDialog.class), 9981);
    }
}
