/*
 * Dialog button listener that dismisses the dialog and finishes the Activity it was built with;
 * showAlertDialog uses it for the OK button.
 */
package com.veldadex.xjbs_media.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {

    private final Context context;

    FinishOnClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // With a context that is not an Activity, this listener does nothing.
        if (context instanceof Activity) {
            dialogInterface.dismiss();
            ((Activity) context).finish();
        }
    }

}
