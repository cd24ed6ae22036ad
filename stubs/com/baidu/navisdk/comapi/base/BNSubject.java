// Stand-in for Baidu Navi SDK com.baidu.navisdk.comapi.base.BNSubject (type only).
package com.baidu.navisdk.comapi.base;

public class BNSubject {
}
