/*
 * Listens for day/night change notifications; for theme 1 it sets msg as the map style mode, then
 * calls BNavigator.access$1500 with true for msg 2 or false for msg 3.
 */
package com.baidu.navisdk.ui.routeguide;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.comapi.commontool.BNDayNightChangedObserver;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;

class BNavigator$4 implements BNDayNightChangedObserver {
    final BNavigator navigator;

    BNavigator$4(BNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void update(BNSubject subject, int theme, int msg, Object data) {
        // Notifications with any other theme value change nothing.
        if (1 == theme) {
            BNMapController.getInstance().setStyleMode(msg);
            // Any msg other than 2 or 3 only updates the style mode.
            if (2 == msg) {
                BNavigator.access$1500(this.navigator, true);
            } else if (3 == msg) {
                BNavigator.access$1500(this.navigator, false);
            }
        }
    }
}
