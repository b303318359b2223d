/*
 * Keeps four downgrade flags in a small JSON file in app-private storage and serves them from an
 * in-memory Flags snapshot. init first loads the snapshot from the file. Five seconds later, on a
 * timer thread, it fetches the remote config item and rewrites the file. New values reach the
 * state field only at the next init, so a process runs on flags saved by an earlier one. Every
 * getter returns false until init has assigned state. Read and write errors are swallowed and
 * leave defaults in place.
 */
package security.runtime;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import configcenter.ConfigCenter;
import configcenter.ConfigItem;
import configcenter.ApolloConfig;

/**
 * WSG降级配置
 */
public class DowngradeConfig {

    public static final String FILE_NAME = "wsg_downgrade_apollo";
    /**
     * Null before init. Volatile so readers on any thread see the snapshot that init assigns.
     */
    public static volatile Flags state = null;

    /**
     * 写入配置
     */
    public static void saveApolloConfig(Context context, ConfigItem item, String fileName) {
        writeFromApollo(context, item, fileName);
    }

    /**
     * 删除配置文件
     */
    public static void deleteConfigFile(final Context context) {
        try {
            // Same private files directory that openFileInput and openFileOutput use, so this
            // removes the file that readFile and writeFile work on.
            File file = new File(context.getFilesDir(), FILE_NAME);
            file.delete();
        } catch (Throwable e) {

        }
    }

    /**
     * 初始化
     */
    public static void init(final Context context) {
        // Loaded synchronously on the caller's thread before the remote fetch is scheduled.
        state = loadFlags(context, FILE_NAME);

        // Timer runs its task on its own thread. The cancel in finally ends that thread after the
        // single run, even if the fetch or the write throws.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    ConfigItem item = ConfigCenter.getItem("wsg_sdk_downgrade_new", false);
                    saveApolloConfig(context, item, FILE_NAME);
                } finally {
                    timer.cancel();
                }
            }
        }, 5 * 1000L);
    }

    /**
     * downgrade_log_new
     */
    public static boolean isDowngradeLog() {
        if(state == null) return false;
        return state.downgradeLog;
    }

    /**
     * report_log_new
     */
    public static boolean isReportLog() {
        if(state == null) return false;
        return state.reportLog;
    }

    /**
     * wsg_sdk_downgrade_new
     */
    public static boolean isDowngradeEnabled() {
        if(state == null) return false;
        return state.downgradeEnabled;
    }

    public static boolean isCollectLog() {
        if(state == null) return false;
        return state.collectLog;
    }

    /**
     * A missing or empty file gives all-false flags. Malformed JSON fails in the JSONObject
     * constructor and also gives all false. optBoolean defaults any absent key to false.
     */
    public static Flags loadFlags(Context context, String fileName) {
        Flags state = new Flags();
        String content = readFile(context, fileName);
        if(!TextUtils.isEmpty(content)) {
            try {
                JSONObject json = new JSONObject(content);
                state.downgradeEnabled = json.optBoolean("wsg_sdk_downgrade_new", false);
                state.downgradeLog = json.optBoolean("downgrade_log_new", false);
                state.reportLog = json.optBoolean("report_log_new", false);
                state.collectLog = json.optBoolean("collect_log_new", false);
            } catch (Throwable e) {
            }
        }
        return state;
    }


    /**
     * Returns the text with a newline after every line, or an empty string when the file is
     * missing. Content read before an error is still returned.
     */
    public static String readFile(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;

        try {
            fis = context.openFileInput(fileName);
            isr = new InputStreamReader(fis);
            br = new BufferedReader(isr);
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line).append("\n");
            }
            fis.close();
        } catch (Throwable e) {

        } finally {
            // Each close sits in its own try, so a failing close, or one on a reader that was
            // never created, does not skip the others.
            try {
                br.close();
            } catch (Throwable e) {

            }

            try {
                isr.close();
            } catch (Throwable e) {

            }

            try {
                if (fis != null) fis.close();
            } catch (Throwable e) {

            }

        }
        return sb.toString();
    }

    /**
     * Parameters are read only when the item is enabled. A null or disabled item writes all four
     * flags as false. Each log flag is true only when its integer parameter is exactly 1; for
     * example, 2 gives false.
     */
    public static void writeFromApollo(Context context, ConfigItem item, String fileName) {
        boolean downgradeEnabled = false;
        boolean downgradeLog = false;
        boolean reportLog = false;
        boolean collectLog = false;

        try {
            if(item != null) {
                downgradeEnabled = item.isEnabled();

                if(downgradeEnabled) {
                    ApolloConfig apolloConfig = item.getParams();
                    if(apolloConfig != null) {
                        downgradeLog = (1 == apolloConfig.getParam("downgrade_log_new", 0));
                        reportLog = (1 == apolloConfig.getParam("report_log_new", 0));
                        collectLog = (1 == apolloConfig.getParam("collect_log_new", 0));
                    }
                }

            }

            // Each successful pass rewrites the file with all four keys, so loadFlags never sees a
            // mix of old and new keys.
            JSONObject json = new JSONObject();
            json.put("wsg_sdk_downgrade_new", downgradeEnabled);
            json.put("downgrade_log_new", downgradeLog);
            json.put("report_log_new", reportLog);
            json.put("collect_log_new", collectLog);

            String text = json.toString();
            writeFile(context, fileName, text);

        } catch (Throwable e) {

        }
    }

    public static void writeFile(Context context, String fileName, String text) {
        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE replaces any existing content instead of appending. getBytes uses the
            // platform default charset.
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(text.getBytes());
        } catch (Throwable e) {

        } finally {
            try {
                if(fos != null) fos.close();
            } catch (Throwable e) {

            }
        }
    }

    /**
     * Plain mutable holder. loadFlags builds a fresh one per call, and init swaps it into state
     * whole.
     */
    public static class Flags {

        public boolean downgradeEnabled = false;
        public boolean downgradeLog = false;
        public boolean reportLog = false;
        public boolean collectLog = false;
    }
}
