/*
 * Supplies the runtime context the page engine asks for, mostly by forwarding each call to the
 * static CFThanosManager.sThanosProvider, which must be set before any method here runs. A few
 * methods add local defaults. The image loader and the title bar factory are used when the
 * provider returns none. Built-in modules can be overridden by the provider's own modules. The
 * config's image adapter can be replaced by the provider. The default title bar maps page requests
 * to set or clear left and right items on a CommonTitleBar, and reports taps back to the activity
 * as events.
 */
package com.didi.thanos.cf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.lib.R;
import com.didi.thanos.cf.module.CFNavigatorModule;
import com.didi.thanos.core_sdk.hybrid.WXFusionModule;
import com.didi.thanos.weex.AbsThanosActivity;
import com.didi.thanos.weex.EventEmitter;
import com.didi.thanos.weex.ThanosContext;
import com.didi.thanos.weex.manager.ThanosManager;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;
import com.xiaojuchefu.ui.titlebar.CommonTitleBar;

import spi.services.annotation.ModuleInfo2;
import app.image.loader.core.api.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@ModuleInfo2(value = ThanosContext.class)
public class CFThanosContextProvider implements ThanosContext {
    @Override
    public View foldableHolderLayout(Context context) {
        return CFThanosManager.sThanosProvider.foldableHolderLayout(context);
    }

    @NonNull
    @Override
    public Application getAppContext() {
        return CFThanosManager.sThanosProvider.getAppContext();
    }

    @Override
    public String getAppKey() {
        return CFThanosManager.sThanosProvider.getAppKey();
    }

    @Override
    public String getCity() {
        return CFThanosManager.sThanosProvider.getCity();
    }

    @Override
    public Map<String, Class<? extends WXComponent>> getComponents() {
        return CFThanosManager.sThanosProvider.getComponents();
    }

    @Override
    public ImageLoader getIGImageLoaderThanos() {
        // GCanvasGlideImageLoader is used only when the provider returns null.
        ImageLoader imageLoader = CFThanosManager.sThanosProvider.getIGImageLoaderThanos();
        if (imageLoader == null) {
            imageLoader = new GCanvasGlideImageLoader();
        }
        return imageLoader;
    }

    @Override
    public Logger getLogger() {
        return CFThanosManager.sThanosProvider.getLogger();
    }

    @Override
    public Map<String, Class<? extends WXModule>> getModules() {
        // A new map is built on every call, so callers get a copy that holds the provider's
        // entries, not the provider's own map.
        Map<String, Class<? extends WXModule>> modules = new HashMap<>();
        // The built-in entries are put first, so a provider module with the key navigator or
        // Fusion replaces the built-in class.
        modules.put("navigator", CFNavigatorModule.class);
        modules.put("Fusion", WXFusionModule.class);

        // If the provider returns null, only the two built-in modules are returned.
        if (CFThanosManager.sThanosProvider.getModules() != null) {
            modules.putAll(CFThanosManager.sThanosProvider.getModules());
        }

        return modules;
    }

    @Override
    public HashMap<String, String> getOptions() {
        return CFThanosManager.sThanosProvider.getOptions();
    }

    @Override
    public Class<? extends AbsThanosActivity> getThanosActivityClass() {
        return CFThanosManager.sThanosProvider.getThanosActivityClass();
    }

    @Override
    public ThanosManager.Config getThanosConfig() {
        ThanosManager.Config.Builder builder = new ThanosManager.Config.Builder();
        // ImageAdapter is the default image adapter. It is overwritten below only when the
        // provider's config has an image adapter of its own.
        builder.setImgLoaderAdapter(new ImageAdapter());

        ThanosManager.Config config = CFThanosManager.sThanosProvider.getThanosConfig();
        if (config != null) {
            if (config.getImgLoaderAdapter() != null) {
                builder.setImgLoaderAdapter(config.getImgLoaderAdapter());
            }
            // The HTTP adapter and init config are copied as the provider holds them, null
            // included. With no provider config, neither is set here.
            builder.setHttpAdapter(config.getHttpAdapter());
            builder.setInitConfig(config.getInitConfig());
        }
        // A new config is built on each call.
        return builder.build();
    }

    @Override
    public String getTicket() {
        return CFThanosManager.sThanosProvider.getTicket();
    }

    @Override
    public ThanosManager.TitleViewFactory getTitleFactory() {
        ThanosManager.TitleViewFactory titleViewFactory = CFThanosManager.sThanosProvider.getTitleFactory();
        // The default factory is built only when the provider supplies none, and a new one is
        // created on each such call.
        if (titleViewFactory == null) {

            titleViewFactory = new ThanosManager.TitleViewFactory() {
                @Override
                public ThanosManager.TitleWrapper createFactory(final Activity activity) {
                    // Each activity gets its own title bar, and every operation below closes over
                    // this titleBar and activity.
                    final CommonTitleBar titleBar = new CommonTitleBar(activity);
                    float density = activity.getResources().getDisplayMetrics().density;
                    // The fixed height is 44 density-independent pixels. For example, at density
                    // 3.0 it is (int) 132.0 = 132 pixels.
                    int height = (int) (44 * density);
                    titleBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
                    // The back view finishes the hosting activity instead of raising a page event.
                    titleBar.getBackView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.finish();
                        }
                    });
                    return new ThanosManager.TitleWrapper(titleBar, new ThanosManager.TitleOperate() {
                        @Override
                        public void clearNaviLeft(View titleView, String params) {
                            titleBar.clearLeftItems();
                        }

                        @Override
                        public void clearNaviMore(View titleView, String params) {

                        }

                        @Override
                        public void clearNaviRight(View titleView, String params) {
                            titleBar.clearRightItems();
                        }

                        @Override
                        public void setNaviLeft(View titleView, String params) {
                            try {
                                // params must be a JSON object string. Malformed JSON is logged
                                // and leaves the bar unchanged.
                                JSONObject jsonParams = new JSONObject(params);
                                // optString yields an empty string when title is absent, which
                                // sends control to the icon branch.
                                String title = jsonParams.optString("title");
                                View.OnClickListener clickListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A tap is reported only when the activity can emit
                                        // events. The event targets the root and carries no data.
                                        if (activity instanceof EventEmitter) {
                                            ((EventEmitter) activity).fireEvent("_root", "clickleftitem", null);
                                        }
                                    }
                                };
                                // A text title wins over an icon. Existing left items are cleared
                                // only when a replacement is about to be added, so params with
                                // neither key leave the old items in place.
                                if (!TextUtils.isEmpty(title)) {
                                    titleBar.clearLeftItems();
                                    // The text and icon branches share one id for the left slot.
                                    TextView titleLeft = titleBar.addLeftTextItem(title, R.id.titlebar_item_left_btn_1);
                                    titleLeft.setOnClickListener(clickListener);
                                } else {
                                    String icon = jsonParams.optString("icon");
                                    if (!TextUtils.isEmpty(icon)) {
                                        titleBar.clearLeftItems();
                                        ImageView titleLeft = titleBar.addLeftIconItem(icon, R.id.titlebar_item_left_btn_1);
                                        titleLeft.setOnClickListener(clickListener);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void setNaviMore(View titleView, String params) {

                        }

                        @Override
                        public void setNaviRight(View titleView, String params) {
                            try {
                                // The right side follows the same rules as the left: title before
                                // icon, and clearing only on replacement. It fires clickrightitem
                                // instead of clickleftitem.
                                JSONObject jsonParams = new JSONObject(params);
                                String title = jsonParams.optString("title");
                                View.OnClickListener clickListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (activity instanceof EventEmitter) {
                                            ((EventEmitter) activity).fireEvent("_root", "clickrightitem", null);
                                        }
                                    }
                                };
                                if (!TextUtils.isEmpty(title)) {
                                    titleBar.clearRightItems();
                                    TextView titleRight = titleBar.addRightTextItem(title, R.id.titlebar_item_right_btn_1);
                                    titleRight.setOnClickListener(clickListener);
                                } else {
                                    String icon = jsonParams.optString("icon");
                                    if (!TextUtils.isEmpty(icon)) {
                                        titleBar.clearRightItems();
                                        ImageView titleRight = titleBar.addRightIconItem(icon, R.id.titlebar_item_right_btn_1);
                                        titleRight.setOnClickListener(clickListener);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void setNaviTitle(View titleView, String params) {
                            // Unlike the left and right setters, params here is used as raw title
                            // text and is not parsed as JSON.
                            titleBar.setTitleText(params);
                        }
                    });
                }
            };
        }
        return titleViewFactory;
    }

    @Override
    public boolean isDefaultImmersion() {
        return CFThanosManager.sThanosProvider.isDefaultImmersion();
    }

    @Override
    public String getUid() {
        return CFThanosManager.sThanosProvider.getUid();
    }

    @Override
    public boolean shouldSplit(Context context) {
        return CFThanosManager.sThanosProvider.shouldSplit(context);
    }

}
