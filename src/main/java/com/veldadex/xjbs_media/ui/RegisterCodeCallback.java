/*
 * Handles the server reply to a registration code request. Any reply closes the progress dialog.
 * When the status is not "0", it stores the returned code, disables resending, greys the code
 * button and starts the countdown.
 */
package com.veldadex.xjbs_media.ui;

import org.json.JSONException;
import org.json.JSONObject;

import net.tsz.afinal.http.AjaxCallBack;

import com.veldadex.xjbs_media.utils.ProgressDialogUtils;

class RegisterCodeCallback extends AjaxCallBack<String> {
    final Register register;

    RegisterCodeCallback(Register register) {
        this.register = register;
    }

    @Override
    public void onSuccess(String s) {
        ProgressDialogUtils.dismissProgressDialog();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
            // An unparseable reply is only printed: no toast is shown and sending stays enabled.
            return;
        }

        String status = jsonObject.optString("status");
        String code = jsonObject.optString("code");

        // A status of "0" changes nothing and shows no toast.
        if (!status.equals("0")) {
            register.sentCode = code;
            register.enabled = false;
            register.showToast("验证码已发送");
            register.setCodeButtonBackground();
            register.setCodeTextGray();
            register.handler.post(register.countdownTask);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ProgressDialogUtils.dismissProgressDialog();
    }
}
