// Stand-in for Baidu Navi SDK com.baidu.navisdk.BNaviEngineManager: the engine start listener type.
package com.baidu.navisdk;

public class BNaviEngineManager {
    public interface NaviEngineInitListener {
        void engineInitSuccess();

        void engineInitStart();

        void engineInitFail();
    }
}
