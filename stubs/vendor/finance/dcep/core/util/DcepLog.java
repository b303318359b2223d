// Stand-in for the digital-currency (DCEP) pay SDK's log: formats and writes to logcat.
package vendor.finance.dcep.core.util;

import android.util.Log;

public class DcepLog {
    public static void d(String format, Object... args) {
        Log.d("Dcep", String.format(format, args));
    }
}
