/*
 * Runs the main startup in attach. It sets up the router, native libraries and utilities, looks up
 * DeviceInfoBase to register its features, and launches Swarm with this object as the framework
 * listener. When Swarm reports STARTED, frameworkEvent runs the optional AppLifecycleListener
 * hooks around incubator setup, ordered by priority. The Application is kept in a static field so
 * that the static getApplication and frameworkEvent can reach it.
 */
package app.delegate;

import android.app.Application;
import android.os.AsyncTask;

import com.didi.sdk.app.swarm.Activator;
import com.didi.sdk.data.NimbleLoader;
import com.didi.sdk.util.SystemUtil;

import app.base.router.core.RouterInitializer;
import app.base.framework.service.IncubatorProvider;
import app.base.framework.service.ServiceLocator;
import device.util.DeviceUtil2;
import app.base.framework.frame.FrameRegistry;
import app.base.framework.frame.RegistryCallback;
import device.info.DeviceInfoBase;
import app.base.framework.util.PerfTracer;
import app.base.framework.util.ProcessUtils;
import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;
import app.base.registry.ServiceRegistry;
import e.h.i.services.ServiceLoader2;
import spi.services.annotation.ModuleInfo2;
import app.infra.swarm.launcher.SwarmManager;
import e.p.a.d_2;
import e.p.a.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.osgi.framework.FrameworkEvent;
import org.osgi.framework.FrameworkListener;

public class NimbleApplicationDelegate extends AppDelegate implements FrameworkListener {

    public static final String TAG = "NimbleApplicationDelegate";
    public Logger logger = LoggerFactory.getLogger("NimbleApplicationDelegate");

    // 启动时加载的 so 库
    public static final String[] LIBRARY_NAMES = new String[]{
            "conceal",
            "didiwsg",
            "signkey",
    };

    /**
     * Set at the start of attach; getApplication returns null before that.
     */
    public static Application application2;

    @Override
    public void attach(final Application application) {
        application2 = application;
        logger.info("NimbleApplicationDelegate onCreate");

        AsyncTask.class.toString();//dummy
        final String process = ProcessUtils.getCurrentProcessName();
        /** 路由管理中心的初始化 */
        PerfTracer.getInstance().start(process,TAG,"DRouter");
        // Each startup step is wrapped in PerfTracer start and end calls under this class's tag.
        RouterInitializer.init(application);
        PerfTracer.getInstance().end(process,TAG,"DRouter");

        /** 库的初始化 */
        PerfTracer.getInstance().start(process,TAG,"initUtils");
        loadLibraries(application);
        PerfTracer.getInstance().end(process,TAG,"initUtils");

        /** app的框架初始化 */
        PerfTracer.getInstance().start(process,TAG,"AppFrameDataGenerator");
        final DeviceInfoBase deviceInfo = ServiceLocator.getService(DeviceInfoBase.class);
        PerfTracer.getInstance().end(process,TAG,"AppFrameDataGenerator");
        // Without a DeviceInfoBase service, feature registration and the Swarm launch are both
        // skipped, so this attach does not lead to incubator setup.
        if (deviceInfo == null) {
            logger.error("init app frame fail," +
                    "must extends AppFrameDataGenerator class and return value");
        } else {
            logger.debug("init app AppFrameDataGenerator");
            // The callback reads the features from deviceInfo each time it is asked.
            FrameRegistry.getInstance().register(new RegistryCallback() {
                @Override
                public String[] getFeatures() {
                    return deviceInfo.getFeatures();
                }
            });
            /** App的生命周期托管框架的初始化 */
            PerfTracer.getInstance().start(process,TAG,"SwarmLauncher");
            // Passing this as the listener is what routes framework events to frameworkEvent.
            SwarmManager.getInstance().launch(application, new Activator(), Activator.LAUNCH_CONFIG, NimbleApplicationDelegate.this);
            PerfTracer.getInstance().end(process,TAG,"SwarmLauncher");
        }
    }

    /**
     * Each name in LIBRARY_NAMES is passed with the application in array order, with loader
     * messages logged under the "relinker: " prefix. DeviceUtil2 and SystemUtil are initialised
     * only after that.
     */
    private void loadLibraries(final Application application) {
        e_2 relinker = d_2.f(new d_2.d_3() {
            @Override
            public void log(String message) {
                logger.info("relinker: " + message);
            }
        });
        for (String libraryName : LIBRARY_NAMES) {
            relinker.c().f(application, libraryName);
        }
        DeviceUtil2.init(application);//initialize
        SystemUtil.init(application);
    }

    /**
     * Collects the ModuleInfo2 annotation of every registered IncubatorProvider, sorts them by
     * priority, highest first, and loads each alias through NimbleLoader in that order. Every
     * provider class is expected to carry the annotation, since its priority and alias are read.
     * For example, priorities 5, 10 and 1 load as 10, 5, 1.
     */
    private void initIncubators(Application application) {
        List<ModuleInfo2> infos = new ArrayList<>();
        Iterator<IncubatorProvider> incubatorProviders = ServiceRegistry.getInstance().getServices(IncubatorProvider.class);
        while (incubatorProviders.hasNext()) {
            IncubatorProvider incubatorProvider = incubatorProviders.next();
            Class<? extends IncubatorProvider> clz = incubatorProvider.getClass();
            infos.add(clz.getAnnotation(ModuleInfo2.class));
        }
        // A higher priority sorts first, and equal priorities keep discovery order because
        // Collections.sort is stable.
        Collections.sort(infos, new Comparator<ModuleInfo2>() {
            @Override
            public int compare(ModuleInfo2 arg0, ModuleInfo2 arg1) {
                if (arg0.priority() > arg1.priority()) {
                    return -1;
                } else if (arg0.priority() < arg1.priority()) {
                    return 1;
                }
                return 0;
            }
        });
        logger.info("listIncubatorProvider size:" + infos.size());
        for (ModuleInfo2 info : infos) {
            logger.info("init incubator=" + info.alias() + "  priority:" + info.priority());
            //为框架各个模块准备Incubator
            NimbleLoader.getInstance().load(info.alias(), application);
        }
    }

    @Override
    public void frameworkEvent(FrameworkEvent event) {
        int type = event.getType();
        switch (type) {
            case FrameworkEvent.STARTED://FrameworkEvent.STARTED：Framework 成功启动，表示bootstrap 的所有模块都已经启动且状态已转为ACTIVE。
                logger.info("Swarm framework started");
                // The listener is optional; a null result skips both hooks but still sets up the
                // incubators.
                AppLifecycleListener lifecycleListener = ServiceLoader2.load(AppLifecycleListener.class).get();
                if(lifecycleListener != null){
                    lifecycleListener.onBeforeInit(getApplication());
                }
                // Uses the static application, so attach must have run before this event arrives.
                initIncubators(getApplication());
                if(lifecycleListener != null){
                    lifecycleListener.onAfterInit(getApplication());
                }
                break;
            // An error is only logged, and incubator setup does not run.
            case FrameworkEvent.ERROR:
                logger.info("Swarm framework error");
                break;
            default:
                break;
        }
    }

    public static Application getApplication() {
        return application2;
    }
}
