package com.taobao.weex.appfram.websocket;

/** Stand-in for the Weex SDK: makes web sockets for pages. */
public interface IWebSocketAdapterFactory {
}
