/*
 * Reports whether the device runs EMUI by reading the ro.build.hw_emui_api_level system property
 * through reflection and testing for a positive level.
 */
package app.push.control;

import java.lang.reflect.Method;

public class EmuiChecker {
    public static boolean isEmui() {
        boolean result = false;
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method get = cls.getDeclaredMethod("get", String.class);
            String level = (String) (get.invoke(cls, "ro.build.hw_emui_api_level"));
            // An empty or non-numeric property throws NumberFormatException, which the catch turns
            // into false.
            int emuiSdkLevel = Integer.parseInt(level);
            result = emuiSdkLevel > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
