/*
 * Fetches the entry for a key and resolves it through two lookups in the parsed reply: params maps
 * the key to a string, and entries maps that string to an AppInfo2. Results and errors go to the
 * caller's ResponseHolder, and successes are also cached here by key.
 */
package app.net.privacy;

import android.text.TextUtils;

import app.net.model.AppInfo2;
import app.net.model.BaseResponse2;
import app.net.request.JsonParser2;
import app.net.request.PopListRequest;
import app.network.request.FullListenerAdapter;
import app.common.http.response.ResponseHolder;

import java.util.HashMap;

public class PopListLoader {
    public HashMap<String, AppInfo2> entries = null;

    public PopListLoader() {
        entries = new HashMap<>();
    }

    public void fetch(String key, ResponseHolder<AppInfo2> resp) {
        PopListRequest request = new PopListRequest(key, new FullListenerAdapter<String>() {
            @Override
            public void onSuccess(String s) {
                BaseResponse2 data = JsonParser2.parseResponse(s);
                String value = null;
                AppInfo2 appInfo = null;
                // Needs code 0, a payload, a params map and a non-empty value for key; otherwise
                // value stays null.
                if (data.getCode() == 0 && data.getData() != null && data.getData().getParams() != null && data.getData().getParams().get(key) != null && !TextUtils.isEmpty(data.getData().getParams().get(key))) {
                    value = data.getData().getParams().get(key);
                }

                if (!TextUtils.isEmpty(value) && data.getData().getEntries() != null && data.getData().getEntries().get(value) != null) {
                    appInfo = data.getData().getEntries().get(value);
                }

                // Any failed step gives code 900; for example a parse failure yields code 999 from
                // JsonParser2, leaves value null, and so reports 900.
                if (TextUtils.isEmpty(value) || appInfo == null) {
                    resp.onError("解析协议失败", 900);
                } else {
                    resp.onSuccess(appInfo);
                    entries.put(key, appInfo);
                }
            }

            @Override
            public void onError(String msg, int code) {
                super.onError(msg, code);
                resp.onError(msg, code);
            }
        });
        request.execute();
    }
}
