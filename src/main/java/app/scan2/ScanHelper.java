/*
 * Launches the scan screen and routes scanned text either to the first matching ScanPlugin or back
 * to the calling activity as its result. getScanResult reads and setScanResult writes the same
 * resultText extra.
 */
package app.scan2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.didi.energy.scan.ScanActivity;
import com.didi.sdk.util.ToastHelper;

import app.apollo.ApolloConfigReader;
import e.h.i.services.ServiceLoader2;

public class ScanHelper {

    public static final String RESULT_TEXT_KEY = "resultText";

    public static void startScan(final Activity act, final ScanResultListener l) {
        Intent intent = new Intent(act, ScanActivity.class);
        // ScanLauncher.with(Activity) is chosen by the declared type, so the platform helper
        // fragment is used.
        ScanLauncher.with(act).launch(intent, (resultCode, data) -> {
            String msg = getScanResult(resultCode, data);
            // A cancelled scan or missing extra gives null, which is ignored.
            if (!TextUtils.isEmpty(msg) & l != null) {
                l.onScanned(msg);
            }
        });
    }

    public static boolean handleScan(Activity act, String url, boolean fromJs) {
        ScanPlugin action = null;
        // A blacklisted url shows a toast and returns false, the only false return.
        if (fromJs && isBlacklisted(url)) {
            ToastHelper.showShortInfo2(act, "当前码无法识别");
            return false;
        }

        if (fromJs) {
            action = findAdapter(url);
        }

        if (action != null) {
            action.handle(act, url);
        } else {
            // Non-JavaScript input, or input with no matching plugin, becomes the activity result.
            setScanResult(act, url);
        }
        return true;
    }

    public static boolean isBlacklisted(String url) {
        // An empty or missing config means nothing is blocked; entries match by substring anywhere
        // in the url.
        String blacklist = ApolloConfigReader.getStringConfig("wb_scan_blacklist", "blacklist", "");
        if (TextUtils.isEmpty(blacklist))
            return false;
        String[] lists = blacklist.split(",");
        if (lists != null && lists.length > 0) {
            for (String value : lists) {
                if (url.contains(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static ScanPlugin findAdapter(String url) {
        // The first plugin, in ServiceLoader2 order, with any prefix contained in the url wins;
        // null or empty prefix arrays are skipped.
        for (ScanPlugin plugin : ServiceLoader2.load(ScanPlugin.class)) {
            String[] prefixes = plugin.getPrefixes();

            if (prefixes != null && prefixes.length > 0) {
                for (String prefix : prefixes) {
                    if (url.contains(prefix)) {
                        return plugin;
                    }
                }
            }

        }
        return null;
    }

    public static String getScanResult(int code, Intent intent) {
        if (code == Activity.RESULT_OK && intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String url = bundle.getString(RESULT_TEXT_KEY);
                return url;
            }
        }
        return null;
    }

    public static void setScanResult(Activity act, String url) {
        // This sets the result only; the activity is not finished here.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(RESULT_TEXT_KEY, url);
        intent.putExtras(bundle);
        act.setResult(Activity.RESULT_OK, intent);
    }

    public interface ScanResultListener {
        void onScanned(String result);
    }
}
