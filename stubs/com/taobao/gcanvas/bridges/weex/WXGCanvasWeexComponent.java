package com.taobao.gcanvas.bridges.weex;

import android.view.View;

import com.taobao.weex.ui.component.WXComponent;

/** Stand-in for GCanvas (a native canvas renderer): its "gcanvas" page element; draws nothing. */
public class WXGCanvasWeexComponent extends WXComponent<View> {
}
