package thanos.bridge;

import com.alibaba.fastjson.JSON;
import com.taobao.weex.bridge.JSCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import e.g.j0.jsbridge.FusionCallback;

/**
 * Lets a web bridge module answer a Weex page: the values its callback gets go to the page's JSCallback, JSON turned
 * into the page's maps and lists (one value as it is, several as a list).
 */
public class JsCallbackWrapper implements FusionCallback {

    private final JSCallback callback;

    public JsCallbackWrapper(JSCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCallBack(Object... params) {
        if (callback == null) {
            return;
        }
        if (params == null || params.length == 0) {
            callback.invoke(null);
        } else if (params.length == 1) {
            callback.invoke(convert(params[0]));
        } else {
            List<Object> list = new ArrayList<>();
            for (Object p : params) {
                list.add(convert(p));
            }
            callback.invoke(list);
        }
    }

    static Object convert(Object value) {
        if (value instanceof JSONObject || value instanceof JSONArray) {
            return JSON.parse(value.toString());
        }
        return value;
    }
}
