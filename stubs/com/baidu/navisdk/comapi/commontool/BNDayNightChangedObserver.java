// Stand-in for Baidu Navi SDK com.baidu.navisdk.comapi.commontool.BNDayNightChangedObserver.
package com.baidu.navisdk.comapi.commontool;

import com.baidu.navisdk.comapi.base.BNSubject;

public interface BNDayNightChangedObserver {
    void update(BNSubject subject, int theme, int msg, Object data);
}
