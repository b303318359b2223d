/*
 * Formats diagnostic text: a device summary string, and a stack-trace dump that also prints each
 * chained cause and ends with a timestamped footer. Both methods catch their own exceptions rather
 * than throwing.
 */
package pay.util;

import android.content.Context;

import device.info2.PackageUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DiagnosticUtil {

    /**
     * 获得设备信息
     *
     * @param context
     * @return
     */
    public static String getDeviceInfo(Context context) {
        String result = null;
        try {
            result = String.format("@%s@%s@%s@%s@%s",
                    new Object[]{PackageUtils.getAppName(context),
                            PackageUtils.getAppVersion(context),
                            PackageUtils.getModel(context),
                            PackageUtils.getOsVersion(context),
                            context.getResources()
                                    .getDisplayMetrics().density});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 针对异常信息进行封装，主要是做根异常的剥离
     *
     * @param throwable
     * @return
     */
    public static String getStackTraceString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        try {
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            throwable.printStackTrace(printWriter);
            // Each trace is also printed to standard error as well as being written into the
            // buffer.
            throwable.printStackTrace();
            Throwable cause = throwable.getCause();
            // 循环向上层获取Throwable，到未次获取的异常为根异常
            while (cause != null) {
                // Causes are appended one after another, from the outermost to the root, so the
                // root cause ends the dump.
                cause.printStackTrace(printWriter);
                cause.printStackTrace();
                cause = cause.getCause();
            }
            printWriter.close();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date time = new Date();
            // The footer uses the current local time, to the minute.
            writer.append("=============END " + " " + sdf.format(time) + "=============\n\n\n");
            return writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
