/*
 * Writes log lines through a logger named by TAG, adding the calling class and method before the
 * message and the file and line after it. logWithTag takes this caller info from the current
 * thread's stack, passes tag and message to write, then formats header, message and location into
 * one info line.
 */
package pay.util2;

import android.text.TextUtils;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

public class LogUtil2 {

    public static final boolean LOG_ENABLED = false;
    public static String TAG = "third_pay_log";

    /**
     * Reads frame idx of the current stack. A class name like a.b.Foo is cut to Foo, and with no
     * dot the whole name stays. This gives the header Foo|bar and a location such as (Foo.java:12)
     * with spaces around it. When the stack has no frame idx, the header falls back to TAG. An
     * empty class name leaves both fields empty.
     */
    public static LogInfo getCallerInfo(int idx) {
        LogInfo ret = new LogInfo();
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        if (stackTraceElements != null && stackTraceElements.length > idx) {
            StackTraceElement caller = stackTraceElements[idx];
            String clsName = caller.getClassName();
            if (!TextUtils.isEmpty(clsName)) {
                int startIdx = clsName.lastIndexOf(".");
                clsName = clsName.substring(startIdx + 1, clsName.length());
                LogInfo.setHeader(ret, clsName + "|" + caller.getMethodName());
                LogInfo.setLocation(ret, " (" + caller.getFileName() + ":" + caller.getLineNumber() + ")" + " ");
            }
        } else {
            LogInfo.setHeader(ret, TAG);
        }
        return ret;
    }

    public static void log(String msg) {
        logWithTag(TAG, msg);
    }

    public static void logWithTag(String tag, String msg) {
        // The logger is always named by TAG, and the tag argument only reaches write.
        Logger logger = LoggerFactory.getLogger(TAG);
        // Index 4 counts from the top of the stack, so the frame it names depends on whether the
        // call came through log or straight to logWithTag.
        LogInfo callerInfo = getCallerInfo(4);
        write(tag, msg);
        logger.info("%s %s %s"
                , LogInfo.getHeader(callerInfo),
                msg,
                LogInfo.getLocation(callerInfo));
    }

    public static void write(String tag, String msg) {
    }

    /**
     * Holds the header and location strings. Both start empty, so a failed stack lookup still
     * formats without nulls.
     */
    public static class LogInfo {
        public String header = "";
        public String location = "";

        public static String getHeader(LogInfo info) {
            return info.header;
        }

        public static String setHeader(LogInfo info, String value) {
            info.header = value;
            return value;
        }

        public static String getLocation(LogInfo info) {
            return info.location;
        }

        public static String setLocation(LogInfo info, String value) {
            info.location = value;
            return value;
        }
    }
}
