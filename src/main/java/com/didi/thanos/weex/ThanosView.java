/*
 * Each load builds a fresh Weex instance and picks the script source: a local bundle file read
 * under the module's read lock, else the remote URL. The script is read on a shared background
 * thread and posted back to the main thread to render. Results are matched to the current instance
 * by identity, so a reload or onDestroy drops the result of work still in flight. The rendered
 * view, optionally swapped by a RenderViewChangeListener, replaces the frame's children, and
 * render events and load failures reach one IWXRenderListener. Host lifecycle calls and events go
 * to the current instance and do nothing before the first load.
 */
package com.didi.thanos.weex;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.didi.thanos.weex.manager.FileLockManager;
import com.didi.thanos.weex.manager.ThanosBundleManager;
import com.didi.thanos.weex.model.ThanosBundle;
import com.didi.thanos.weex.util.FileUtils;
import com.didi.thanos.weex.util.HttpUtil;
import com.didi.thanos.weex.util.LogUtil;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.WXBridgeManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A Thanos page: loads the script of its URL (from the module's bundle the app holds, else from the remote default
 * script URL) into a new Weex instance and shows what it renders. The page's parameters are its URL's query plus the
 * extra ones given. Render results and errors go to the render listener.
 */
public class ThanosView extends FrameLayout {

    public static final String THANOS_VERSION = "2.8.3.10";
    /**
     * Error codes handed to onException: no script source was found, or reading the script failed.
     */
    public static final String ERR_NO_BUNDLE = "-1001";
    public static final String ERR_LOAD_SCRIPT = "-1002";

    /**
     * One thread shared by all views, so script reads from every page run one at a time in
     * submission order.
     */
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private String mUrl;
    private String mRemoteUrl;
    /**
     * Extra page data from the three-argument constructor, merged over the URL params at render
     * time.
     */
    private HashMap<String, Object> mExtraParams;
    private Map<String, String> mParams = new HashMap<>();
    private WXSDKInstance mInstance;
    private ThanosBundle mBundle;
    private IWXRenderListener mRenderListener;
    private RenderViewChangeListener mRenderViewChangeListener;
    /**
     * Set only by onDestroy and never cleared.
     */
    private boolean mDestroyed;

    /** May swap the view a page rendered for another (a debug overlay, for one). */
    public interface RenderViewChangeListener {
        /**
         * The returned view is the one added to the frame and passed on to the listener.
         */
        View changeView(WXSDKInstance instance, View view);
    }

    public ThanosView(Context context) {
        super(context);
    }

    public ThanosView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThanosView(Context context, String url, HashMap<String, Object> params) {
        super(context);
        mUrl = url;
        mExtraParams = params;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    /** The script URL used when the app holds no bundle for the page. */
    public void setRemoteUrl(String remoteUrl) {
        mRemoteUrl = remoteUrl;
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    public void setIWXRenderListener(IWXRenderListener listener) {
        mRenderListener = listener;
    }

    public void setRenderViewChangeListener(RenderViewChangeListener listener) {
        mRenderViewChangeListener = listener;
    }

    public WXSDKInstance getWeexInstance() {
        return mInstance;
    }

    public ThanosBundle getThanosBundle() {
        return mBundle;
    }

    public String getThanosVersion() {
        return THANOS_VERSION;
    }

    public String getModuleId() {
        return mBundle == null ? "" : mBundle.getModuleCode();
    }

    public String getModuleVersion() {
        return mBundle == null ? "" : mBundle.getThanosIdentifier();
    }

    public String getModuleUrl() {
        return mUrl;
    }

    public boolean isDestroy() {
        return mDestroyed;
    }

    /** (Re)loads the page: a new instance, the script from the bundle or the remote URL, then render. */
    public void loadUrl() {
        // With no URL, the current page is left as it is.
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        // The old instance is destroyed first; its pending render or failure no longer matches
        // mInstance and is dropped.
        destroyInstance();
        removeAllViews();
        mParams = ThanosBridge.getParams(mUrl);
        mBundle = ThanosBundleManager.getBundleByUrl(mUrl);
        final WXSDKInstance instance = new WXSDKInstance(getContext());
        mInstance = instance;
        instance.registerRenderListener(new IWXRenderListener() {
            @Override
            public void onViewCreated(WXSDKInstance instance, View view) {
                // Removing all views before adding keeps a single rendered view in the frame even
                // if onViewCreated fires again.
                View target = mRenderViewChangeListener == null ? view : mRenderViewChangeListener.changeView(instance, view);
                removeAllViews();
                addView(target, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                if (mRenderListener != null) {
                    mRenderListener.onViewCreated(instance, target);
                }
            }

            @Override
            public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
                if (mRenderListener != null) {
                    mRenderListener.onRenderSuccess(instance, width, height);
                }
            }

            @Override
            public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
                if (mRenderListener != null) {
                    mRenderListener.onRefreshSuccess(instance, width, height);
                }
            }

            @Override
            public void onException(WXSDKInstance instance, String errCode, String msg) {
                if (mRenderListener != null) {
                    mRenderListener.onException(instance, errCode, msg);
                }
            }
        });
        final String bundlePath = ThanosBundleManager.getBundleUrlByUrl(mUrl);
        // A local bundle path wins over the remote URL; for example, with no bundle path and a
        // remote https URL, the script is fetched over HTTP.
        final String source = !TextUtils.isEmpty(bundlePath) ? bundlePath : mRemoteUrl;
        if (TextUtils.isEmpty(source)) {
            // The failure is reported through a post, so the listener hears of it after loadUrl
            // returns, as it does for load errors.
            fail(instance, ERR_NO_BUNDLE, "no bundle for " + mUrl);
            return;
        }
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String script = readScript(source);
                    // Rendering goes back to the main thread; the captured instance lets render
                    // tell whether a newer load has replaced it.
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            render(instance, script);
                        }
                    });
                } catch (Exception e) {
                    LogUtil.log("ThanosView load " + source + " failed", e);
                    // A null exception message becomes the text "null".
                    fail(instance, ERR_LOAD_SCRIPT, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private String readScript(String source) throws Exception {
        // Only http and https prefixes mean a network fetch; anything else is read as a file path.
        if (source.startsWith("http://") || source.startsWith("https://")) {
            return HttpUtil.getInstance().get(source);
        }
        // The module's read lock lets reads of the same module run together while a holder of its
        // write lock makes them wait; with no matched bundle, the file is read without a lock.
        ReentrantReadWriteLock.ReadLock lock = mBundle == null ? null
                : FileLockManager.getInstance().getFileLock(mBundle.getModuleCode()).readLock();
        if (lock != null) {
            lock.lock();
        }
        try {
            return FileUtils.readFile(source);
        } finally {
            if (lock != null) {
                lock.unlock();
            }
        }
    }

    private void render(WXSDKInstance instance, String script) {
        // If the instance is stale or the view destroyed, the script is ignored.
        if (instance != mInstance || mDestroyed) {
            return;
        }
        Map<String, Object> options = new HashMap<>();
        options.put("bundleUrl", mUrl);
        // URL params go in first and the extras over them: ?a=1 with extras {a: 2} renders with
        // a=2.
        Map<String, Object> initData = new HashMap<String, Object>(mParams);
        if (mExtraParams != null) {
            initData.putAll(mExtraParams);
        }
        // The module code names the page when a bundle matched; otherwise the URL does.
        instance.render(getModuleId().isEmpty() ? mUrl : getModuleId(), script, options, JSON.toJSONString(initData));
    }

    private void fail(final WXSDKInstance instance, final String code, final String msg) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread when the post runs, so a reload or destroy between
                // the post and now silences the error.
                if (instance == mInstance && !mDestroyed && mRenderListener != null) {
                    mRenderListener.onException(instance, code, msg);
                }
            }
        });
    }

    /** Calls a module of the page as the page would (module.method(args)). */
    public Object callModuleMethod(String module, String method, List<Object> args) {
        // Returns null when no page instance exists.
        return mInstance == null ? null : WXBridgeManager.getInstance().callModuleMethod(mInstance.getInstanceId(), module, method, args);
    }

    public void fireEvent(String ref, String type, Map<String, Object> data) {
        if (mInstance != null) {
            mInstance.fireEvent(ref, type, data);
        }
    }

    public void fireGlobalEvent(String type, Map<String, Object> data) {
        if (mInstance != null) {
            mInstance.fireGlobalEventCallback(type, data);
        }
    }

    public void onStart() {
        if (mInstance != null) {
            mInstance.onActivityStart();
        }
    }

    public void onResume() {
        if (mInstance != null) {
            mInstance.onActivityResume();
        }
    }

    public void onPause() {
        if (mInstance != null) {
            mInstance.onActivityPause();
        }
    }

    public void onStop() {
        if (mInstance != null) {
            mInstance.onActivityStop();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mInstance != null) {
            mInstance.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mInstance != null) {
            mInstance.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onDestroy() {
        // The flag is set first so anything queued for the instance sees the view as destroyed.
        mDestroyed = true;
        destroyInstance();
    }

    private void destroyInstance() {
        if (mInstance != null) {
            // The instance is told the activity is destroyed before the reference is dropped.
            mInstance.onActivityDestroy();
            mInstance = null;
        }
    }
}
