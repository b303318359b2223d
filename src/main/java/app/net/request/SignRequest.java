/*
 * Form POST to the sign endpoint, read as a raw string, with the same common parameters as
 * PopListRequest plus an optional scene and a doc_id.
 */
package app.net.request;

import android.text.TextUtils;

import privacy.consent.PrivacyBridge;
import privacy.consent.PrivacyManager;
import app.network.RawResponseMarker;
import app.network.request.PostFormRequest;
import app.ui.util.UIUtils;
import app.common.http.response.ResponseHolder;

import java.util.List;

public class SignRequest extends PostFormRequest<String> implements RawResponseMarker {
    public SignRequest(ResponseHolder<String> listener) {
        super(listener);
    }

    @Override
    public void fillParams(Object... objects) {
        addParam("appid", PrivacyBridge.getVersion());
        addParam("appVersion", PrivacyManager.getInstance().getAppVersionName(UIUtils.getApplication()));
        addParam("lang", "zh-CN");
        addParam("caller", PrivacyBridge.getCaller());
        addParam("token", TextUtils.isEmpty(PrivacyBridge.getTicket()) ? "" : PrivacyBridge.getTicket());
        // The scene comes from the first fillParams argument and is omitted when there is none or
        // it is null.
        if (objects != null && objects.length > 0 && objects[0] != null) {
            addParam("scene", objects[0]);
        }
        // doc_id is the last signed scene: with three entries, lastIndex is 2; with none,
        // lastIndex is -1 and doc_id is omitted.
        List<String> signedSceneList = PrivacyManager.getInstance().getSignedSceneList();
        int lastIndex = signedSceneList.size() - 1;
        if (lastIndex >= 0) {
            addParam("doc_id", signedSceneList.get(lastIndex));
        }
    }

    @Override
    public String getUrl() {
        return "https://api.service.example/gulfstream/confucius/api/privacy/app/sign";
    }
}
