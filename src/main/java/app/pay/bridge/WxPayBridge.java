package app.pay.bridge;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The pay calls of the WeChat OpenSDK for the universal pay methods: one registered app at a time. WeChat answers
 * through WXPayEntryActivity.
 */
public final class WxPayBridge {

    private static final String WX_PACKAGE = "com.tencent.mm";
    /** WXOpenBusinessWebview business type of a withhold (password-free) sign. */
    private static final int BUSINESS_TYPE_SIGN = 12;

    private static IWXAPI api;

    private WxPayBridge() {
    }

    public static void registerApp(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
        api.registerApp(appId);
    }

    public static void unregisterApp() {
        if (api != null) {
            api.unregisterApp();
            api = null;
        }
    }

    /** WeChat's version name, or null when it is not installed. */
    public static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
            return info.versionName;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isInstall() {
        return api != null && api.isWXAppInstalled();
    }

    public static boolean isAvailable() {
        return isInstall();
    }

    private static boolean supports(int level) {
        return isInstall() && api.getWXAppSupportAPI() >= level;
    }

    public static boolean isSupportPay() {
        return supports(Build.PAY_SUPPORTED_SDK_INT);
    }

    public static boolean isSupportFreePay() {
        return supports(Build.OPEN_BUSINESS_WEBVIEW_SDK_INT);
    }

    public static boolean isSupportPayHK() {
        return supports(Build.PAY_SUPPORTED_SDK_INT);
    }

    public static boolean isSupportZZFFreePay() {
        return supports(Build.OPEN_BUSINESS_VIEW_SDK_INT);
    }

    private static String text(Map<String, Object> params, String key) {
        Object v = params.get(key);
        return v == null ? null : String.valueOf(v);
    }

    /** Sends a pay request made of the order fields (appid, partnerid, prepayid, noncestr, timestamp, package, sign). */
    public static void pay(HashMap<String, Object> params) {
        PayReq req = new PayReq();
        req.appId = text(params, "appid");
        req.partnerId = text(params, "partnerid");
        req.prepayId = text(params, "prepayid");
        req.nonceStr = text(params, "noncestr");
        req.timeStamp = text(params, "timestamp");
        req.packageValue = text(params, "package");
        req.sign = text(params, "sign");
        req.extData = text(params, "businessType");
        api.sendReq(req);
    }

    /** Hong Kong wallet orders carry the same fields. */
    public static void payHK(HashMap<String, Object> fields) {
        pay(fields);
    }

    public static void launchMiniProgram(String userName, int miniprogramType, String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.miniprogramType = miniprogramType;
        req.path = path;
        api.sendReq(req);
    }

    /** Opens WeChat's sign page at the given URL. */
    public static void sign(String url) {
        OpenWebview.Req req = new OpenWebview.Req();
        req.url = url;
        api.sendReq(req);
    }

    /** Opens WeChat's sign page for a pre-sign id. */
    public static void signNew(String preEntrustWebId) {
        WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
        req.businessType = BUSINESS_TYPE_SIGN;
        HashMap<String, String> query = new HashMap<>();
        query.put("pre_entrustweb_id", preEntrustWebId);
        req.queryInfo = query;
        api.sendReq(req);
    }

    /** Opens a WeChat business view (such as a score sign) for an app with its query. */
    public static void signBusinessQuery(String businessType, String query) {
        WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
        req.businessType = businessType;
        req.query = query;
        api.sendReq(req);
    }
}
