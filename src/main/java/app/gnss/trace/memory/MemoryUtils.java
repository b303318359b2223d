package app.gnss.trace.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import app.core2.AppContextHolder;

/**
 * Memory checks of the location SDK: whether the device and the app have the memory that the
 * ESKF experiment's remote control asks for, and how much the app uses.
 */
public final class MemoryUtils {
    /** Device models (comma separated) that skip the system / app memory checks; none by default. */
    public static final String PHONE_TYPE_NO_USE_SYS_MEM_DEFAULT = "";
    public static final String PHONE_TYPE_NO_USE_APP_MEM_DEFAULT = "";

    private static final double MB = 1024 * 1024.0;

    private MemoryUtils() {
    }

    /** Bytes of the VM heap the app uses now. */
    public static long getUsedMemory() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.totalMemory() - runtime.freeMemory();
    }

    /**
     * The control array of VdrSensorConfig.getMemoryInfoControl, in MB: [0] use the system memory,
     * [1] total and [2] available system memory needed, [3] use the app memory, [4] free system
     * memory needed, [5] VM heap limit, [6] total and [7] free VM heap needed, [8] native heap
     * allocated at most, [9] native heap size and [10] free native heap needed. A value of -1 (or
     * a switch of 0) leaves its check out; memory is enough when every check that is in passes.
     */
    public static boolean isMemoryEnough(double[] control) {
        if (control == null || control.length < 11) {
            return true;
        }
        if (control[0] == 1) {
            Context context = AppContextHolder.getAppContext();
            ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(info);
                if (below(info.totalMem / MB, control[1]) || below(info.availMem / MB, control[2])
                        || below(info.availMem / MB, control[4])) {
                    return false;
                }
            }
        }
        if (control[3] == 1) {
            Runtime runtime = Runtime.getRuntime();
            if (below(runtime.maxMemory() / MB, control[5]) || below(runtime.totalMemory() / MB, control[6])
                    || below(runtime.freeMemory() / MB, control[7])) {
                return false;
            }
            if (control[8] >= 0 && Debug.getNativeHeapAllocatedSize() / MB > control[8]) {
                return false;
            }
            if (below(Debug.getNativeHeapSize() / MB, control[9]) || below(Debug.getNativeHeapFreeSize() / MB, control[10])) {
                return false;
            }
        }
        return true;
    }

    private static boolean below(double value, double needed) {
        return needed >= 0 && value < needed;
    }
}
