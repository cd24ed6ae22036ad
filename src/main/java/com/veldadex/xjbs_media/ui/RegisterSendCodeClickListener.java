/*
 * Send-code button on Register. With an empty phone field it shows a toast asking for the number
 * first; otherwise it requests a code.
 */
package com.veldadex.xjbs_media.ui;

import android.view.View;
import android.widget.Toast;

class RegisterSendCodeClickListener implements View.OnClickListener {
    final Register register;

    RegisterSendCodeClickListener(Register register) {
        this.register = register;
    }

    @Override
    public void onClick(View view) {
        if (register.phoneEdit.getText().toString().equals("") || register.phoneEdit.getText().toString() == null) {
            Toast.makeText(register, "先填入手机号哦", Toast.LENGTH_SHORT).show();
        } else {
            // enabled is false during a countdown, so taps then do nothing.
            if (register.enabled) {
                register.requestVerificationCode(register.phoneEdit.getText().toString());
            }
        }
    }
}
