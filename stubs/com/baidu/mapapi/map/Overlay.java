// Stand-in for Baidu Map SDK com.baidu.mapapi.map.Overlay: an overlay on the map, kept with the options it was made from.
package com.baidu.mapapi.map;

public class Overlay {
    public final OverlayOptions options;
    BaiduMap map;

    Overlay(OverlayOptions options) {
        this.options = options;
    }

    public void remove() {
        if (map != null) {
            map.overlays.remove(this);
            map = null;
        }
    }
}
