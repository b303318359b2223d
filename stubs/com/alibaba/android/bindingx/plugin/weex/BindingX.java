package com.alibaba.android.bindingx.plugin.weex;

import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;

/** Stand-in for BindingX (gesture and animation bindings run by the Weex engine): registers its "bindingx" module, which binds nothing. */
public class BindingX {

    public static class BindingXModule extends WXModule {
    }

    public static void register() throws WXException {
        WXSDKEngine.registerModule("bindingx", BindingXModule.class);
    }
}
