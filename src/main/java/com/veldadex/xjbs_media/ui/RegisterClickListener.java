/*
 * Click listener for the Login activity that opens Register without finishing Login, so pressing
 * back returns to the login form.
 */
package com.veldadex.xjbs_media.ui;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {

    final Login loginActivity;

    RegisterClickListener(final Login loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(loginActivity, Register.class);
        loginActivity.startActivity(intent);
    }

}
