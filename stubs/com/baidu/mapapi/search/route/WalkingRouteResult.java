// Stand-in for Baidu Map SDK com.baidu.mapapi.search.route.WalkingRouteResult (type only).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
