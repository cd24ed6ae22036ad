/*
 * Dialog button listener that dismisses the dialog, then finishes the loading activity, which
 * closes the screen.
 */
package com.veldadex.xjbs_media.ui;

import com.veldadex.xjbs_media.utils.dialog.SweetAlertDialog;

class LoadingExitListener implements SweetAlertDialog.OnSweetClickListener {
    final Loading loading;

    LoadingExitListener(Loading loading) {
        this.loading = loading;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        loading.finish();
    }
}
