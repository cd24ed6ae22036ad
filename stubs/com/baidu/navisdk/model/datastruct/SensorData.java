// Stand-in for Baidu Navi SDK com.baidu.navisdk.model.datastruct.SensorData (type only).
package com.baidu.navisdk.model.datastruct;

public class SensorData {
}
