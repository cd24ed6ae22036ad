/*
 * Confirm button of PersonalCenter's edit dialog, which branches on editType. Type "1" checks the
 * verification code, then either binds the entered phone or, when a phone is already bound,
 * reopens the dialog in bind mode. Type "4" starts a countdown of seconds the user enters. Every
 * other type copies the edited text into its stored field and sends all basic info.
 */
package com.veldadex.xjbs_media.ui;

import android.view.View;
import android.widget.Toast;

import com.veldadex.xjbs_media.common.MyApplication;

class PersonalCenterConfirmClickListener implements View.OnClickListener {
    final PersonalCenter personalCenter;

    PersonalCenterConfirmClickListener(PersonalCenter personalcenter) {
        this.personalCenter = personalcenter;
    }

    @Override
    public void onClick(View view) {
        if (personalCenter.editType.equals("1")) {
            if (personalCenter.isCodeMatch(personalCenter.sentCode)) {
                // phoneNotBound true means the code confirmed a new number. The number is bound to
                // the open id when a non-empty open id exists and the user name is empty;
                // otherwise it is attached to the user name.
                if (personalCenter.phoneNotBound) {
                    personalCenter.oldPhone = personalCenter.phoneEdit.getText().toString();
                    if (MyApplication.getInstance().getOpenId() != null && !MyApplication.getInstance().getOpenId().equals("") && MyApplication.getInstance().getUserInfo().getUserName().equals("")) {
                        personalCenter.bindTel("", personalCenter.oldPhone, MyApplication.getInstance().getOpenId());
                    } else {
                        personalCenter.modifyTel(MyApplication.getInstance().getUserInfo().getUserName(), personalCenter.oldPhone, "");
                    }
                    personalCenter.editDialog.dismiss();
                } else {
                    // After unbinding, the code timer is stopped and reset to 59 seconds, and the
                    // dialog is rebuilt so the user can enter a new number.
                    personalCenter.showToast("解绑成功");
                    personalCenter.phoneNotBound = true;
                    personalCenter.editDialog.dismiss();
                    personalCenter.isActive = true;
                    personalCenter.remainingSeconds = 59;
                    personalCenter.handler.removeCallbacks(personalCenter.pendingTask);
                    personalCenter.showEditDialog(true);
                    personalCenter.editDialog.setTitle("绑定手机");
                    personalCenter.editDialog.show();

                }
            } else {
                personalCenter.showToast("验证码不正确");
            }
        } else if ((!personalCenter.editType.equals("4"))) {
            if (personalCenter.editType.equals("0"))
                personalCenter.oldName = personalCenter.infoEdit.getText().toString();
            if (personalCenter.editType.equals("2"))
                personalCenter.oldSex = personalCenter.infoEdit.getText().toString();
            if (personalCenter.editType.equals("3"))
                personalCenter.oldArea = personalCenter.infoEdit.getText().toString();
            // All four values are sent every time, so fields not edited now go out with their
            // stored values.
            personalCenter.modifyBasicInfo(personalCenter.oldName, personalCenter.oldSex, personalCenter.oldPhone, personalCenter.oldArea);
            personalCenter.editDialog.dismiss();

        } else if (personalCenter.infoEdit.getText().toString() == null || personalCenter.infoEdit.getText().toString().equals("")) {
            Toast.makeText(personalCenter, "还没有输入时间哦", Toast.LENGTH_SHORT).show();
        } else {
            // The entered text is read as whole seconds. For example, 30 posts message 0 after
            // 30000 ms, while countdownTask starts after one second.
            personalCenter.lastCount = Integer.parseInt(personalCenter.infoEdit.getText().toString());
            personalCenter.handler.sendEmptyMessageDelayed(0, personalCenter.lastCount * 1000);
            personalCenter.handler.postDelayed(personalCenter.countdownTask, 1000);
            personalCenter.editDialog.dismiss();
        }

    }

}
