// Stand-in for Baidu Map SDK com.baidu.mapapi.map.MapStatusUpdate: a move of the map centre.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    final LatLng target;

    MapStatusUpdate(LatLng target) {
        this.target = target;
    }
}
