/*
 * Sends push-related reports to an HTTP endpoint through PushReportService. Device, app, token,
 * network and map details come from static providers, which initProviders fills lazily through
 * ServiceLocator. buildCommonParams turns whichever providers are present into a shared parameter
 * map. connectAccount, pullMessages and uploadBackToServer each call initProviders, merge the
 * common map with their own values, and create a new service for the URL built from msgGateHost.
 */
package app.push.report;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import app.push.control.AppTypeProvider;
import app.info.ClientInfo;
import app.info.DeviceInfo;
import app.info.HardwareInfo;
import app.info.LocaleInfo;
import app.info.MapInfo;
import app.info.PushProvider;
import app.push.control.ServiceLocator;
import app.info.ServiceProvider;
import app.info.UserDataProvider;
import app.push.sdk.util.HashUtils;
import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;
import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.rpc.RpcService;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PushReporter {

    public static Logger logger = LoggerFactory.create("DiDiPush");

    /**
     * These stay null until ServiceLocator returns an implementation, and a null provider adds no
     * parameters.
     */
    public static UserDataProvider tokenProvider;
    public static HardwareInfo deviceProvider;
    public static LocaleInfo networkProvider;
    public static ClientInfo deviceInfoProvider;
    public static DeviceInfo appInfo;
    public static PushProvider pushProvider;
    public static MapInfo mapProvider;
    public static ServiceProvider serviceProvider;
    public static AppTypeProvider appTypeProvider;

    public static Logger getLogger() {
        return logger;
    }

    /**
     * The host part of every request URL. setHost changes it for all later requests, because
     * getServerUrl reads it on each call.
     */
    public static String msgGateHost = "push-gateway.example";

    public static void connectAccount(Context context, ParamPair... params) {
        initProviders();
        HashMap<String, Object> map = new HashMap<>();
        map.putAll(buildCommonParams(context));
        // Caller pairs are put after the common map, so a pair whose key matches a common
        // parameter replaces it.
        if (params != null && params.length > 0) {
            for (ParamPair param : params) {
                map.put(param.key, param.value);
            }
        }
        logger.debug("connectAccount params = " + map);

        // A new client and service are built on each call, using the URL as it stands at that
        // moment.
        PushReportService service = new HttpClientFactory(context).create(PushReportService.class, getServerUrl());
        service.collectCid(map, new RpcService.ResponseCallback<String>() {
            @Override
            public void onSuccess(String obj) {
                getLogger().info("collect cid success: " + obj);
            }

            @Override
            public void onFailure(IOException ex) {
                getLogger().error("collect cid failed: " + ex);
            }
        });
    }

    /**
     * Each provider group adds its keys only when that provider is non-null. app_type, time,
     * datatype, platform and push_enabled are always set.
     */
    public static Map<String, Object> buildCommonParams(Context context) {
        Map<String, Object> map = new HashMap<>();
        if (mapProvider != null) {
            map.put("maptype", mapProvider.getMapType(context));
        }
        if (appInfo != null) {
            map.put("vcode", appInfo.getVersionCode());
            map.put("appversion", appInfo.getVersion());
            map.put("channel", appInfo.getChannelId());
            map.put("lang", appInfo.getLang());
        }
        if (tokenProvider != null) {
            map.put("token", tokenProvider.getToken());
        }
        if (networkProvider != null) {
            map.put("networkType", networkProvider.getNetworkType());
        }
        if (deviceInfoProvider != null) {
            map.put("brand", deviceInfoProvider.getBrand());
            map.put("model", deviceInfoProvider.getModel());
            map.put("os", deviceInfoProvider.getOS());
        }

        if (deviceProvider != null) {
            map.put("ddfp", deviceProvider.getIMEI());
            map.put("suuid", deviceProvider.getSuuid());
            map.put("cpu", deviceProvider.getCpuSerial());
            map.put("uuid", deviceProvider.getUuid());

            // The suuid is sent raw, and also under cancel as a lowercase hash of itself with a
            // fixed suffix appended.
            String orignPhoneId = deviceProvider.getSuuid() + "SALT_PLACEHOLDER";
            String phoneId = HashUtils.hash(orignPhoneId);
            String lowercasePhoneId = phoneId.toLowerCase();
            map.put("cancel", lowercasePhoneId);
        }
        if (appTypeProvider != null) {
            map.put("app_type", appTypeProvider.getAppType());
        } else {
            map.put("app_type", "1");
        }
        // time is System.currentTimeMillis as decimal text rather than a number.
        map.put("time", System.currentTimeMillis() + "");
        // push_enabled reflects whether notifications are enabled for this app at the moment of
        // the call.
        boolean canPush = NotificationManagerCompat.from(context).areNotificationsEnabled();
        map.put("datatype", "1");
        map.put("platform", "1");
        map.put("push_enabled", canPush ? "1" : "0");
        return map;
    }

    /**
     * Only null slots are looked up. A provider once found is kept, and a missing one is looked up
     * again on the next call.
     */
    public static void initProviders() {
        if (tokenProvider == null) {
            tokenProvider = ServiceLocator.locate(UserDataProvider.class);
        }
        if (deviceProvider == null) {
            deviceProvider = ServiceLocator.locate(HardwareInfo.class);
        }
        if (networkProvider == null) {
            networkProvider = ServiceLocator.locate(LocaleInfo.class);
        }
        if (deviceInfoProvider == null) {
            deviceInfoProvider = ServiceLocator.locate(ClientInfo.class);
        }
        if (appInfo == null) {
            appInfo = ServiceLocator.locate(DeviceInfo.class);
        }
        if (pushProvider == null) {
            pushProvider = ServiceLocator.locate(PushProvider.class);
        }
        if (mapProvider == null) {
            mapProvider = ServiceLocator.locate(MapInfo.class);
        }
        if (serviceProvider == null) {
            serviceProvider = ServiceLocator.locate(ServiceProvider.class);
        }
        if (appTypeProvider == null) {
            appTypeProvider = ServiceLocator.locate(AppTypeProvider.class);
        }
    }

    public static boolean pullMessages(Context context, RpcService.ResponseCallback<String> callback) {
        initProviders();
        // Without a non-empty token, no request is made and false is returned. True only means the
        // request was sent; its outcome arrives through the callback.
        boolean isTokenValid = tokenProvider != null && !TextUtils.isEmpty(tokenProvider.getToken());
        if (!isTokenValid) {
            return false;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.putAll(buildCommonParams(context));
        PushReportService service = new HttpClientFactory(context).create(PushReportService.class, getServerUrl());
        service.pullMessage(map, callback);
        return true;
    }

    public static void setHost(String host) {
        msgGateHost = host;
    }

    public static void uploadBackToServer(Context context, int totalTime, String pids) {
        initProviders();
        HashMap<String, Object> map = new HashMap<>();
        map.putAll(buildCommonParams(context));
        map.put("p_id", pids);
        map.put("state", totalTime);
        logger.debug("uploadBackToServer params = " + map);
        PushReportService service = new HttpClientFactory(context).create(PushReportService.class, getServerUrl());
        // Like connectAccount, this only logs the server's reply or the IOException; nothing is
        // retried.
        service.updateMonitor(map, new RpcService.ResponseCallback<String>() {
            @Override
            public void onSuccess(String obj) {
                getLogger().info("upload back to server success: " + obj);
            }

            @Override
            public void onFailure(IOException ex) {
                getLogger().error("upload back to server failed: " + ex);
            }
        });
    }

    public static String getServerUrl() {
        return "https://" + msgGateHost + "/server";
    }
}
