/*
 * Click handler that only dismisses PersonalCenter's edit dialog and leaves every edited field and
 * stored value untouched.
 */
package com.veldadex.xjbs_media.ui;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final PersonalCenter personalCenter;

    DismissDialogClickListener(PersonalCenter personalcenter) {
        this.personalCenter = personalcenter;
    }

    @Override
    public void onClick(View view) {
        personalCenter.editDialog.dismiss();
    }
}
