// Stand-in for Baidu Navi SDK com.baidu.navisdk.model.datastruct.LocData (type only).
package com.baidu.navisdk.model.datastruct;

public class LocData {
}
