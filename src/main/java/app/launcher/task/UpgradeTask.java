/*
 * Starts the upgrade check: it initializes AppMonitor with a user info provider and then calls
 * reportNow. The provider reads login fields and the city id from the singletons each time it is
 * asked, while its other fields are fixed values. LocationSetupTask's refresh hook creates a new
 * instance and calls doWork on a background thread, so this code can run more than once and off
 * the main thread.
 */
package app.launcher.task;

import com.didi.energy.location.LocationManager;
import com.didi.oil.R;

import app.bootstrap.AppMonitor;
import app.bootstrap.UserInfoProvider;
import app.core2.AppContextHolder;
import app.task.AbstractTask;
import app.user.LoginManager;

/**
 * 检测app更新
 */
public class UpgradeTask extends AbstractTask {

    @Override
    public void doWork() {
        // AppMonitor.init runs on every doWork call, not only the first, and always before
        // reportNow.
        AppMonitor.init(AppContextHolder.getApplication(), new UserInfoProvider() {
            @Override
            public String getAppId() {
                return "50001";
            }

            @Override
            public String getDeviceId() {
                return "下载新版本";
            }

            @Override
            public String getOsVersion() {
                return "滴滴加油升级";
            }

            @Override
            public int getCityId() {
                return LocationManager.getInstance().getCityId();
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
            public String getNetworkType() {
                // Returns an empty string, not null.
                return "";
            }

            @Override
            public int getScreenWidth() {
                return R.mipmap.ic_oil_launcher;
            }
        });
        // The check itself: the upgrade server is asked a few seconds later and its prompt shows over the top screen.
        AppMonitor.reportNow(AppContextHolder.getApplication(), false);
    }
}
