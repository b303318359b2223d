/*
 * Runs on the main scheduler and builds DoKit. Before the build, two static plugin switches are
 * turned on by reflection. DoKit gets three custom entries and a web-door callback that routes
 * non-empty URLs through RouteUtil.
 */
package app.launcher.task;

import android.text.TextUtils;

import com.didi.thanos.cf.RouteUtil;
import com.didichuxing.doraemonkit.DoKit;
import com.weldavel.launcher.executor.Schedulers;

import app.core2.AppContextHolder;
import app.core2.AppLog;
import app.debug.kit.ServerSwitchKit;
import app.debug.kit.TestEntranceKit;
import app.debug.kit.ThanosDebugKit;
import app.task.AbstractTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * DoKit初始化
 */
public class DoKitInitTask extends AbstractTask {

    @Override
    public Schedulers getScheduler() {
        return Schedulers.MAIN;
    }

    @Override
    public void doWork() {
        List customKit = new ArrayList<>();
        //添加服务器切换入口
        customKit.add(new ServerSwitchKit());
        //添加灭霸调试入口
        customKit.add(new ThanosDebugKit());
        //添加灭霸测试入口
        customKit.add(new TestEntranceKit());

        // Both static flags are set before build runs. If the config class or either field is
        // absent, the error is printed and the DoKit build still goes ahead.
        try {
            // 通过反射打开DoKit插件开关
            Class aop = Class.forName("com.didichuxing.doraemonkit.aop.DokitPluginConfig");
            Field field = aop.getField("SWITCH_GPS");
            field.setBoolean(null, true);

            Field field1 = aop.getField("SWITCH_DOKIT_PLUGIN");
            field1.setBoolean(null, true);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        new DoKit
                .Builder(AppContextHolder.getApplication())
                // 项目的产品id
                .productId("YOUR_DOKIT_PRODUCT_ID")
                .customKits(customKit)
                .webDoorCallback((context, url) -> {
                    // Null or empty URLs are ignored rather than passed to RouteUtil.jump.
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    RouteUtil.jump(context, url);
                }).build();


        AppLog.log("oil==launcher", "launcher==" + DoKitInitTask.class.getSimpleName());
    }
}
