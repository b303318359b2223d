/*
 * Fetches the downgrade decision through a blocking native call on a new thread, while a
 * two-second timer races it. The callback gets a single DowngradeResult from whichever side wins.
 * The static requested flag, claimed through tryAcquire, picks the winner. The timer delivers an
 * all-false result, the worker delivers the parsed one, and the loser drops its result. Nothing in
 * this class clears the flag, so unless other code resets it, only the first requestAsync in a
 * process can call back.
 */
package security.runtime;

import android.content.Context;
import android.text.TextUtils;

import com.didi.security.wireless.SecurityLib;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * WSG降级配置请求，不会阻塞当前线程
 */
public class DowngradeRequester {

    public static volatile boolean requested = false;

    public interface Callback2 {
        void onResult(DowngradeResult result);
    }

    /**
     * Not a pure check: a true answer consumes the single permit.
     */
    public static boolean canRequest() {
        return tryAcquire();
    }

    public static void requestAsync(final Context context, final Callback2 callback) {
        // 超时后回调默认结果
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancels first so the timer thread ends whether or not this side wins.
                timer.cancel();
                if(canRequest()) {
                    // This callback runs on the timer thread. The worker's callback runs on the
                    // worker thread, so callers must not assume the main thread.
                    callback.onResult(new DowngradeResult());
                }
            }
        }, 2 * 1000L);

        new Thread() {
            @Override
            public void run() {
                String content = null;

                try {
                    long start = System.currentTimeMillis();
                    content = SecurityLib.nativeSyncRequestDowngradeConfig(context);
                    // Timing is reported only when the downgrade-log flag from the DowngradeConfig
                    // snapshot is set.
                    if(DowngradeConfig.isDowngradeLog()) {
                        int code = TextUtils.isEmpty(content)?0:1;
                        long delta = System.currentTimeMillis() - start;

                        Map<String, Object> paramsMap = new HashMap<String, Object>();
                        // code is 1 for non-empty content, so the reported value is inverted: 1
                        // means empty content (failure) and 0 success. The native error text is
                        // fetched only on failure.
                        paramsMap.put("code", (code == 0)?1:0);
                        paramsMap.put("error", (code == 0)? SecurityLib.nativeGetDowngradeApiError() : "");
                        paramsMap.put("time", delta);
                        paramsMap.put("data", content);
                        Omega.trackEvent("tech_wsg_downgrade_config", paramsMap);
                    }

                } catch (Throwable e) {
                }

                // The permit is claimed before parsing, so even a parse failure suppresses the
                // timer's default result.
                if(canRequest()) {
                    DowngradeResult result = new DowngradeResult();
                    String data = "0";
                    if(!TextUtils.isEmpty(content)) {
                        try {
                            JSONObject json = new JSONObject(content);
                            // Expects a nested shape like {"data":{"data":"1"}}. The value "0"
                            // sets flagZero and "1" sets flagOne. Any other value, a missing key
                            // or a parse error leaves both false.
                            if(json.has("data")) {
                                json = json.getJSONObject("data");
                                if(json != null) {
                                    data = json.getString("data");
                                    if("0".equals(data)) result.flagZero = true;
                                    else if("1".equals(data)) result.flagOne = true;
                                }
                            }
                        } catch (Throwable e) {
                        }
                    }

                    callback.onResult(result);
                }
            }
        }.start();
    }

    // 保证回调只执行一次
    public static boolean tryAcquire() {
        // The unsynchronized volatile read skips the lock once the permit is taken. The second
        // check under the class lock ensures only one of two racing callers gets true.
        if(!requested) {
            synchronized (DowngradeRequester.class) {
                if(!requested) {
                    requested = true;
                    return true;
                }
            }
        }
        return false;
    }

}
