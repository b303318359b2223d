/*
 * Sets up routing in a fixed order: ServiceRouter, then the route table, then ARouter, then a
 * bridge module registration.
 */
package app.router;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.didi.energy.router.RouterBridgeAdapter;

import app.fusion.FusionBridgeInitializer;
import core.router.ServiceRouter;

public class RouterInitializer {

    public static void init(Application app) {
    	ServiceRouter.init(app);
        try {
            RouteTable.register();
        } catch (ReflectiveOperationException e) {
            // A reflection failure is rethrown unchecked, so ARouter and the bridge are not set
            // up.
            throw new IllegalStateException(e);
        }
        ARouter.init(app);
        FusionBridgeInitializer.registerModule("DidiBridgeAdapter", RouterBridgeAdapter.class);
    }

}
