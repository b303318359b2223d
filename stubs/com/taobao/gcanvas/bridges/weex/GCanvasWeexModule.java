package com.taobao.gcanvas.bridges.weex;

import com.taobao.weex.common.WXModule;

/** Stand-in for GCanvas (a native canvas renderer for Weex pages): its "gcanvas" module, registered by the engine; draws nothing. */
public class GCanvasWeexModule extends WXModule {
}
