// Stand-in for Baidu Navi SDK com.baidu.navisdk.comapi.routeplan.BNRoutePlaner: holds the route plan observer.
package com.baidu.navisdk.comapi.routeplan;

import com.baidu.navisdk.ui.widget.RoutePlanObserver;

public class BNRoutePlaner {
    private static final BNRoutePlaner INSTANCE = new BNRoutePlaner();
    private RoutePlanObserver observer;

    public static BNRoutePlaner getInstance() {
        return INSTANCE;
    }

    /**
     * Only stores the observer, which this stub never calls, as it plans no routes.
     */
    public void setObserver(RoutePlanObserver observer) {
        this.observer = observer;
    }
}
