/*
 * Wraps the Alipay share SDK in a single instance that getInstance creates lazily and that every
 * static helper forwards to. Callers should call init with a Context and app id before any share
 * or check, because the IAPApi handle is built once from whatever mContext and appId hold at that
 * moment. Later init or setAlipayAppID calls do not rebuild it. share turns a OneKeyShareModel
 * into a web-page message and sends it through that handle. The callback given to setListener is
 * only stored here so that getListener can return it.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import com.alipay.share.sdk.openapi.APAPIFactory;
import com.alipay.share.sdk.openapi.APMediaMessage;
import com.alipay.share.sdk.openapi.APWebPageObject;
import com.alipay.share.sdk.openapi.IAPApi;
import com.alipay.share.sdk.openapi.SendMessageToZFB;

import app.base.share.platform.PlatformShare;

public class ShareAlipay {
    public static final String DIDI_SHARE_ALIPAY_APP_ID = "YOUR_ALIPAY_APP_ID";
    public static final String PLATFORM_ALIPAY_FRIENDS = "ALIPAY_FRIENDS";
    public static final String PLATFORM_ALIPAY_TIMELINE = "ALIPAY_TIMELINE";
    /**
     * Set by the first getInstance call and returned by every later call.
     */
    public static ShareAlipay mInstance;
    public IAPApi api;
    public String appId;
    public Context mContext;
    public PlatformShare.PlatformShareCallback mPlatformShareCallback;

    /**
     * Appends the current millisecond clock to the prefix, so "webpage" becomes "webpage" followed
     * by digits, and a null prefix yields the digits alone. Two requests built in the same
     * millisecond get the same id.
     */
    private String buildTransaction(String str) {
        return str == null ? String.valueOf(System.currentTimeMillis()) : str + System.currentTimeMillis();
    }

    public static String getAlipayAppID() {
        return getInstance().getAppID();
    }

    public static ShareAlipay getInstance() {
        if (mInstance == null) {
            mInstance = new ShareAlipay();
        }
        return mInstance;
    }

    public static boolean isAlipayInstalled() {
        return getInstance().isAppInstalled();
    }

    public static boolean isSupportSession() {
        return getInstance().isSupportFriend();
    }

    public static boolean isSupportTimeLine() {
        return getInstance().isSupportCircle();
    }

    public static void setShareListener(PlatformShare.PlatformShareCallback callback) {
        getInstance().setListener(callback);
    }

    private void share(OneKeyShareModel oneKeyShareModel, boolean z) {
        APWebPageObject aPWebPageObject = new APWebPageObject();
        aPWebPageObject.webpageUrl = oneKeyShareModel.url;
        APMediaMessage aPMediaMessage = new APMediaMessage();
        aPMediaMessage.title = oneKeyShareModel.title;
        aPMediaMessage.description = oneKeyShareModel.content;
        aPMediaMessage.mediaObject = aPWebPageObject;
        aPMediaMessage.thumbUrl = oneKeyShareModel.imgUrl;
        SendMessageToZFB.Req req = new SendMessageToZFB.Req();
        req.message = aPMediaMessage;
        req.transaction = buildTransaction("webpage");
        // A true flag sends scene 1 and a false flag sends scene 0, with no other scene value
        // possible.
        if (z) {
            req.scene = 1;
        } else {
            req.scene = 0;
        }
        // A lazy build here captures the current mContext and appId, so if init has not run yet
        // the handle is created with null values and kept.
        if (this.api == null) {
            this.api = APAPIFactory.createZFBApi(this.mContext, this.appId, false);
        }
        this.api.sendReq(req);
    }

    public static void shareToAlipay(OneKeyShareModel oneKeyShareModel, boolean z) {
        getInstance().share(oneKeyShareModel, z);
    }

    public String getAppID() {
        return this.appId;
    }

    public PlatformShare.PlatformShareCallback getListener() {
        return this.mPlatformShareCallback;
    }

    /**
     * Must run before the first share or support check, since the API handle reads these two
     * fields only when it is first built.
     */
    public void init(Context context, String appId) {
        this.mContext = context;
        this.appId = appId;
    }

    public boolean isAppInstalled() {
        if (this.api == null) {
            this.api = APAPIFactory.createZFBApi(this.mContext, this.appId, false);
        }
        return this.api.isZFBAppInstalled();
    }

    public boolean isSupportCircle() {
        if (this.api == null) {
            this.api = APAPIFactory.createZFBApi(this.mContext, this.appId, false);
        }
        // Requires both an installed app and a reported version code of at least 84, so an
        // installed app whose version code is 83 returns false.
        return this.api.isZFBAppInstalled() && this.api.getZFBVersionCode() >= 84;
    }

    public boolean isSupportFriend() {
        if (this.api == null) {
            this.api = APAPIFactory.createZFBApi(this.mContext, this.appId, false);
        }
        // Unlike isSupportCircle, this applies no version threshold and relies on the SDK's own
        // API-support check.
        return this.api.isZFBSupportAPI() && this.api.isZFBAppInstalled();
    }

    public void setAlipayAppID(String appId) {
        this.appId = appId;
    }

    public void setListener(PlatformShare.PlatformShareCallback callback) {
        this.mPlatformShareCallback = callback;
    }
}
