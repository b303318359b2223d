/*
 * Starts the device token manager once and pushes the current user's phone, id and ticket into the
 * native security library. The session variant also sends the device token session id. Exceptions
 * while gathering or pushing the values are swallowed, so callers are not interrupted by them.
 */
package security.runtime;

import android.content.Context;

import com.didi.security.wireless.DAQUtils;
import com.didi.security.wireless.SecurityLib;

import app.devicetoken.DeviceTokenManager;

/**
 * 更新用户信息，初始化设备令牌
 */
public class SecurityUpdater {

    public static volatile boolean initialized = false;

    public static void init(Context context) {
        if(!initialized) {
            // Set before the manager's init runs, so an init that throws is not attempted again in
            // this process.
            initialized = true;

            DeviceTokenManager.getInstance().init(context);
        }
    }

    public static void updateUserInfo() {
        String phone = "";
        String userId = "";
        String authToken = "";

        // If one getter throws, the later ones are skipped and their empty-string defaults are
        // sent. Values read before the failure are kept.
        try {
            phone = DAQUtils.getUserPhone();
            userId = DAQUtils.getUserId();
            authToken = DAQUtils.getTicket();
        } catch (Exception e) {

        }

        try {
            // Passes null as the last argument, where updateUserInfoWithSession passes the session
            // id to nativeUpdate2.
            SecurityLib.nativeUpdate(userId, phone, authToken, null);
        } catch (Throwable e) {
        }
    }

    public static void updateUserInfoWithSession() {
        String phone = "";
        String userId = "";
        String authToken = "";
        String sessionId = "";

        try {
            phone = DAQUtils.getUserPhone();
            userId = DAQUtils.getUserId();
            authToken = DAQUtils.getTicket();
            // Inside the same try as the user getters, so a failure in any earlier getter also
            // leaves sessionId empty.
            sessionId = DeviceTokenManager.getInstance().getSessionId();
        } catch (Throwable e) {
        }

        try {
            SecurityLib.nativeUpdate2(userId, phone, authToken, sessionId);
        } catch (Throwable e) {
        }
    }

    public static void warmUp(Context context) {
    }

}
