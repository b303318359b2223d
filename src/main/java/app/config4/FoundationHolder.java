/*
 * Keeps the Application and ServiceConfig in static fields and starts a FoundationService with
 * that Application on every init call. init passes no config, so only initWithConfig can set one,
 * and the first non-null config stays for later init calls.
 */
package app.config4;

import android.app.Application;

import com.didi.ph.foundation.service.FoundationService;
import com.didi.ph.serviceloader.ServiceLoader;

public class FoundationHolder {

    public static Application application;
    public static ServiceConfig config;

    public static Application getApplication() { return application; }

    public static ServiceConfig getConfig() { return config; }

    public static void init(Application app) { initWithConfig(app, null); }

    public static void initWithConfig(Application app, ServiceConfig config) {
        application = app;
        // Only the first non-null config is kept.
        if (null == FoundationHolder.config && null != config) {
            FoundationHolder.config = config;
        }

        // The application field is assigned before this point, so getApplication already returns
        // the new app while the service initializes.
        FoundationService foundationService = ServiceLoader.b(FoundationService.class);
        foundationService.init(application);
    }
}
