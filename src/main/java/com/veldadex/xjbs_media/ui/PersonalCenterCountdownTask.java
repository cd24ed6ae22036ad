/*
 * Ticks PersonalCenter's resend-code countdown and shows the remaining seconds on the code button.
 * At zero it restores the button text, allows sending again and resets remainingSeconds to 59.
 */
package com.veldadex.xjbs_media.ui;

class PersonalCenterCountdownTask implements Runnable {
    final PersonalCenter personalCenter;

    PersonalCenterCountdownTask(PersonalCenter personalcenter) {
        this.personalCenter = personalcenter;
    }

    @Override
    public void run() {
        if (personalCenter.remainingSeconds == 0) {
            personalCenter.handler.removeCallbacks(personalCenter.pendingTask);
            personalCenter.setCodeText("发送验证码");
            personalCenter.isActive = true;
            personalCenter.remainingSeconds = 59;
        } else {
            personalCenter.setCodeText("已发送" + personalCenter.remainingSeconds + "s");
            personalCenter.remainingSeconds--;
            // Each tick reposts pendingTask after one second.
            personalCenter.handler.postDelayed(personalCenter.pendingTask, 1000);
        }
    }
}
