/*
 * Adapts a phone-number authentication SDK, reached through PhoneNumberAuthHelper, to the
 * BaseOneKeyHelper one-key login contract. The SDK helper is created lazily, cached in a field,
 * and used for the environment check, the masked-number prefetch and the token request. A prefetch
 * stores its result in the inherited mPhoneModel, which login requires before it asks for a token.
 * A delivered token sets phoneInUse, so the next login prefetches again first, while the inherited
 * gettingPhone flag rejects overlapping prefetches. Each prefetch and token outcome is reported
 * through TrackEvent, with the cost in milliseconds measured from the SDK call.
 */
package onekey.ali;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.alibaba.fastjson.JSON;
import com.didi.onekeylogin.R;
import com.didi.thirdpartylogin.base.OneKey;
import com.didi.thirdpartylogin.base.onekey.OneKeyPhoneModel;
import com.didi.thirdpartylogin.base.onekey.RequestOneKeyScene;
import com.mobile.auth.gatewayauth.OnLoginPhoneListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;
import com.mobile.auth.gatewayauth.model.TokenRet;

import app.login.thirdparty.channel.LoginCallback;
import app.login.util.TrackEvent;
import app.login.thirdparty.channel.timing.TimingRecord;
import passport.onekey.sdk.core.helper.BaseOneKeyHelper;
import passport.onekey.sdk.core.helper.OneKeyCallback;

public class OneKeyAliLoginHelper extends BaseOneKeyHelper {
    public static final String LOG_PREFIX = "OneKeyAliLoginHelper->";
    /**
     * Passed as the timeout argument to both getLoginMaskPhone and getLoginToken.
     */
    public static final int TIMEOUT_MS = 10000;
    /**
     * Tracking key for initCost, the time preGetPhoneInfo spent obtaining the SDK helper.
     */
    public static final String KEY_INIT_COST = "init_cost";
    public static final String KEY_ONEKEY_STATUS = "onekeystatus";
    public static final String KEY_EVER_INIT_FAILURE = "EVER_INIT_FAILURE";

    public Context context;
    /**
     * Set to true once a token has been handed to a LoginCallback and back to false after a
     * successful prefetch; while true, login fetches the number again before requesting a token.
     */
    public boolean phoneInUse;
    /**
     * Applied to the SDK helper only when it is first created, so changing this field after
     * authHelper exists has no effect.
     */
    public String authSdkInfo;
    /**
     * Null until getOrCreateAuthHelper succeeds; stays null if the SDK returns no instance, so
     * every later use retries creation.
     */
    public PhoneNumberAuthHelper authHelper;
    /**
     * Extra listener that gets onComplete after every prefetch outcome, success or failure, in
     * addition to the per-call callback.
     */
    public OneKeyCallback phoneCallback;
    public SharedPreferences preferences;


    /**
     * Same as the three-argument constructor with prefetching disabled.
     */
    public OneKeyAliLoginHelper(Context context, String authSdkInfo) {
        this(context, authSdkInfo, false);
    }

    public OneKeyAliLoginHelper(Context context, String authSdkInfo, boolean isPreGetPhone) {
        super("");
        // Keeps the application context rather than the one passed in, so the helper holds no
        // reference to an Activity handed to it.
        this.context = context.getApplicationContext();
        this.iconRes = R.drawable.one_key_ali_login_image_icon;
        this.authSdkInfo = authSdkInfo;
        this.prefetchPhone = isPreGetPhone;
        // Starts a prefetch right away with a callback that ignores the outcome; the result is
        // only stored in mPhoneModel, and the scene SCENE_ONE_KEY_INIT is what the tracking events
        // record.
        if (prefetchPhone) {
            preGetPhoneInfo(new OneKeyCallback() {
                @Override
                public void onSuccess(OneKeyPhoneModel model) {

                }

                @Override
                public void onFailure(String errorMsg) {
                }

                @Override
                public void onComplete() {
                }

                @Override
                public RequestOneKeyScene getScene() {
                    return RequestOneKeyScene.SCENE_ONE_KEY_INIT;
                }
            });
        }
    }

    public OneKeyAliLoginHelper(Context context, String authSdkInfo, boolean enableFetchPhone,
                                @DrawableRes int iconRes, String title) {
        // Runs the prefetch-capable constructor first, then overrides the default icon; a null or
        // empty title falls back to the string resource in getTitle.
        this(context, authSdkInfo, enableFetchPhone);
        this.iconRes = iconRes;
        this.title = title;
    }

    @Override
    public int getOneKeyType() {
        return super.getOneKeyType();
    }

    @Override
    public String getSupplierName() {
        // Also sent as the supplier field of every tracking event below.
        return "oneKeyAli";
    }

    @Override
    public String getTitle() {
        if (TextUtils.isEmpty(title)) {
            return context.getString(R.string.one_key_login_text);
        }
        return title;
    }

    @Override
    public boolean isEnvSupported() {
        // Creating the helper here means an environment check alone is enough to initialise the
        // SDK.
        PhoneNumberAuthHelper authHelper = getOrCreateAuthHelper();
        if (authHelper == null) {
            logInfo("mPhoneNumberAuthHelper init failure");
            return false;
        }
        boolean isAvailable = authHelper.checkEnvAvailable();
        logInfo("onekey ali isSupport: " + isAvailable);
        // Success and failure are reported under different event names rather than as a field of
        // one event.
        new TrackEvent(isAvailable ? "pub_pas_one_click_login_check_sw" : "pub_pas_one_click_login_checkwrg_sw")
                .report(this);
        return isAvailable;
    }

    @Override
    public void logInfo(String msg) {
        super.logInfo(LOG_PREFIX + msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 发起闪验认证
     */
    @Override
    public void login(Activity activity, final LoginCallback callback) {
        // A null callback ends the call silently, with no token requested.
        if (callback == null){
            return;
        }
        PhoneNumberAuthHelper authHelper = getOrCreateAuthHelper();
        // Without a prefetched phone model the callback is never invoked, so a successful
        // fetchPhone or preGetPhoneInfo is a precondition for login.
        if (authHelper == null || mPhoneModel == null) {
            logInfo("mPhoneNumberAuthHelper init failure or mLoginPhoneInfo is null");
            return;
        }
        logInfo("isPhoneUse : " + this.phoneInUse);
        // A number already used for a token is fetched again first; only on a successful refetch
        // is the token requested, and a refetch failure reaches the caller as onError.
        if (phoneInUse) {
            preGetPhoneInfo(new OneKeyCallback() {
                @Override
                public void onSuccess(OneKeyPhoneModel model) {
                    requestToken(callback);
                }

                @Override
                public void onFailure(final String errorMsg) {
                    callback.onError(new Exception("pre get phone failure:" + errorMsg));
                }

                @Override
                public void onComplete() {

                }

                @Override
                public RequestOneKeyScene getScene() {
                    return RequestOneKeyScene.SCENE_ONE_KEY_ENTER_PAGE;
                }
            });
        } else {
            requestToken(callback);
        }
    }

    @Override
    public OneKey getOneKey() {
        return OneKey.CHANNEL_ONE_KEY_ALI;
    }

    /**
     * Also turns off the SDK reporter's logging on creation; later calls return the cached helper
     * without touching the SDK again.
     */
    private PhoneNumberAuthHelper getOrCreateAuthHelper() {
        logInfo("getPhoneNumberAuthHelper");
        if (authHelper == null) {
            logInfo("mPhoneNumberAuthHelper init");
            authHelper = PhoneNumberAuthHelper.getInstance(context);
            if (authHelper != null) {
                authHelper.setAuthSDKInfo(authSdkInfo);
                authHelper.getReporter().setLoggerEnable(false);
                logInfo("mPhoneNumberAuthHelper init success");
            }
        }
        return authHelper;
    }

    /**
     * Maps the SDK result to the shared model, keeping the raw vendor and deriving a carrier name
     * from it; null input gives a null model.
     */
    private OneKeyPhoneModel toPhoneModel(LoginPhoneInfo ali) {
        return ali == null ? null :
                new OneKeyPhoneModel(ali.getPhoneNumber(),
                        OneKeyPhoneModel.getCarrierName(ali.getVendor()),
                        ali.getProtocolName(),
                        ali.getProtocolUrl(),
                        ali.getVendor());
    }

    @Override
    public void fetchPhone(OneKeyCallback callback) {
        // A cached model is returned synchronously, without a network round trip; the callback is
        // dereferenced directly, so it must not be null here.
        if (mPhoneModel != null) {
            callback.onSuccess(mPhoneModel);
        } else {
            preGetPhoneInfo(callback);
        }
    }

    @Override
    public boolean hasPhoneModel() {
        return mPhoneModel != null;
    }

    /**
     * 预取号
     */
    @Override
    public void preGetPhoneInfo(final OneKeyCallback callback) {
        logInfo("preGetPhoneInfo");
        long start = System.currentTimeMillis();
        final long initCost;
        PhoneNumberAuthHelper authHelper = getOrCreateAuthHelper();
        // Example: if the start timestamp is 1000 and the helper returns at 1035, initCost is 35;
        // once the helper is cached the value is close to zero.
        initCost = System.currentTimeMillis() - start;
        logInfo("getPhoneNumberAuthHelper cost : " + initCost);
        // A second caller arriving while a prefetch is in flight gets onFailure at once instead of
        // waiting for the pending result.
        if (authHelper == null || gettingPhone) {
            logInfo("mPhoneNumberAuthHelper init failure");
            if (callback != null) {
                callback.onFailure("ali phoneNumberAuthHelper is null or isGettingPhone");
            }
            return;
        }
        // Set before the asynchronous call and cleared in both listener branches, so only one
        // prefetch runs at a time.
        gettingPhone = true;
        final long startTime = System.currentTimeMillis();
        authHelper.getLoginMaskPhone(TIMEOUT_MS, new OnLoginPhoneListener() {
            @Override
            public void onGetLoginPhone(LoginPhoneInfo loginPhoneInfo) {
                long cost = System.currentTimeMillis() - startTime;
                // The model is stored before any callback runs, so callbacks and hasPhoneModel see
                // the new value; a null LoginPhoneInfo gives a null model, which is still passed
                // to onSuccess.
                mPhoneModel = toPhoneModel(loginPhoneInfo);
                logInfo("preGetPhoneInfo success cost " + cost);
                if (callback != null) {
                    callback.onSuccess(mPhoneModel);
                }
                if (phoneCallback != null) {
                    phoneCallback.onComplete();
                }
                // Cleared only after the callbacks return, so a callback that starts another
                // prefetch synchronously is rejected by the gettingPhone guard.
                gettingPhone = false;
                phoneInUse = false;
                // prefetch_number_state and pre_state are 0 on success and 1 on failure in the
                // matching failure events.
                new TrackEvent("pub_passport_prenumber_bt")
                        .add("prenumber_scene", callback != null ? callback.getScene().getStateNum() : 0)
                        .add("cost", cost)
                        .add("prefetch_number_state", 0)
                        .report(OneKeyAliLoginHelper.this);
                new TrackEvent("pub_one_key_get_phone_result_bt").add("phone_result", "success").report(OneKeyAliLoginHelper.this);
                new TrackEvent("pub_one_click_login_prefetch_numberok_sw", "elapse")
                        .add("prefetch_number", 1)
                        .add("cost", cost)
                        .add("supplier", OneKeyAliLoginHelper.this.getSupplierName())
                        .add("pre_state", 0)
                        .add("scene", callback != null && callback.getScene() != null ? callback.getScene().getStateNum() : 0)
                        .add("woater", Boolean.TRUE)
                        .add("event", "passport_prenumber_el")
                        .add(KEY_INIT_COST, initCost)
                        .report(OneKeyAliLoginHelper.this);
            }

            @Override
            public void onGetFailed(String msg) {
                // phoneInUse is left unchanged on failure, so a number already used for a token
                // still forces a refetch on the next login.
                long failureTime = System.currentTimeMillis();
                logInfo("preGetPhoneInfo fail:" + msg);
                long cost = failureTime - startTime;
                if (callback != null) {
                    callback.onFailure("ali:" + msg);
                }
                if (phoneCallback != null) {
                    phoneCallback.onComplete();
                }
                gettingPhone = false;
                // The failure message is parsed as a TokenRet to extract its code; when parsing
                // yields null the reported errno is unKnown.
                TokenRet ret = JSON.parseObject(msg, TokenRet.class);
                String errno = ret != null ? ret.getCode() : "unKnown";
                new TrackEvent("pub_passport_prenumber_bt")
                        .add("prenumber_scene", callback != null ? callback.getScene().getStateNum() : 0)
                        .add("cost", cost)
                        .add("prefetch_number_state", 1)
                        .report(OneKeyAliLoginHelper.this);
                new TrackEvent("pub_one_key_get_phone_result_bt").add("phone_result", errno).report(OneKeyAliLoginHelper.this);
                new TrackEvent("pub_one_click_login_prefetch_numberwrg_sw", "elapse")
                        .add("errno", errno)
                        .add("prefetch_number", 1)
                        .add("cost", cost)
                        .add("supplier", OneKeyAliLoginHelper.this.getSupplierName())
                        .add("pre_state", 1)
                        .add("scene", callback != null && callback.getScene() != null ? callback.getScene().getStateNum() : 0)
                        .add("woater", Boolean.TRUE)
                        .add("event", "passport_prenumber_el")
                        .add(KEY_INIT_COST, initCost)
                        .report(OneKeyAliLoginHelper.this);
            }
        });
    }

    // 获取一键登录 token
    private void requestToken(final LoginCallback callback) {
        // A null helper ends the request without calling the callback.
        PhoneNumberAuthHelper authHelper = getOrCreateAuthHelper();
        if (authHelper == null) {
            return;
        }
        final long startTime = System.currentTimeMillis();
        // Both listener branches receive the result as a JSON string, which is parsed into
        // TokenRet.
        authHelper.getLoginToken(TIMEOUT_MS, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String tokenResult) {
                long cost = System.currentTimeMillis() - startTime;
                logInfo("get Token success cost " + cost);
                logInfo("s");
                TokenRet ret = JSON.parseObject(tokenResult, TokenRet.class);
                // Only a non-empty token counts as success; it is passed on with the inherited
                // sdkKey.
                if (ret != null && !TextUtils.isEmpty(ret.getToken())) {
                    String token = ret.getToken();
                    if (token != null) {
                        callback.onTokenSuccess(token, sdkKey);
                        // TimingRecord status 0 marks a delivered token, and 1 marks every failure
                        // path below.
                        callback.onTokenInfo(new TimingRecord().setStartTime(startTime).setStatus(0));
                        // Marks the prefetched number as consumed so the next login refetches it
                        // before asking for another token.
                        phoneInUse = true;
                        new TrackEvent("pub_pas_one_click_login_token_ok_sw", "elapse")
                                .add("token_from", 1)
                                .add("cost", cost)
                                .add("supplier", OneKeyAliLoginHelper.this.getSupplierName())
                                .add("pre_state", 0)
                                .add("woater", Boolean.FALSE)
                                .add("event", "passport_akey_token_el")
                                .report(OneKeyAliLoginHelper.this);

                    } else {
                        callback.onError(new Exception("token is empty"));
                        callback.onTokenInfo(new TimingRecord().setStartTime(startTime).setStatus(1));
                        new TrackEvent("pub_pas_one_click_login_token_wrg_sw", "elapse")
                                .add("errno", "empty")
                                .add("token_from", 1)
                                .add("cost", cost)
                                .add("supplier", OneKeyAliLoginHelper.this.getSupplierName())
                                .add("pre_state", 1)
                                .add("woater", Boolean.FALSE)
                                .add("event", "passport_akey_token_el")
                                .report(OneKeyAliLoginHelper.this);

                    }
                } else {
                    // A result that parses to null or carries no token reaches the caller as an
                    // error with failure timing, and no tracking event is sent for it.
                    callback.onError(new Exception("tokenRet is empty"));
                    callback.onTokenInfo(new TimingRecord().setStartTime(startTime).setStatus(1));
                }
            }

            @Override
            public void onTokenFailed(final String tokenResult) {
                logInfo("get Token failure: " + tokenResult);
                long cost = System.currentTimeMillis() - startTime;
                // The caller is told first, then errno is taken from the parsed code, or unKnown
                // when parsing yields null, for the failure event.
                callback.onError(new Exception("get token failure:" + tokenResult));
                callback.onTokenInfo(new TimingRecord().setStartTime(startTime).setStatus(1));
                TokenRet ret = JSON.parseObject(tokenResult, TokenRet.class);
                String errno = ret != null ? ret.getCode() : "unKnown";
                new TrackEvent("pub_pas_one_click_login_token_wrg_sw", "elapse")
                        .add("errno", errno)
                        .add("token_from", 1)
                        .add("cost", cost)
                        .add("supplier", OneKeyAliLoginHelper.this.getSupplierName())
                        .add("pre_state", 1)
                        .add("woater", Boolean.FALSE)
                        .add("event", "passport_akey_token_el")
                        .report(OneKeyAliLoginHelper.this);
            }
        });
    }

    @Override
    public void setPhoneCallback(OneKeyCallback key) {
        this.phoneCallback = key;
    }

    @Override
    public void clearPhoneCallback() {
        // After clearing, prefetch outcomes reach only the per-call callback.
        this.phoneCallback = null;
    }
}
