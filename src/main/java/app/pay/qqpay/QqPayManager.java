package app.pay.qqpay;

import app.pay.api.PayResultCallback;
import pay.util2.InstanceCache;

/**
 * Holds the callback of the QQ wallet pay in progress, as WxPayManager does for WeChat.
 */
public class QqPayManager {

    public String appId;
    public PayResultCallback callback;

    public static QqPayManager getInstance() {
        return InstanceCache.getInstance(QqPayManager.class);
    }

    public PayResultCallback getCallback() {
        return callback;
    }

    public void setCallback(PayResultCallback callback) {
        this.callback = callback;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
