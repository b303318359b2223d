/*
 * Starts the monitoring SDK and wires it and the upgrade manager to a caller-supplied
 * UserInfoProvider. init rejects a null provider, launches MASSDK, then runs configureIdentity,
 * configureOmega and configureApm in that order. Most values are handed over as callbacks that
 * read the provider or an OSGi service each time the SDK asks, so later changes in the provider
 * are seen without running init again. The static apmClient is shared state: reportNow and release
 * do nothing until configureApm has assigned it.
 */
package app.bootstrap;

import android.app.Application;
import android.content.Context;

import com.didi.sdk.util.SystemUtil;
import com.didichuxing.mas.sdk.quality.init.MASSDK;
import com.didichuxing.omega.sdk.common.OmegaConfig;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;
import sdk.monitor.common.MonitorCallbacks;
import sdk.monitor.common.MonitorLogger;
import sdk.monitor.common.util.JsonUtil;
import sdk.monitor.init.MonitorSdk;
import swarm.core.SwarmManager;
import swarm.core.hotpatch.HotpatchService;
import swarm.service.PluginService;
import swarm.service.TimeService;
import upgrade.manager.PayCallbacks;
import upgrade.manager.UpgradeManager;

import java.util.HashMap;
import java.util.Map;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class AppMonitor {

    /**
     * Upgrade manager singleton, left null until configureApm runs; reportNow and release treat
     * null as not yet configured and return early.
     */
    public static UpgradeManager apmClient;

    /**
     * With forceImmediate the check goes straight to the singleton's checkUpdate with true;
     * otherwise a check is scheduled on apmClient after 5000 ms, that is five seconds.
     */
    public static void reportNow(Context context, boolean forceImmediate) {
        if (apmClient == null) {
            return;
        }

        if (forceImmediate) {
            UpgradeManager.getInstance().checkUpdate(context, true);
        } else {
            apmClient.scheduleUpdateCheckWithDelay(context, 5000L);
        }
    }

    public static void init(Application application, UserInfoProvider provider) {
        if (provider == null) {
            throw new IllegalArgumentException("provider不能为空");
        }

        MASSDK.setOmegaSDKVersion(OmegaConfig.SDK_VERSION);
        MASSDK.launch(application);

        configureIdentity(provider);
        configureOmega(provider);
        configureApm(provider);
    }

    public static void configureOmega(final UserInfoProvider provider) {

        MonitorSdk.setUploadHost("upload.example");

        MonitorSdk.setGetChannel(() -> SystemUtil.getChannelId());

        MonitorCallbacks.enabled = true;

        final Logger logger = LoggerFactory.getLogger("massdk");

        // The level argument is dropped, so every message, whatever its level, goes to the same
        // massdk logger together with its throwable.
        MonitorSdk.setPrintLogListener(new MonitorLogger.PrintLogListener() {
            @Override
            public void printLog(int level, String message, Throwable tr) {
                logger.log(message, tr);
            }
        });

        MonitorSdk.setGetTimeOffset(new MonitorCallbacks.TimeOffsetProvider() {
            @Override
            public long getTimeOffset() {
                // Each call looks the TimeService up again through the framework's bundle context
                // and answers 0 as soon as the context, the reference or the service is missing.
                BundleContext bundleContext = SwarmManager.getInstance().getFramework().getBundleContext();
                if(bundleContext == null) return 0;

                ServiceReference serviceReference = bundleContext.getServiceReference(TimeService.class);
                if(serviceReference == null) return 0;

                TimeService timerServer = (TimeService) bundleContext.getService(serviceReference);
                if(timerServer == null) return 0;

                return timerServer.getTimeOffset();
            }
        });

        MonitorSdk.setGetPluginInfo(new MonitorCallbacks.PluginInfoProvider() {
            @Override
            public String getPluginInfo() {
                String json = "{}";

                // Same lookup chain as the time offset, but each missing step yields the empty
                // JSON object string instead.
                BundleContext bundleContext = SwarmManager.getInstance().getFramework().getBundleContext();
                if (bundleContext == null) {
                    return json;
                }

                ServiceReference serviceReference = bundleContext.getServiceReference(PluginService.class);
                if (serviceReference == null) {
                    return json;
                }

                PluginService pluginServer = (PluginService) bundleContext.getService(serviceReference);
                if (pluginServer == null) {
                    return json;
                }

                Map<String, Object> plugins = new HashMap<>();
                // A null plugin list also yields "{}"; the loop calls getPlugins again, so the
                // list is fetched twice.
                if(pluginServer.getPlugins() == null) return json;
                for (PluginService.PluginInfo plugin : pluginServer.getPlugins()) {
                    // Keyed by plugin name, so for two plugins with the same name only the version
                    // seen last is kept.
                    plugins.put(plugin.name, plugin.version);
                }
                json = JsonUtil.toJson(plugins);

                return json;
            }
        });

        // Returns -1 when no lanvalio version can be read.
        MonitorSdk.setGetLanvalioVersion(new MonitorCallbacks.LanvalioVersionProvider() {
            @Override
            public long getLanvalioVersion() {
                BundleContext bundleContext = SwarmManager.getInstance().getFramework().getBundleContext();
                if(bundleContext == null) return -1L;

                ServiceReference serviceReference = bundleContext.getServiceReference(HotpatchService.class);
                if(serviceReference == null) return -1L;

                HotpatchService patchService = (HotpatchService) bundleContext.getService(serviceReference);
                if(patchService == null) return -1L;

                return patchService.getVersion();
            }

        });

        // The crash callback receives the map and does nothing with it.
        MonitorSdk.registerCrashCallbacks(map -> {});

    }

    public static void configureIdentity(final UserInfoProvider provider)  {
        // Each lambda calls the provider on every query rather than caching a value; the UiCid
        // supplier also returns the uid.
        MonitorSdk.setGetUid(() -> provider.getUid());

        MonitorSdk.setGetPhone(() -> provider.getPhone());

        MonitorSdk.setGetCityId(() -> provider.getCityId());

        MonitorSdk.setGetUiCid(() -> provider.getUid());
    }

    public static void configureApm(final UserInfoProvider provider) {
        // Assigned only when null, so calling configureApm again reuses the same instance and just
        // registers the listeners again.
        if (apmClient == null) {
            apmClient = UpgradeManager.getInstance();
        }

        apmClient.setAppName("https://apm.example");

        // These listeners forward to the provider on each call: the ticket, phone, uid and the
        // device details below are read when the upgrade manager asks for them.
        apmClient.setDialogListenerConfig(new PayCallbacks.TokenProvider() {
            @Override
            public String getDidiToken() {
                return provider.getTicket();
            }
        });

        apmClient.setInstallListener(new PayCallbacks.PhoneProvider() {
            @Override
            public String getPhone() {
                return provider.getPhone();
            }
        });

        apmClient.setStatusListener(new PayCallbacks.UidProvider() {
            @Override
            public String getDidiPassengerUid() {
                return provider.getUid();
            }
        });

        // Unlike the listeners, the app id is read once here and passed as a value, so a later
        // change in the provider is not picked up.
        apmClient.setLanguage(provider.getAppId());
        apmClient.setPatchEnabled(false);

        apmClient.setDownloadErrorListener(new PayCallbacks.UpgradeDialogText() {
            @Override
            public String getDeviceId() {
                return provider.getDeviceId();
            }

            @Override
            public String getOsVersion() {
                return provider.getOsVersion();
            }

            @Override
            public String getNetworkType() {
                return provider.getNetworkType();
            }

            @Override
            public int getScreenWidth() {
                return provider.getScreenWidth();
            }
        });
    }

    public static void release() {
        if (apmClient == null) {
            return;
        }

        UpgradeManager.getInstance().release();
    }
}
