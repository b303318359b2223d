/*
 * Static setup that initializes Apollo with a provider. The provider answers from the
 * LocationManager and LoginManager singletons at call time, returns a fixed namespace, and has a
 * refresh hook that reruns the upgrade check.
 */
package app.launcher.task;

import com.didi.energy.location.LocationManager;

import app.apollo.ApolloInitializer;
import app.apollo.OrderInfoProvider;
import app.core2.AppContextHolder;
import app.user.LoginManager;

public class LocationSetupTask {

    public static void init() {
        ApolloInitializer.initApollo(AppContextHolder.getApplication(), new OrderInfoProvider() {
            @Override
            public int getCityId() {
                return LocationManager.getInstance().getCityId();
            }

            // Each refresh starts its own new thread, which runs a fresh UpgradeTask. That calls
            // AppMonitor.init and reportNow again off the main thread, so repeated refreshes each
            // repeat the whole check.
            @Override
            public void refresh() {
                // 在子线程中重新执行升级检测
                new Thread(() -> new UpgradeTask().doWork()).start();
            }

            @Override
            public double getLatitude() {
                return LocationManager.getInstance().getLatitude();
            }

            @Override
            public double getLongitude() {
                return LocationManager.getInstance().getLongitude();
            }

            @Override
            public String getPhone() {
                return LoginManager.getInstance().getPhone();
            }

            @Override
            public String getTicket() {
                return LoginManager.getInstance().getToken();
            }

            @Override
            public String getUid() {
                return LoginManager.getInstance().getUid();
            }

            @Override
            public String getNamespace() {
                return "weldavel_app";
            }
        });
    }
}
