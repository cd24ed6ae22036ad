// Stand-in for Baidu Navi SDK com.baidu.navisdk.ui.routeguide.BNavigator: the guidance screen shows the
// route's two ends from the bundle it is given and reports start and end of guidance to its listener.
package com.baidu.navisdk.ui.routeguide;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

public class BNavigator {
    private static BNavigator instance;
    private IBNavigatorListener listener;
    private boolean dayStyle = true;

    public static BNavigator getInstance() {
        if (instance == null) {
            instance = new BNavigator();
        }
        return instance;
    }

    public static void destory() {
        instance = null;
    }

    /** Synthetic accessor name the SDK's day/night observer (BNavigator$4) calls. */
    static void access$1500(BNavigator navigator, boolean day) {
        navigator.dayStyle = day;
    }

    /**
     * Builds only a vertical layout, with a text line naming both ends above the map view, not the
     * SDK's guidance screen.
     */
    public View init(Activity activity, Bundle config, MapGLSurfaceView mapView) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView guide = new TextView(activity);
        guide.setText(config.getString("start_name") + " → " + config.getString("end_name"));
        layout.addView(guide);
        layout.addView(mapView);
        return layout;
    }

    public void setListener(IBNavigatorListener listener) {
        this.listener = listener;
    }

    /**
     * Starts no guidance; it only reports the start.
     */
    public void startNav() {
        listener.notifyStartNav();
    }

    /** Leaving guidance ends it (jump timing 1). */
    public void onBackPressed() {
        listener.onPageJump(1, null);
    }
}
