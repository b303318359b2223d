/*
 * Declares the QQ-side payment contract: a PayResultCallback for results, capability checks,
 * payment by parameter map, context binding and app registration. PayFactory returns QqPayProvider
 * for it.
 */
package app.pay.api;

import android.content.Context;

import java.util.HashMap;

public interface PayProvider {

    public void setCallback(PayResultCallback callback);

    public void clearCallback();

    //*********************************check api ***********************************

    public boolean isSupported();

    public boolean isAppInstalled();

    public boolean isVerifiable();

    public void payByParams(HashMap<String, Object> params);

    public void bindContext(Context appCtx, String appId);

    public void registerApp(String appId);

    public void unregisterApp();

}
