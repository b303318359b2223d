/*
 * Gives H5 pages access to the user account: reading the signed-in identity, starting login,
 * logout, phone binding and password setting, and tearing down the account after cancellation or
 * license withdrawal. Each method answers by turning a Map into a JSONObject and passing it to
 * FusionCallback. Login, logout, phone and password replies are sent from listener callbacks, so
 * they arrive only when those flows end. Some paths send two replies and some send none, as
 * described on each method.
 */
package com.didi.energy.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.unifylogin.listener.LoginListeners;

import com.garmetro.xiaojuchefu.hybrid.module.AbstractHybridModule;
import app.web.api.client.WebViewWrapper;
import app.fusion.webclient.LegacyWebViewHost;
import app.fusion.webclient.BridgeHost;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.HybridMethod;
import app.core2.AppContextHolder;
import common.app.base.core.env.AppSessionManager;
import app.user.LoginResultCallback;
import app.user.LogoutCallback;
import app.user.LoginManager;
import login.api.OneLoginFacade;
import common.app.base.user.UserDataManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserBridgeAdapter extends AbstractHybridModule {

    public UserBridgeAdapter(WebViewWrapper param) {
        super(param);
    }
    public UserBridgeAdapter(BridgeHost param) {
        super(param);
    }
    public UserBridgeAdapter(LegacyWebViewHost param) {
        super(param);
    }


    /**
     * Replies at once with the current phone, token and uid, so a logged-out user gets whatever
     * LoginManager holds then. "ticket" and "token" carry the same getToken() value. Only
     * afterwards, when no one is logged in, login is started, and it replies again through the
     * same callback when it finishes. A logged-out page therefore receives two answers.
     */
    @HybridMethod("getUserInfo")
    public void getUserInfo(JSONObject data, final FusionCallback callback) {
        Map<String, Object> status = new HashMap<>();
        status.put("phone", LoginManager.getInstance().getPhone());
        status.put("ticket", LoginManager.getInstance().getToken());
        status.put("token", LoginManager.getInstance().getToken());
        status.put("uid", LoginManager.getInstance().getUid());
        callback.onCallBack(new JSONObject(status));
        if (!LoginManager.getInstance().isLoggedIn()) {
            login(data, callback);
        }
    }

    /**
     * The reply is built in onResult whatever the state flag says, and state itself is not sent,
     * so the page must judge success from the uid and token it receives. onCancel sends nothing,
     * so a cancelled login leaves the page without a reply.
     */
    @HybridMethod("requestLogin")
    public void login( JSONObject data, final FusionCallback callback) {
        LoginManager.getInstance().login(AppContextHolder.getAppContext(), new LoginResultCallback() {
            @Override
            public void onResult(boolean state) {
                Map<String, Object> status = new HashMap<>();
                status.put("uid", LoginManager.getInstance().getUid());
                status.put("ticket", LoginManager.getInstance().getToken());
                status.put("token", LoginManager.getInstance().getToken());
                status.put("phone", LoginManager.getInstance().getPhone());
                callback.onCallBack(new JSONObject(status));
            }

            @Override
            public void onCancel() {

            }

        });
    }


    /**
     * Both branches end in the same reply, so the page is told it logged out even when no session
     * existed. When logged in, the reply waits for LogoutCallback.onComplete.
     */
    @HybridMethod("requestLogout")
    public void logout(JSONObject data, final FusionCallback callback) {
        if (LoginManager.getInstance().isLoggedIn()) {
            LoginManager.getInstance().logout(AppContextHolder.getAppContext(), new LogoutCallback() {
                @Override
                public void onComplete() {
                    answerLoggedOut(callback);
                }
            });
        } else {
            answerLoggedOut(callback);
        }
    }

    private static void answerLoggedOut(FusionCallback callback) {
        Map<String, Object> status = new HashMap<>();
        // Here "status" is the string "10000", while finishCancellation sends the integer 10000.
        status.put("status", "10000");
        status.put("message", "登出成功");
        callback.onCallBack(new JSONObject(status));
    }

    /**
     * Replies {"success": true} when binding completes and {"success": false} when the user
     * cancels. The Activity passed to onSuccess is not used.
     */
    @HybridMethod("modifyPhone")
    public void modifyPhone( JSONObject jsonObject, final FusionCallback callback) {
        OneLoginFacade.getUserApi().startBindPhone(AppContextHolder.getAppContext(), new LoginListeners.BindPhoneListener() {
            @Override
            public void onSuccess(Activity activity) {
                Map<String, Object> status = new HashMap<>();
                status.put("success", true);
                callback.onCallBack(new JSONObject(status));
            }

            @Override
            public void onCancel() {
                Map<String, Object> status = new HashMap<>();
                status.put("success", false);
                callback.onCallBack(new JSONObject(status));
            }
        });
    }

    @HybridMethod("modifyPassword")
    public void modifyPassword(JSONObject jsonObject, final FusionCallback callback) {
        // Same reply pattern as modifyPhone: true on completion, false on cancel.
        OneLoginFacade.getUserApi().startSetPassword(AppContextHolder.getAppContext(), new LoginListeners.PasswordListener() {
            @Override
            public void onSuccess(Activity activity) {
                Map<String, Object> status = new HashMap<>();
                status.put("success", true);
                callback.onCallBack(new JSONObject(status));
            }

            @Override
            public void onCancel() {
                Map<String, Object> status = new HashMap<>();
                status.put("success", false);
                callback.onCallBack(new JSONObject(status));
            }
        });
    }

    @HybridMethod("finishCancellation")
    public void finishCancellation(JSONObject jsonObject, final FusionCallback callback) {
        // Without a "pid" array nothing happens and no reply is sent.
        JSONArray pidArr = jsonObject.optJSONArray("pid");
        if (pidArr != null) {
            // Limits the cancellation branch to the first non-"225" entry. For
            // ["225","100","200"], "225" runs the else branch, "100" runs the cancellation, and
            // "200" is skipped.
            boolean cancelled = false;
            for (int i = 0; i < pidArr.length(); i++) {
                // getString can throw JSONException. It is caught for each element, so one bad
                // entry is printed and the loop goes on to the next.
                try {
                    if (!pidArr.getString(i).equals("225")) {
                        if (cancelled) {
                            continue;
                        }
                        cancelled = true;
                        UserDataManager.getInstance().clear();
                        // Logout gets a null callback, so the steps that follow don't wait for it
                        // to finish.
                        LoginManager.getInstance().logout(AppContextHolder.getCurrentActivity(), null);
                        // Only the exact string "1" starts a new login; a missing flag gives ""
                        // and skips it.
                        if ("1".equals(jsonObject.optString("isNeedLogin"))) {
                            LoginManager.getInstance().login(AppContextHolder.getAppContext(), null);
                        }
                        AppContextHolder.getCurrentActivity().finish();
                        Map<String, Object> status = new HashMap<>();
                        status.put("status", 10000);
                        status.put("message", "注销成功");
                        callback.onCallBack(new JSONObject(status));
                    } else {
                        UserDataManager.getInstance().clear();
                        AppContextHolder.getCurrentActivity().finish();
                        Intent intent = new Intent("AMUserEpowerCanceled");
                        LocalBroadcastManager.getInstance(AppContextHolder.getAppContext()).sendBroadcast(intent);
                        UserDataManager.getInstance().reload();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 清除证件信息
    @HybridMethod("withdrawLicense")
    public void clearLicense(JSONObject jsonObject, final FusionCallback callback) {
        // Clears user data, logs out, resets the session and then ends the process, so the
        // callback is never answered.
        UserDataManager.getInstance().clear();
        LoginManager.getInstance().logout(AppContextHolder.getAppContext(), null);
        AppSessionManager.getInstance().reset();
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

}
