package sdk.monitor.init;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import sdk.monitor.common.MonitorCallbacks;
import sdk.monitor.common.MonitorLogger;

/**
 * Stand-in for the maker's monitor SDK settings: it keeps the app's providers (user, phone, city, channel, time offset,
 * plugins, patch version) and reads them into each record it writes (see MASSDK); the upload host is kept, nothing is
 * uploaded.
 */
public final class MonitorSdk {

    private static String uploadHost;
    private static MonitorCallbacks.StringProvider channel;
    private static MonitorCallbacks.StringProvider uid;
    private static MonitorCallbacks.StringProvider phone;
    private static MonitorCallbacks.StringProvider uiCid;
    private static MonitorCallbacks.IntProvider cityId;
    private static MonitorCallbacks.TimeOffsetProvider timeOffset;
    private static MonitorCallbacks.PluginInfoProvider pluginInfo;
    private static MonitorCallbacks.LanvalioVersionProvider lanvalioVersion;
    private static MonitorLogger.PrintLogListener printLog;
    private static final List<MonitorCallbacks.CrashCallback> CRASH_CALLBACKS = new ArrayList<>();

    private MonitorSdk() {
    }

    public static void setUploadHost(String host) {
        uploadHost = host;
    }

    public static String getUploadHost() {
        return uploadHost;
    }

    public static void setGetChannel(MonitorCallbacks.StringProvider p) {
        channel = p;
    }

    public static void setGetUid(MonitorCallbacks.StringProvider p) {
        uid = p;
    }

    public static void setGetPhone(MonitorCallbacks.StringProvider p) {
        phone = p;
    }

    public static void setGetUiCid(MonitorCallbacks.StringProvider p) {
        uiCid = p;
    }

    public static void setGetCityId(MonitorCallbacks.IntProvider p) {
        cityId = p;
    }

    public static void setGetTimeOffset(MonitorCallbacks.TimeOffsetProvider p) {
        timeOffset = p;
    }

    public static void setGetPluginInfo(MonitorCallbacks.PluginInfoProvider p) {
        pluginInfo = p;
    }

    public static void setGetLanvalioVersion(MonitorCallbacks.LanvalioVersionProvider p) {
        lanvalioVersion = p;
    }

    public static void setPrintLogListener(MonitorLogger.PrintLogListener listener) {
        printLog = listener;
    }

    public static synchronized void registerCrashCallbacks(MonitorCallbacks.CrashCallback callback) {
        CRASH_CALLBACKS.add(callback);
    }

    /** The attributes of a record as the app's providers give them now (none while the callbacks are off). */
    public static Map<String, Object> attributes() {
        Map<String, Object> a = new LinkedHashMap<>();
        if (!MonitorCallbacks.enabled) {
            return a;
        }
        if (uid != null) a.put("uid", uid.get());
        if (phone != null) a.put("phone", phone.get());
        if (uiCid != null) a.put("ui_cid", uiCid.get());
        if (cityId != null) a.put("city_id", cityId.get());
        if (channel != null) a.put("channel", channel.get());
        if (timeOffset != null) a.put("time_offset", timeOffset.getTimeOffset());
        if (pluginInfo != null) a.put("plugins", pluginInfo.getPluginInfo());
        if (lanvalioVersion != null) a.put("patch_version", lanvalioVersion.getLanvalioVersion());
        return a;
    }

    /** Writes one crash as a JSON line to file and tells the crash callbacks. */
    public static synchronized void recordCrash(File file, Thread thread, Throwable error) {
        Map<String, Object> crash = attributes();
        StringWriter trace = new StringWriter();
        error.printStackTrace(new PrintWriter(trace));
        crash.put("thread", thread.getName());
        crash.put("stack", trace.toString());
        crash.put("time", System.currentTimeMillis());
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file, true)) {
            out.write(new JSONObject(crash).toString() + "\n");
        } catch (IOException e) {
            if (printLog != null) {
                printLog.printLog(6, "crash not written", e);
            }
        }
        for (MonitorCallbacks.CrashCallback c : new ArrayList<>(CRASH_CALLBACKS)) {
            c.onCrash(crash);
        }
    }
}
