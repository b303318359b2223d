package com.taobao.weex.bridge;

/** Stand-in for the Weex SDK: the script function a module answers; invoke answers once, invokeAndKeepAlive may answer again. */
public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
