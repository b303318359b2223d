/*
 * Builds the JSON descriptor for one push channel and returns it as the provider's name. getName
 * calls toJsonString, which wraps the object from buildDefaultConfig in an array under key "l".
 * Fixed connection settings are combined with a TLS switch read from the config center on every
 * call.
 */
package app.push.control;

import com.didi.sdk.push.PushItem;

import configcenter.ConfigCenter;
import configcenter.ConfigItem;
import configcenter.ApolloConfig;
import spi.services.annotation.ModuleInfo2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ModuleInfo2(NameProvider.class)
public class CommonPushConfig implements NameProvider {

    public static final String CONFIG_NAME = "common_push_conf";

    @Override
    public String getName() {
        // Rebuilt on each call, so a change to the config-center item shows up in the next
        // returned string.
        return toJsonString();
    }

    public static String toJsonString() {
        try {
            JSONArray array = new JSONArray();
            JSONObject configObj = buildDefaultConfig();
            // A null config, from a JSON failure during build, leaves the array empty and gives
            // {"l":[]} rather than an error.
            if (configObj != null) {
                array.put(configObj);
            }
            JSONObject resultObj = new JSONObject();
            resultObj.put("l", array);
            return resultObj.toString();
        } catch (JSONException e) {
            // ignored
        }
        return "";
    }

    public static JSONObject buildDefaultConfig() {
        try {
            JSONObject object = new JSONObject();
            object.put("name", "push_new");
            object.put("type", PushItem.LoadType.LOAD_FROM_NAME);
            object.put("ver", "2");
            object.put("supportJni2", true);
            object.put("writeBufCheckRepeat", 5);
            object.put("writeTimeout", 10);
            object.put("priority", 1);

            ConfigItem item = ConfigCenter.getItem(CONFIG_NAME, true);
            ApolloConfig params = item.getParams();
            // TLS needs the item enabled and its "tls" param equal to 1, with 0 as the default.
            // For example, an enabled item with tls=0 gives "tls": false and no "port" key.
            boolean supportTls = item.isEnabled() && 1 == params.getValue("tls", 0);

            if (supportTls) {
                object.put("tls", true);
                object.put("port", 25443);
            } else {
                object.put("tls", false);
            }
            return object;
        } catch (JSONException e) {
            // ignored
        }
        return null;
    }
}
