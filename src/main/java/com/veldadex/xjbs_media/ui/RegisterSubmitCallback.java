/*
 * Completes a registration submit. The progress dialog closes either way; on success, the raw
 * reply text goes to Register.handleRegisterResponse before the base callback runs.
 */
package com.veldadex.xjbs_media.ui;

import net.tsz.afinal.http.AjaxCallBack;

import com.veldadex.xjbs_media.utils.ProgressDialogUtils;

class RegisterSubmitCallback extends AjaxCallBack<String> {
    final Register register;

    RegisterSubmitCallback(Register register) {
        this.register = register;
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        ProgressDialogUtils.dismissProgressDialog();
        super.onFailure(t, errorNo, strMsg);
    }

    @Override
    public void onSuccess(String s) {
        ProgressDialogUtils.dismissProgressDialog();
        register.handleRegisterResponse(s);
        super.onSuccess(s);
    }
}
