// Stand-in for the digital-currency (DCEP) pay SDK's trace log.
package dcep.sdk.pay.core.util;

import android.util.Log;

public class TraceUtils {
    public static void trace(String msg) {
        Log.d("DcepTrace", msg);
    }
}
