/*
 * Shows a native list dialog for the page and reports the choice: pick parses the options JSON,
 * builds labels from "items", and each outcome reaches the callback as a map built by result.
 */
package com.didi.thanos.weex.extend.module;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** "ThanosPicker": a list the page offers ({"items":[...],"title":...}); the callback hears the picked index or a cancel. */
public class ThanosPickerModule extends WXModule {

    @JSMethod
    public void pick(String options, final JSCallback callback) {
        try {
            // Malformed options JSON throws into the catch, which answers "error" with index -1.
            JSONObject o = new JSONObject(options);
            JSONArray items = o.optJSONArray("items");
            // Without "items" the label array is empty and the dialog shows only its title.
            String[] labels = new String[items == null ? 0 : items.length()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = items.optString(i);
            }
            // A null instance throws here and is answered the same way as bad JSON.
            new AlertDialog.Builder(mWXSDKInstance.getContext())
                    .setTitle(o.optString("title", null))
                    .setItems(labels, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (callback != null) {
                                // which is the tapped label's index: tapping the third item sends
                                // {"result":"success","data":2}.
                                callback.invoke(result("success", which));
                            }
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (callback != null) {
                                callback.invoke(result("cancel", -1));
                            }
                        }
                    })
                    .show();
        } catch (Exception e) {
            if (callback != null) {
                callback.invoke(result("error", -1));
            }
        }
    }

    /**
     * Every answer has the same two keys, so the page reads "result" for the outcome and "data"
     * for the index, which is -1 when nothing was picked.
     */
    private static Map<String, Object> result(String state, int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("result", state);
        map.put("data", index);
        return map;
    }
}
