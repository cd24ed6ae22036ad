/*
 * Back button on the Register screen that acts like the system back key by calling onBackPressed.
 */
package com.veldadex.xjbs_media.ui;

import android.view.View;

class RegisterBackClickListener implements View.OnClickListener {
    final Register register;

    RegisterBackClickListener(Register register) {
        this.register = register;
    }

    @Override
    public void onClick(View view) {
        register.onBackPressed();
    }
}
