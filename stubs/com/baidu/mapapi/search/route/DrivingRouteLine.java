// Stand-in for Baidu Map SDK com.baidu.mapapi.search.route.DrivingRouteLine: a straight drive from the start node to the end node.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.Arrays;
import java.util.List;

public class DrivingRouteLine extends RouteLine {
    DrivingRouteLine(LatLng from, LatLng to) {
        super(new RouteNode(from), new RouteNode(to));
    }

    public List<LatLng> getWayPoints() {
        return Arrays.asList(getStarting().getLocation(), getTerminal().getLocation());
    }
}
