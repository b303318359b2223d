/*
 * Declares the WeChat-side payment contract: callback registration, capability checks, and the
 * pay, verify and sign operations. WxPayProvider and WxPayProviderAlt implement it by forwarding
 * to WxPayBridge.
 */
package app.pay.api;

import java.util.HashMap;

public interface PayBridge {
    /**
     * Implementations store the callback in the shared WxPayManager, which is where failures from
     * every operation below are delivered.
     */
    void setCallback(WxPayCallback callback);

    void clearCallback();

    //*********************************check api ***********************************

    boolean isSupported();

    boolean isAppInstalled();

    boolean isVerifiable();


    void payByParams(HashMap<String, Object> params);

    void payByFields(HashMap<String, Object> params);

    void verify(String userName, int displayMessageType, String path);

    void verifyWithMiniApp(String userName, int displayMessageType, String path);


    boolean isSignable();

    boolean isSignReady();

    void sign(String orderNum);

    void signNew(String orderNum);

    void zffSign(String appId, String businessQuery);

    void registerApp(String appId);

    void unregisterApp();

}
