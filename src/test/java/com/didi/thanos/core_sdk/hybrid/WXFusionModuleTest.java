/*
 * Calls the Fusion Weex module through WXBridgeManager.callModuleMethod as a page script would,
 * with a callback that records answers. The first test initialises the fusion bridge. It checks
 * that invokeNative on an exported web module answers once, and that loadJSModules lists the
 * exported modules with their methods. The second test calls an unknown module and checks that no
 * answer comes back while the error is recorded in the bridge's runtime info.
 */
package com.didi.thanos.core_sdk.hybrid;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.didi.energy.fusion.FusionWebActivityTest;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.bridge.WXBridgeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.fusion.FusionBridgeInitializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A Weex page's Fusion.invokeNative reaches the web bridge's exported module and the answer goes back to the script. */
@RunWith(RobolectricTestRunner.class)
public class WXFusionModuleTest {

    /**
     * Records every value from both invoke and invokeAndKeepAlive, so a test can count answers
     * whichever of the two the module uses.
     */
    static final class Answers implements JSCallback {
        final List<Object> values = new ArrayList<>();

        @Override
        public void invoke(Object data) {
            values.add(data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            values.add(data);
        }
    }

    @Test
    public void weexPageCallsExportedWebModule() throws Exception {
        FusionBridgeInitializer.init(RuntimeEnvironment.getApplication(), FusionWebActivityTest.PROVIDER);
        // The page instance resolves "Fusion" through the engine's registry, so the module is
        // registered before the instance is created.
        WXSDKEngine.registerModule("Fusion", WXFusionModule.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WXSDKInstance page = new WXSDKInstance(activity);

        Answers answers = new Answers();
        // The arguments are the module name, the method name, the arguments as a JSON string, and
        // the callback.
        WXBridgeManager.getInstance().callModuleMethod(page.getInstanceId(), "Fusion", "invokeNative",
                Arrays.<Object>asList("DidiBridgeAdapter", "getDeviceInfo", "{}", answers));
        assertEquals(1, answers.values.size());
        // The single answer is an Object array whose first element is the result object.
        JSONObject info = (JSONObject) ((Object[]) answers.values.get(0))[0];
        assertTrue(info.containsKey("brand") && info.containsKey("osVersion"));

        Answers modules = new Answers();
        WXBridgeManager.getInstance().callModuleMethod(page.getInstanceId(), "Fusion", "loadJSModules", Arrays.<Object>asList(modules));
        boolean listed = false;
        // loadJSModules answers with an array of objects, each holding a module name and its
        // methods. The OR means a single matching entry is enough.
        for (Object m : (JSONArray) modules.values.get(0)) {
            listed |= "DidiBridgeAdapter".equals(((JSONObject) m).getString("module"))
                    && ((JSONObject) m).getJSONArray("methods").contains("getSafeArea");
        }
        assertTrue(listed);
    }

    @Test
    public void unknownModuleIsReportedAndNotAnswered() throws Exception {
        WXSDKEngine.registerModule("Fusion", WXFusionModule.class);
        WXSDKInstance page = new WXSDKInstance(Robolectric.buildActivity(Activity.class).setup().get());
        Answers answers = new Answers();
        WXBridgeManager.getInstance().callModuleMethod(page.getInstanceId(), "Fusion", "invokeNative",
                Arrays.<Object>asList("NoSuchModule", "x", "{}", answers));
        assertTrue(answers.values.isEmpty());
        WXFusionModule module = (WXFusionModule) page.getModule("Fusion");
        // iterator().next() expects at least one recorded invoke error. With none it throws and
        // fails the test; otherwise the first recorded code must be 403.
        assertEquals("403", module.mWebViewJavascriptBridge.mFusionRuntimeInfo.getInvokeErrors().values().iterator().next());
    }
}
