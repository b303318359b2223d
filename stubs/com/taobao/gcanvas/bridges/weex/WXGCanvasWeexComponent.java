package com.taobao.gcanvas.bridges.weex;

import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

/** Stand-in for GCanvas (a native canvas renderer): its "gcanvas" page element; draws nothing. */
public class WXGCanvasWeexComponent extends WXComponent<View> {
    public WXGCanvasWeexComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }
}
