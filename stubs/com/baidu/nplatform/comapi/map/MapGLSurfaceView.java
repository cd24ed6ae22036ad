// Stand-in for Baidu Navi SDK com.baidu.nplatform.comapi.map.MapGLSurfaceView: the guidance map, a plain View (no drawing).
package com.baidu.nplatform.comapi.map;

import android.content.Context;
import android.view.View;

public class MapGLSurfaceView extends View {
    public MapGLSurfaceView(Context context) {
        super(context);
    }
}
