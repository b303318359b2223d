/*
 * Contract the host app provides, marked as an SPI provider, from which the Thanos container reads
 * user and app identity, the application context, custom Weex components and modules,
 * configuration, UI hooks, an image loader and a logger.
 */
package com.didi.thanos.weex;

import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.thanos.weex.manager.ThanosManager;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

import app.base.spi.services.annotation.SpiProvider;
import app.image.loader.core.api.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 入参需要在此声明
 *
 */
@SpiProvider
public interface ThanosContext {

    /**
     * 获取用户唯一标识
     */
    String getUid();
    /**
     * 获取ticket
     */
    String getTicket();
    /**
     * 获取城市
     */
    String getCity();
    /**
     * 获取appkey
     */
    String getAppKey();

    @NonNull
    Application getAppContext();

    /**
     * 组件名与实现类映射
     */
    Map<String, Class<? extends WXComponent>> getComponents();

    /**
     * module名与实现类映射
     */
    Map<String, Class<? extends WXModule>> getModules();

    ThanosManager.Config getThanosConfig();

    /**
     * A null class makes ThanosBridge launch ThanosPageActivity.
     */
    Class<? extends AbsThanosActivity> getThanosActivityClass();

    HashMap<String, String> getOptions();

    ImageLoader getIGImageLoaderThanos();

    Logger getLogger();

    /**
     * 是否按照appid，模块拆分包，外部希望默认拆分包，返回true
     *
     * @param activity 页面容器
     * @return true-按appid,模块拆分，false-不拆分，默认值
     */
    boolean shouldSplit(Context activity);

    boolean isDefaultImmersion();

    /**
     * A null factory leaves AbsThanosActivity without a title bar, so its navi and title methods
     * do nothing.
     */
    ThanosManager.TitleViewFactory getTitleFactory();

    /**
     * 实现该方法，让thanos框架生成折叠屏场景下的留出区域，可实现类似主副屏效果
     * @param context 创建视图所需的 Context
     * @return 给 Thanos 框架的容器
     */
    View foldableHolderLayout(Context context);

    /**
     * Receives log text, with an overload that also takes a Throwable.
     */
    interface Logger {
        void log(String log);

        void log(String log, Throwable throwable);
    }
}
