/*
 * GET request, read as a raw string, for the entries of one scene; it sends the app id, app
 * version, a fixed language, caller, token and scene.
 */
package app.net.request;

import android.text.TextUtils;

import privacy.consent.PrivacyBridge;
import privacy.consent.PrivacyManager;
import app.network.RawResponseMarker;
import app.network.request.GetRequest;
import app.ui.util.UIUtils;
import app.common.http.response.ResponseHolder;

public class PopListRequest extends GetRequest<String> implements RawResponseMarker {
    /**
     * PopListLoader passes its key here; it is sent as scene_str and later used to look up params
     * in the reply.
     */
    public String scene;

    public PopListRequest(String scene, ResponseHolder<String> resp) {
        super(resp);
        this.scene = scene;
    }

    @Override
    public void fillParams(Object... objects) {
        addParam("appid", PrivacyBridge.getVersion());
        addParam("appVersion", PrivacyManager.getInstance().getAppVersionName(UIUtils.getApplication()));
        addParam("lang", "zh-CN");
        addParam("caller", PrivacyBridge.getCaller());
        // A null or empty ticket is sent as an empty token.
        addParam("token", TextUtils.isEmpty(PrivacyBridge.getTicket()) ? "" : PrivacyBridge.getTicket());
        String.join(",", PrivacyManager.getInstance().getSignedSceneList());
        addParam("scene_str", scene);
    }

    @Override
    public String getUrl() {
        return "https://api.service.example/gulfstream/confucius/api/privacy/app/popList";
    }
}
