// Stand-in for Baidu Map SDK com.baidu.mapapi.search.core.RouteLine: a route from its start node to its end node.
package com.baidu.mapapi.search.core;

public class RouteLine {
    private final RouteNode starting, terminal;

    protected RouteLine(RouteNode starting, RouteNode terminal) {
        this.starting = starting;
        this.terminal = terminal;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }
}
