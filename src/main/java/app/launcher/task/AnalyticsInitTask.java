/*
 * Sets up event tracking through OmegaManager on the main scheduler, after SystemUtilInitTask.
 * Each provider method reads LocationManager, LoginManager or PackageUtils when it is called
 * rather than at init time. The other provider values are fixed strings and flags.
 */
package app.launcher.task;

import com.didi.energy.location.LocationManager;
import com.weldavel.launcher.executor.Schedulers;

import app.analytics.OmegaManager;
import app.analytics.OmegaProvider;
import app.core2.AppContextHolder;
import app.task.Task;
import app.task.AbstractTask;
import app.user.LoginManager;
import device.info2.PackageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日志打点初始化
 */
public class AnalyticsInitTask extends AbstractTask {
    @Override
    public List<Class<? extends Task>> getDependencies() {
        // A new list is built on each call. SystemUtilInitTask is the only dependency named.
        List<Class<? extends Task>> list = new ArrayList<>();
        list.add(SystemUtilInitTask.class);
        return list;
    }

    @Override
    public Schedulers getScheduler() {
        return Schedulers.MAIN;
    }

    @Override
    public void doWork() {
        OmegaManager.init(AppContextHolder.getApplication(), new OmegaProvider() {
            @Override
            public String getAppVersion() {
                // A fixed literal. It is not read from PackageUtils.getVersionName, which the
                // extra attributes below use.
                return "3.25.0";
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
            public String getUid() {
                return LoginManager.getInstance().getUid();
            }

            @Override
            public Map<String, Object> getExtraAttrs() {
                // Builds a new map on every call. The city id is read twice, once for cityId and
                // once for pub_gas_city_id, and the uid is read at call time.
                Map<String, Object> map = new HashMap<>();
                map.put("source_id", "1323124237");
                map.put("sys_info", "android");
                map.put("cityId", LocationManager.getInstance().getCityId());
                map.put("passportUid", LoginManager.getInstance().getUid());
                // The channel and source keys appear twice, plain and with the pub_ prefix, with
                // the same values.
                map.put("amChannel", "50001");
                map.put("sourceType", "WeldaVel");
                map.put("pub_am_channel", "50001");
                map.put("pub_sourcetype", "WeldaVel");
                map.put("pub_am_version", PackageUtils.getVersionName());
                map.put("pub_app_version", PackageUtils.getVersionName());
                map.put("pub_gas_city_id", LocationManager.getInstance().getCityId());
                return map;
            }

            @Override
            public boolean isDebugMode() {
                // Always reports false, independent of the AppContextHolder.isDebuggable check
                // that ModuleInitTask uses.
                return false;
            }
        });
    }
}
