// Stand-in for Baidu Map SDK com.baidu.mapapi.map.BitmapDescriptor: a marker image (nothing is drawn).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
}
