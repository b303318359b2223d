/*
 * Contract for a location strategy: LocConfessor creates it, hands it intervals and listener info,
 * asks for one location per loop run through a callback, and destroys it on stop.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

/**
 * 定位策略抽象接口，负责获取定位
 */
public interface ILocationStrategy {

    void init();

    void start();

    void retrieveLocation(LocConfessor.RetrieveLocationCallback callback);

    void stop();

    void updateLocListenInterval(long interval);

    void destroy();

    void setDirectLocationListener(LocationUpdateInternalListener directLocationListener);

    void appyCurrentConfig(long until);

    void updateListenersInfo(StringBuilder stringBuilder);

}
