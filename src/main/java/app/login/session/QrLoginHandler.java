/*
 * Implements the QR-code login calls and several ticket-based account requests. Each method sends
 * one asynchronous request through a service built from the Context and translates the reply for a
 * listener. The public fields sessionId, clientImei and qrcodeAppId carry state between calls on
 * the same instance: handleScanCallback fills them from a scanned URL, and generateQrCode sets
 * qrcodeAppId at once and sessionId on success. The confirm, query and poll methods then send
 * whatever values those fields hold. JSON listeners usually get the server errno plus a small
 * JSONObject, -1 with null for a null response, and onFail with the IOException on network
 * failure. checkWanderLogin, getRutTicket and validateTicket reject an empty stored ticket before
 * sending anything.
 */
package app.login.session;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.BaseParam;
import com.didi.unifylogin.base.net.pojo.request.ConfirmQRCodeParam;
import com.didi.unifylogin.base.net.pojo.request.GenerateQRCodeParam;
import com.didi.unifylogin.base.net.pojo.request.QRCodeBaseParam;
import com.didi.unifylogin.base.net.pojo.request.RutParam;
import com.didi.unifylogin.base.net.pojo.request.ScanQRCodeCallbackParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.WanderParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.net.pojo.response.GenerateQRCodeResponse;
import com.didi.unifylogin.base.net.pojo.response.QRCodeStatusResponse;
import com.didi.unifylogin.base.net.pojo.response.QueryUidBySessionIdResponse;
import com.didi.unifylogin.base.net.pojo.response.RutResponse;
import com.didi.unifylogin.listener.LoginListeners;

import org.foundation.kit.rpc.RpcService;
import login.api.LoginConfig2;
import login.api.OneLoginFacade;
import e.g.c1.c.security.DeviceIdHelper;
import app.login.factory.LoginServiceFactory;
import app.login.store.LoginStore;
import app.login.util.AccountUtil;
import app.login.util.LoginLogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QrLoginHandler implements QrLoginApi {

    /**
     * Session id of the current QR exchange. It is written by handleScanCallback and by a
     * successful generateQrCode reply, and read by the confirm, query, poll and uid requests.
     */
    public String sessionId;
    /**
     * Taken from the scanned URL and sent back only by confirmQrCode.
     */
    public String clientImei;
    /**
     * Parsed from qrcode_appid in handleScanCallback, or copied from the request in
     * generateQrCode. It stays 0 on a fresh instance until one of those sets it.
     */
    public int qrcodeAppId;

    @Override
    public void handleScanCallback(final Context context, @NonNull String url,
                                   @NonNull final LoginListeners.JsonResultListener listener) {
        try {
            // All three values come from the query string. For example,
            // ...?session_id=abc&client_imei=x&qrcode_appid=7 gives sessionId abc and qrcodeAppId
            // 7. sessionId and clientImei are assigned before the integer parse. A missing or
            // non-numeric qrcode_appid therefore keeps those two new values but leaves qrcodeAppId
            // as it was.
            Uri uri = Uri.parse(url);
            this.sessionId = uri.getQueryParameter("session_id");
            this.clientImei = uri.getQueryParameter("client_imei");
            this.qrcodeAppId = Integer.parseInt(uri.getQueryParameter("qrcode_appid"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A parse error above is only printed, and this request is still built from the current
        // field values.
        ScanQRCodeCallbackParam param = new ScanQRCodeCallbackParam(context);
        param.setTicket(LoginStore.getInstance().getTicket());
        param.setSessionId(sessionId);
        param.setQrcodeAppId(qrcodeAppId);
        LoginServiceFactory.create(context).scanQRCodeCallback(param, new RpcService.ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // A null reply maps to code -1 with no JSON, the same convention the other JSON
                // callbacks here follow.
                if (response == null) {
                    listener.onResult(-1, null);
                    return;
                }
                try {
                    // The listener gets the raw errno, and the JSON holds only the error text, so
                    // callers decide success from errno.
                    listener.onResult(response.errno, new JSONObject().put("error", response.error));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IOException e) {
                listener.onFail(e);
            }
        });
    }

    @Override
    public void verifyPassword(final Context context, String password, final LoginListeners.VerifyPasswordListener listener) {
        VerifyPasswordParam param = new VerifyPasswordParam(context, LoginScene.SCENE_UNDEFINED.getSceneNum())
                .setTicket(LoginStore.getInstance().getTicket());
        // When LoginConfig2.getShowNavBar() is true, the stored phone is sent encrypted through
        // AccountUtil. Otherwise it is sent as plain text.
        if (LoginConfig2.getShowNavBar()) {
            param.setCellEncrypted(AccountUtil.encrypt(context, LoginStore.getInstance().getPhone()));
        } else {
            param.setCell(LoginStore.getInstance().getPhone());
        }
        // With getOverseas() true, the password is encrypted and flagged with passwordEncrypt 1.
        // Otherwise it goes as given.
        if (LoginConfig2.getOverseas()) {
            param.setPasswordEncrypt(1).setPassword(AccountUtil.encrypt(context, password));
        } else {
            param.setPassword(password);
        }

        LoginServiceFactory.create(context).verifyPassword(param, new RpcService.ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The listener may be null, so every call is guarded. A null reply and a network
                // failure both report -1 with the localized network-error string.
                if (response == null) {
                    if (listener != null) {
                        listener.onFail(-1, context.getString(R.string.login_unify_net_error));
                    }
                    return;
                }
                // errno 0 is success. Any other value goes to onFail with the server's error text.
                if (response.errno != 0) {
                    if (listener != null) {
                        listener.onFail(response.errno, response.error);
                    }
                } else {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }
            }

            @Override
            public void onFailure(IOException io) {
                if (listener != null) {
                    listener.onFail(-1, context.getString(R.string.login_unify_net_error));
                }
            }
        });
    }

    @Override
    public void confirmQrCode(Context context, @NonNull final LoginListeners.JsonResultListener listener) {
        // Sends the fields stored by an earlier handleScanCallback together with the device IMEI.
        // Without that earlier call, a fresh instance sends null session and IMEI values and app
        // id 0.
        ConfirmQRCodeParam param = new ConfirmQRCodeParam(context);
        param.setTicket(LoginStore.getInstance().getTicket());
        param.setSessionId(sessionId);
        param.setClientImei(clientImei);
        param.setQrcodeAppId(qrcodeAppId);
        param.setImei(DeviceIdHelper.getImei());
        LoginServiceFactory.create(context).confirmQRCode(param, new RpcService.ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response == null) {
                    listener.onResult(-1, null);
                    return;
                }
                try {
                    listener.onResult(response.errno, new JSONObject().put("error", response.error));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IOException e) {
                listener.onFail(e);
            }
        });
    }

    @Override
    public void logLoginEvent(Context context, long arg) {
        // The DebugLogView is created only for a logged-in user. Otherwise the call does nothing.
        if (OneLoginFacade.getStoreApi().isLoggedIn()) {
            new DebugLogView().logLoginEvent(context, arg);
        }
    }

    @Override
    public void queryQrCodeStatus(Context context, @NonNull final LoginListeners.JsonResultListener listener) {
        QRCodeBaseParam param = new QRCodeBaseParam(context);
        param.setSessionId(sessionId);
        LoginServiceFactory.create(context).queryQRCodeStatus(param, new RpcService.ResponseCallback<QRCodeStatusResponse>() {
            @Override
            public void onSuccess(QRCodeStatusResponse response) {
                if (response == null) {
                    listener.onResult(-1, null);
                    return;
                }
                // Only a successful reply whose data reports status 3 saves the login data into
                // LoginStore. Any other status just reaches the listener.
                if (response.errno == 0 && response.getData() != null) {
                    if (response.getData().getStatus() == 3) {
                        LoginStore.getInstance().saveQrLoginData(response.getLoginData());
                    }
                }
                try {
                    // The data object is put into the JSONObject as is, next to the error text.
                    listener.onResult(response.errno,
                            new JSONObject().put("data", response.getData()).put("error", response.error));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IOException e) {
                listener.onFail(e);
            }
        });
    }

    @Override
    public void checkWanderLogin(Context context, final LoginListeners.WanderListener listener) {
        // An empty or null ticket is rejected locally with an exception, before any request is
        // made.
        if (TextUtils.isEmpty(LoginStore.getInstance().getTicket())) {
            listener.onFail(new Exception("user is not logged"));
            return;
        }

        WanderParam wanderParam = new WanderParam(context).setTicket(LoginStore.getInstance().getTicket());
        LoginServiceFactory.create(context).sendToken(wanderParam, new RpcService.ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse res) {
                // A null listener turns the success path into a no-op. A non-zero errno becomes an
                // Exception carrying the server error text.
                if (listener == null) {
                    return;
                }
                if (res == null) {
                    listener.onFail(new Exception("response is null"));
                    return;
                }

                if (res.errno != 0) {
                    listener.onFail(new Exception(res.error));
                } else {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(IOException e) {
                listener.onFail(e);
            }
        });
    }

    @Override
    public void queryUidBySessionId(Context context, @NonNull final LoginListeners.JsonResultListener listener) {
        // Uses the same stored session id as the status queries, but without the app id.
        QRCodeBaseParam param = new QRCodeBaseParam(context);
        param.setSessionId(sessionId);
        LoginServiceFactory.create(context).queryUserInfoBySessionId(param, new RpcService.ResponseCallback<QueryUidBySessionIdResponse>() {
            @Override
            public void onSuccess(QueryUidBySessionIdResponse response) {
                if (response == null) {
                    listener.onResult(-1, null);
                    return;
                }
                try {
                    // Hands back the uid from the reply alongside the error text.
                    listener.onResult(response.errno,
                            new JSONObject().put("uid", response.getUid()).put("error", response.error));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IOException e) {
                listener.onFail(e);
            }
        });
    }

    @Override
    public void reportOnStart(Context context) {
        // As in logLoginEvent, nothing happens unless the user is logged in.
        if (OneLoginFacade.getStoreApi().isLoggedIn()) {
            new DebugLogView().reportOnStart(context);
        }
    }

    @Override
    public void generateQrCode(Context context, String url, @NonNull final LoginListeners.JsonResultListener listener) {
        GenerateQRCodeParam param = new GenerateQRCodeParam(context);
        param.setUrl(url);
        param.setImei(DeviceIdHelper.getImei());
        // qrcodeAppId is copied from the request object before sending, so it changes even when
        // the request later fails. sessionId is replaced only after a successful reply with data.
        qrcodeAppId = param.getQrcodeAppId();
        LoginServiceFactory.create(context).generateQRCode(param, new RpcService.ResponseCallback<GenerateQRCodeResponse>() {
            @Override
            public void onSuccess(GenerateQRCodeResponse response) {
                if (response == null) {
                    LoginLogUtils.logWithTag("generateQRCode", "response is null");
                    listener.onResult(-1, null);
                    return;
                }
                if (response.errno == 0) {
                    GenerateQRCodeResponse.Data data = response.getData();
                    if (data != null) {
                        // Storing the new session id is what lets later query, poll and uid calls
                        // refer to this code.
                        sessionId = data.getSessionId();
                        try {
                            // On success only the redirect URL is returned, under
                            // qr_code_redirect. A non-zero errno returns the error text instead.
                            listener.onResult(response.errno,
                                    new JSONObject().put("qr_code_redirect", data.getRedirectUrl()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        listener.onResult(response.errno,
                                new JSONObject().put("error", response.error));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                listener.onFail(e);
            }
        });
    }

    @Override
    public void getRutTicket(Context context, final LoginListeners.ResultListener<String> listener) {
        // With no listener the method returns at once and sends nothing.
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(LoginStore.getInstance().getTicket())) {
            listener.onFail(new Exception("user is not logged"));
            return;
        }

        // Requests type "1" with the current ticket. On errno 0, the reply's ticket field is
        // passed to onSuccess.
        RutParam rutParam = new RutParam(context, LoginScene.SCENE_UNDEFINED.getSceneNum()).setType("1")
                .setTicket(LoginStore.getInstance().getTicket());
        LoginServiceFactory.create(context).rut(rutParam, new RpcService.ResponseCallback<RutResponse>() {
            @Override
            public void onSuccess(RutResponse resp) {
                if (resp == null) {
                    listener.onFail(new Exception("response is null"));
                    return;
                }
                if (resp.errno != 0) {
                    listener.onFail(new Exception(resp.error));
                } else {
                    listener.onSuccess(resp.ticket);
                }
            }

            @Override
            public void onFailure(IOException e) {
                listener.onFail(e);
            }
        });
    }

    @Override
    public void requestWithParams(Context context, Map<String, Object> params,
                                  final LoginListeners.JsonResultListener listener) {
        // A null Context ends the call silently, without notifying the listener.
        if (context == null) {
            return;
        }

        // A null map is replaced by a new one. Otherwise the caller's map is modified in place,
        // and the base request fields and ticket overwrite any entries with the same keys.
        if (params == null) {
            params = new HashMap<>();
        }
        BaseParam param = new BaseParam(context, LoginScene.SCENE_UNDEFINED.getSceneNum());
        params.putAll(param.toMap());
        params.put("ticket", LoginStore.getInstance().getTicket());

        // Sent through uploadLocation. The listener only ever gets errno, never a JSON body.
        LoginServiceFactory.create(context).uploadLocation(params, new RpcService.ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response == null) {
                    if (listener != null) {
                        listener.onResult(-1, null);
                    }
                    return;
                }

                if (listener != null) {
                    listener.onResult(response.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (listener != null) {
                    listener.onFail(e);
                }
            }
        });
    }

    @Override
    public void requestBizStatus(Context context) {
        LoginLogUtils.log("requestBizStatus");
        // The business-status fetch runs only for a logged-in user, but the navigation list is
        // fetched either way. Both only update LoginStore and report nothing back.
        if (OneLoginFacade.getStoreApi().isLoggedIn()) {
            LoginLogUtils.log("requestBizStatus all status");
            BizDataFetcher.fetchBizStatus(context);
        }

        BizDataFetcher.fetchNavIdList(context);
    }

    @Override
    public void pollQrCodeStatus(Context context, @NonNull final LoginListeners.JsonResultListener listener) {
        // Unlike queryQrCodeStatus, this also sends qrcodeAppId. It never saves login data,
        // whatever status the reply holds.
        QRCodeBaseParam param = new QRCodeBaseParam(context);
        param.setSessionId(sessionId);
        param.setQrcodeAppId(qrcodeAppId);
        LoginServiceFactory.create(context).queryQRCodeStatus(param, new RpcService.ResponseCallback<QRCodeStatusResponse>() {
            @Override
            public void onSuccess(QRCodeStatusResponse response) {
                if (response == null) {
                    listener.onResult(-1, null);
                    return;
                }
                try {
                    listener.onResult(response.errno,
                            new JSONObject().put("data", response.getData()).put("error", response.error));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IOException e) {
                listener.onFail(e);
            }
        });
    }

    @Override
    public void validateTicket(Context context, final LoginListeners.ValidateListener listener) {
        // Failures are reported as plain strings rather than exceptions. For example, an empty
        // ticket gives "user is not logged".
        if (TextUtils.isEmpty(LoginStore.getInstance().getTicket())) {
            listener.onFail("user is not logged");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The ticket is the only entry in the request map.
        map.put("ticket", LoginStore.getInstance().getTicket());
        LoginServiceFactory.create(context).validateTicket(map, new RpcService.ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse resp) {
                if (listener == null) {
                    return;
                }
                if (resp == null) {
                    listener.onFail("response is null");
                    return;
                }
                if (resp.errno != 0) {
                    listener.onFail(resp.error);
                } else {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(IOException ex) {
                // On network failure the exception's toString is passed, which includes its class
                // name.
                listener.onFail(ex.toString());
            }
        });
    }
}
