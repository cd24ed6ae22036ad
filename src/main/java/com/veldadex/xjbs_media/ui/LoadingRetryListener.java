/*
 * Dialog button listener that restarts loading by requesting MyApplication.n3Url again. The dialog
 * is dismissed after the request has been started.
 */
package com.veldadex.xjbs_media.ui;

import com.veldadex.xjbs_media.common.MyApplication;
import com.veldadex.xjbs_media.utils.dialog.SweetAlertDialog;

class LoadingRetryListener implements SweetAlertDialog.OnSweetClickListener {
    final Loading loading;

    LoadingRetryListener(Loading loading) {
        this.loading = loading;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        loading.requestApi(MyApplication.n3Url);
        sweetAlertDialog.dismiss();
    }
}
