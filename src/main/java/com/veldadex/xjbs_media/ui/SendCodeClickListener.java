/*
 * Send-code button on PersonalCenter. With an empty field it asks for a phone number; otherwise,
 * while isActive is true, it shows a progress dialog and requests a code.
 */
package com.veldadex.xjbs_media.ui;

import android.view.View;
import android.widget.Toast;

import com.veldadex.xjbs_media.utils.ProgressDialogUtils;

class SendCodeClickListener implements View.OnClickListener {
    final PersonalCenter personalCenter;

    SendCodeClickListener(PersonalCenter personalcenter) {
        this.personalCenter = personalcenter;
    }

    @Override
    public void onClick(View view) {
        if (personalCenter.phoneEdit.getText().toString().equals("") || personalCenter.phoneEdit.getText().toString() == null) {
            Toast.makeText(personalCenter, "先填入手机号哦", Toast.LENGTH_SHORT).show();
        } else {
            // isActive goes false once a code is sent and back to true when the countdown ends, so
            // taps during the countdown are ignored.
            if (personalCenter.isActive) {
                ProgressDialogUtils.showProgressDialogIfNotShowing(personalCenter, true);
                personalCenter.requestVerificationCode(personalCenter.phoneEdit.getText().toString());
            }

        }
    }
}
