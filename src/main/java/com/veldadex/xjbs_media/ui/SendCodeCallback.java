/*
 * Handles the reply to PersonalCenter's code request, closing the progress dialog first. An
 * unparseable reply or status "0" shows a send-failed toast. Any other status stores the returned
 * code, blocks resending, greys the code button and starts the countdown task.
 */
package com.veldadex.xjbs_media.ui;

import org.json.JSONException;
import org.json.JSONObject;

import net.tsz.afinal.http.AjaxCallBack;

import com.veldadex.xjbs_media.utils.ProgressDialogUtils;

class SendCodeCallback extends AjaxCallBack<String> {
    final PersonalCenter personalCenter;

    SendCodeCallback(PersonalCenter personalcenter) {
        this.personalCenter = personalcenter;
    }

    @Override
    public void onSuccess(String s) {
        ProgressDialogUtils.dismissProgressDialog();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
            personalCenter.showToast("验证码发送失败，请重试");
            return;
        }

        String status = jsonObject.optString("status");
        String code = jsonObject.optString("code");
        if (status.equals("0")) {
            personalCenter.showToast("验证码发送失败，请重试");
        } else {
            // sentCode is what the confirm step later checks the user's entry against.
            personalCenter.sentCode = code;
            personalCenter.isActive = false;
            personalCenter.showToast("验证码已发送");
            personalCenter.setCodeButtonBackground();
            personalCenter.setCodeTextGray();
            personalCenter.handler.post(personalCenter.pendingTask);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // A network failure only closes the dialog; isActive stays true, so the user can tap send
        // again.
        super.onFailure(t, errorNo, strMsg);
        ProgressDialogUtils.dismissProgressDialog();
    }
}
