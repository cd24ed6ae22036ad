// Stand-in for Baidu Map SDK com.baidu.mapapi.SDKInitializer: the renderer needs no setup here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /**
     * Does nothing here, while the SDK sets up its map engine in this call.
     */
    public static void initialize(Context context) {
    }
}
