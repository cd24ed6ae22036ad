// Stand-in for Baidu Navi SDK com.baidu.navisdk.comapi.mapcontrol.BNMapController: keeps the guidance map's style mode.
package com.baidu.navisdk.comapi.mapcontrol;

public class BNMapController {
    private static final BNMapController INSTANCE = new BNMapController();
    private int styleMode;

    public static BNMapController getInstance() {
        return INSTANCE;
    }

    /**
     * Only stores the mode, unlike the SDK's controller, which restyles the guidance map.
     */
    public void setStyleMode(int mode) {
        styleMode = mode;
    }
}
