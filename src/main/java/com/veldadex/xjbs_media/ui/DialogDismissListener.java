/*
 * A button listener for a DailyTraffic dialog: any button click closes the dialog and does nothing
 * else.
 */
package com.veldadex.xjbs_media.ui;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final DailyTraffic traffic;

    DialogDismissListener(DailyTraffic fragment) {
        super();
        traffic = fragment;
    }

    /**
     * Only closes the dialog; the stored traffic reference is not used.
     */
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
