/*
 * One-second tick of the Register code button countdown. It shows the seconds left; at zero it
 * restores the button text, re-enables sending and resets countdown to 59.
 */
package com.veldadex.xjbs_media.ui;

class RegisterCountdownTask implements Runnable {
    final Register register;

    RegisterCountdownTask(Register register) {
        this.register = register;
    }

    @Override
    public void run() {
        if (register.countdown == 0) {
            register.handler.removeCallbacks(register.countdownTask);
            register.setCodeText("发送验证码");
            register.enabled = true;
            register.countdown = 59;
        } else {
            register.setCodeText("已发送" + register.countdown + "s");
            register.countdown--;
            // Each tick reposts countdownTask after 1000 ms.
            register.handler.postDelayed(register.countdownTask, 1000);
        }
    }
}
