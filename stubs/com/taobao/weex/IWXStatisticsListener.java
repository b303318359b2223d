package com.taobao.weex;

/** Stand-in for the Weex SDK: hears the engine's start and page milestones. */
public interface IWXStatisticsListener {
    void onJsFrameworkStart();

    void onJsFrameworkReady();

    void onException(String adapterType, String errCode, String errMsg);

    void onHttpStart();

    void onHeadersReceived();

    void onHttpFinish();

    void onSDKEngineInitialize();

    void onFirstView();

    void onFirstScreen();
}
