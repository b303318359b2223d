/*
 * Handler-level result: a code with an optional message and data map.
 */
package app.alipay;

import java.util.Map;

public interface ResultCallback {

    void onResult(int code, String message, Map<String, Object> data);
}
