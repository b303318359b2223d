package com.didichuxing.foundation.net.rpc.http;

import app.core.foundation.net.DebugLogView;

/** The registry's provider of DebugLogView; the RPC clients themselves are made by org.foundation.kit's HttpClientFactory. */
public class HttpRpcClientFactory implements DebugLogView {
}
