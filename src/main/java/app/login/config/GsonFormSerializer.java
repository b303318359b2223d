/*
 * Serializes a request object as a URL-encoded form body. Gson first turns the object into a JSON
 * object, then extra parameters from H5Cache are merged into its "q" member. Each top-level member
 * then becomes a key=value pair, and the pairs are joined with '&'. Values are the JSON text of
 * each member, so a nested object such as q travels as one encoded JSON string. On any exception
 * the method logs and returns a one-byte stream instead of throwing.
 */
package app.login.config;

import com.didichuxing.foundation.gson.GsonAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import login.core.LoginSdk;
import org.foundation.kit.codec.StreamSerializer;

public class GsonFormSerializer extends StreamSerializer<Object> {
    public static final String TAG = "LoginGsonFormSerializer";

    @Override
    public InputStream serialize(Object target) throws IOException {
        try {
            StringBuilder param = new StringBuilder();

            JsonObject jsonObject = (new GsonAdapter()).b().toJsonTree(target).getAsJsonObject();
            Map<String, Object> hashMap = H5Cache.INSTANCE.getParams();
            if (hashMap != null && !hashMap.isEmpty()) { // 获取params也是q属性的内容
                // When cached params exist, the target must serialize with an object-valued "q"
                // member. If q is absent, get returns null, and the resulting exception ends up in
                // the catch below.
                JsonObject qJsonObject = jsonObject.get("q").getAsJsonObject();
                for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
                    // Only Number, Boolean, String and Character values are copied, and values of
                    // any other type, including null, are skipped. A cached key replaces a member
                    // of the same name already in q.
                    if (entry.getValue() instanceof Number) {
                        qJsonObject.addProperty(entry.getKey(), (Number) entry.getValue());
                    } else if (entry.getValue() instanceof Boolean) {
                        qJsonObject.addProperty(entry.getKey(), (Boolean) entry.getValue());
                    } else if (entry.getValue() instanceof String) {
                        qJsonObject.addProperty(entry.getKey(), (String) entry.getValue());
                    } else if (entry.getValue() instanceof Character) {
                        qJsonObject.addProperty(entry.getKey(), (Character) entry.getValue());
                    }
                }
            }
            Iterator<Map.Entry<String, JsonElement>> iterator = jsonObject.entrySet().iterator();
            String key;
            String value;
            while (iterator.hasNext()) {
                Map.Entry<String, JsonElement> entry = iterator.next();
                // toString yields JSON text, so string members keep their quotes. For example,
                // "a":"x y" is sent as a=%22x+y%22. Keys are appended without encoding.
                value = URLEncoder.encode(entry.getValue().toString(), "UTF-8");
                key = entry.getKey();

                param.append(key).append('=').append(value);
                // The separator is added only when another member follows, which leaves no
                // trailing '&'.
                if (iterator.hasNext()) {
                    param.append("&");
                }
            }

            LoginSdk.getInstance().log("LoginGsonFormSerializer Serializer :" + param.toString());
            return new ByteArrayInputStream(param.toString().getBytes());
        } catch (Exception e) {
            LoginSdk.getInstance().log("LoginGsonFormSerializer exception :" + e.getMessage());
            if (target != null) {
                LoginSdk.getInstance().log("LoginGsonFormSerializer exception :" + target.toString());
            }
            e.printStackTrace();
        }
        // Reached only after an exception. The body is then a single zero byte, not an empty
        // stream.
        return new ByteArrayInputStream(new byte[1]);
    }
}
