/*
 * Forwards a view click on the login screen to Login.onBackPressed.
 */
package com.veldadex.xjbs_media.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final Login login;

    BackClickListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View view) {
        login.onBackPressed();
    }
}
