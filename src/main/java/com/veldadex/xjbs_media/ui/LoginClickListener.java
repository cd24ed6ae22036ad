package com.veldadex.xjbs_media.ui;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final Login login;

    LoginClickListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View view) {
        // The typed text is copied first, so passwordLogin uses the current field values.
        login.account = login.accountField.getText().toString();
        login.password = login.passwordField.getText().toString();
        login.passwordLogin();
    }
}
