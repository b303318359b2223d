/*
 * Static slot for the callback that receives a PayResult2; code that holds a result reads
 * getCallback, which is null until setCallback is called.
 */
package pay.base.config;

import com.app.pay.base.model.PayResult2;

public class ResultHolder {

    public interface ResultCallback {
        void onResult(PayResult2 result);
    }

    public static ResultCallback callback;

    public static ResultCallback getCallback() {
        return callback;
    }

    public static void setCallback(ResultCallback callback) {
        ResultHolder.callback = callback;
    }
}
