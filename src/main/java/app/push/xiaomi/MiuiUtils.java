/*
 * Detects MIUI by reading two system properties through reflection on the hidden
 * android.os.SystemProperties. If either property is non-empty the device counts as MIUI; any
 * reflection failure counts as not MIUI.
 */
package app.push.xiaomi;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Miui工具类
 */
public class MiuiUtils {
    public static boolean isMiui(){
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getDeclaredMethod("get", String.class);
            // get is static, so invoke ignores the receiver passed to it.
            String miuiCode = (String) method.invoke(spClz, "ro.miui.ui.version.code");
            String miuiName = (String) method.invoke(spClz, "ro.miui.ui.version.name");
            if (!TextUtils.isEmpty(miuiCode) || !TextUtils.isEmpty(miuiName)) {
               return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }
}
