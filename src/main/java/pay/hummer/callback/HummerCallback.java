/*
 * Callback with four result forms: a Uri, a JSON object, a map, or a non-null error message.
 */
package pay.hummer.callback;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.Map;

import org.json.JSONObject;

public interface HummerCallback {
    void onUriResult(@NonNull Uri uri);

    void onJsonResult(JSONObject jsonResult);

    void onMapResult(Map<String, Object> map);

    void onError(@NonNull String errMsg);
}
