/*
 * Submit button on Register. If the entered code matches sentCode, it builds the form parameters
 * and sends the registration; otherwise it shows a wrong-code toast.
 */
package com.veldadex.xjbs_media.ui;

import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import net.tsz.afinal.http.AjaxParams;

class RegisterSubmitClickListener implements View.OnClickListener {
    final Register register;

    RegisterSubmitClickListener(Register register) {
        this.register = register;
    }

    @Override
    public void onClick(View view) {
        if (register.checkVerificationCode(register.sentCode)) {
            AjaxParams ajaxParams = buildParams();
            register.submitRegistration(ajaxParams);
        } else {
            register.showToast("验证码不正确");
        }
    }

    /**
     * Collects the nickname, phone and both password fields as entered; the two passwords are sent
     * as they are, with no match check here.
     */
    private AjaxParams buildParams() {
        String raw = register.nickEdit.getText().toString();
        String tel = register.phoneEdit.getText().toString();
        String password2 = register.confirmEdit.getText().toString();
        String password = register.passwordEdit.getText().toString();
        // Without a user name, the phone number with a "_bs" suffix is used
        String name = (raw.equals("") || raw == null) ? (tel + "_bs") : raw;
        AjaxParams params = new AjaxParams();
        params.put("user_name", name);
        params.put("tel", tel);
        params.put("password", password);
        params.put("password2", password2);
        // A photo is attached only when a result Intent with extras exists. Its "data" bitmap is
        // re-encoded as JPEG at quality 100 and sent as a stream under "user_pic".
        if (register.resultData != null && register.resultData.getExtras() != null) {
            Bitmap bitmap = (Bitmap) register.resultData.getExtras().getParcelable("data");
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            params.put("user_pic", is);
        }
        return params;
    }
}
