package com.taobao.weex;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.weex.common.WXModule;
import com.taobao.weex.performance.WXInstanceApm;
import com.taobao.weex.ui.component.NestedContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Weex SDK's page instance: one page of script rendered into a context. It holds
 * the page's module objects (one per module name) and is found by its id. It runs no script:
 * render takes the page's script, gives the page an empty root view and reports success (or an
 * error when there is no script); events and callback answers meant for the script are kept.
 */
public class WXSDKInstance {

    private static final AtomicInteger IDS = new AtomicInteger();

    /** Decides about pages embedded in a page. */
    public interface NestedInstanceInterceptor {
        void onCreateNestInstance(WXSDKInstance parent, NestedContainer container);
    }

    private final Context context;
    private final String instanceId = String.valueOf(IDS.incrementAndGet());
    private final Map<String, WXModule> modules = new HashMap<>();
    private final List<Object[]> sentToScript = new ArrayList<>();
    private IWXRenderListener renderListener;
    private String template;
    private String bundleUrl;
    private View rootView;
    private boolean destroyed;
    private final WXInstanceApm apm = new WXInstanceApm();

    public WXSDKInstance(Context context) {
        this.context = context;
        WXSDKManager.getInstance().add(this);
    }

    /** An instance made ahead of its page (preloading), without a context. */
    public WXSDKInstance() {
        this(null);
    }

    /** Prepares the instance for a page: keeps its framework header script and URL until the page renders. */
    public void preInit(String pageName, String script, Map<String, Object> options, String jsonInitData,
                        com.taobao.weex.common.WXRenderStrategy flag) {
        template = script;
        bundleUrl = options == null || options.get("pageUrl") == null ? pageName : String.valueOf(options.get("pageUrl"));
    }

    public Context getContext() {
        return context;
    }

    public String getInstanceId() {
        return instanceId;
    }

    /** The page's object of a module, once built. */
    public WXModule getModule(String name) {
        return modules.get(name);
    }

    public void putModule(String name, WXModule module) {
        modules.put(name, module);
    }

    public void registerRenderListener(IWXRenderListener listener) {
        renderListener = listener;
    }

    /** Renders the page's script (options may carry "bundleUrl"); the listener hears the root view and the result. */
    public void render(String pageName, String script, Map<String, Object> options, String jsonInitData) {
        template = script;
        bundleUrl = options == null || options.get("bundleUrl") == null ? pageName : String.valueOf(options.get("bundleUrl"));
        if (renderListener == null) {
            return;
        }
        if (TextUtils.isEmpty(script)) {
            renderListener.onException(this, "-2013", "empty script for " + bundleUrl);
            return;
        }
        rootView = new FrameLayout(context);
        renderListener.onViewCreated(this, rootView);
        renderListener.onRenderSuccess(this, 0, 0);
    }

    public boolean isDestroy() {
        return destroyed;
    }

    public WXInstanceApm getApmForInstance() {
        return apm;
    }

    public String getTemplate() {
        return template;
    }

    public String getBundleUrl() {
        return bundleUrl;
    }

    public View getRootView() {
        return rootView;
    }

    /** No script takes the back key. */
    public boolean onBackPressed() {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (WXModule module : modules.values()) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStart() {
    }

    public void onActivityStop() {
    }

    public void fireEvent(String ref, String type, Map<String, Object> data) {
        sentToScript.add(new Object[]{"event", ref, type, data});
    }

    public void fireGlobalEventCallback(String type, Map<String, Object> data) {
        sentToScript.add(new Object[]{"globalEvent", type, data});
    }

    /** An answer to the page's callback id. */
    public void onCallback(String callbackId, Object data) {
        sentToScript.add(new Object[]{"callback", callbackId, data});
    }

    /** What was sent to the page's script, in order. */
    public List<Object[]> getSentToScript() {
        return sentToScript;
    }

    /** The page is gone: its modules hear that the activity is destroyed, and the instance is dropped. */
    public void onActivityDestroy() {
        for (WXModule module : modules.values()) {
            module.onActivityDestroy();
        }
        modules.clear();
        renderListener = null;
        destroyed = true;
        WXSDKManager.getInstance().remove(instanceId);
    }
}
