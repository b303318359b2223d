/*
 * Payment environment built on the WeChat open SDK. saveToken creates and registers the IWXAPI
 * handle, and each request method builds one SDK request from its arguments and sends it through
 * that handle. The capability checks compare the installed app's support API level with fixed
 * minimums, and init unregisters and drops the handle. Each request method catches its exceptions
 * and reports its arguments to RavenSdk under one shared code, so a call made before saveToken or
 * after init fails there instead of throwing.
 */
package wxpay;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.pay.core.env.PayEnvironment;

import com.didi.drouter.annotation.Service;
import com.didi.raven.RavenSdk;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Registered as a PayEnvironment implementation under the alias ALIAS_WXPAY.
 */
@Service(function = PayEnvironment.class,
        cache = 2,
        alias = "ALIAS_WXPAY")
public class WxPayService implements PayEnvironment {

    /**
     * This is null until saveToken succeeds and becomes null again after init. Every capability
     * check returns false while it is null.
     */
    public IWXAPI api;

    @Override
    public String getDeviceInfo(Context context) {
        // Returns the version name of the com.tencent.mm package, or 0 when the context is null or
        // the package is not installed.
        String version = "0";
        if (context == null) {
            return version;
        }

        try {
            PackageInfo pkgInfo = context.getPackageManager().
                    getPackageInfo("com.tencent.mm", PackageManager.GET_SERVICES);
            if (pkgInfo != null) {
                version = pkgInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    @Override
    public void saveToken(Context context, String appId) {
        // A null context or an empty app id returns early and leaves the current handle in place.
        if (context == null || TextUtils.isEmpty(appId)) {
            return;
        }
        api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
    }

    @Override
    public void setScene(String url) {
        try {
            // Opens the URL through an OpenWebview request. A null handle or an SDK error is
            // reported together with the URL.
            OpenWebview.Req req = new OpenWebview.Req();
            req.url = url;
            api.sendReq(req);
        } catch (Exception e) {
            RavenSdk.getInstance().trackError("1190",
                    "解析参数报错: [微信: sign]", url);
        }
    }

    @Override
    public void putAttr(String businessType, String query) {
        try {
            // Sends the business type and query unchanged in a WXOpenBusinessView request.
            WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
            req.businessType = businessType;
            req.query = query;
            api.sendReq(req);
        } catch (Exception e) {
            RavenSdk.getInstance().trackError("1190",
                    "解析参数报错: [微信: zffSign]",
                    "businessType = " + businessType + ", query = " + query);
        }
    }

    @Override
    public void reportEvent(String userName, int miniprogramType, String path) {
        try {
            // The userName argument is sent as the mini program id, which is also how the error
            // report labels it.
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName;
            req.path = path;
            req.miniprogramType = miniprogramType;
            api.sendReq(req);
        } catch (Exception e) {
            RavenSdk.getInstance().trackError("1190",
                    "解析参数报错: [微信: verifyWithMiniApp]",
                    "miniProgId = " + userName + ", miniProgType = " + miniprogramType
                    + ", path = " + path);
        }
    }

    @Override
    public void setChannel(String entrustId) {
        try {
            WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
            // The business type is fixed at 12 here, and the id travels in the query map under
            // pre_entrustweb_id.
            req.businessType = 12;
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("pre_entrustweb_id", entrustId);
            req.queryInfo = map;
            api.sendReq(req);
        } catch (Exception e) {
            RavenSdk.getInstance().trackError("1190",
                    "解析参数报错: [微信: signNew]",
                    entrustId);
        }
    }

    @Override
    public void setExtraParams(HashMap<String, Object> map) {
        try {
            PayReq request = new PayReq();
            // Keys are read by their lower-case names. String.valueOf turns a missing key into the
            // text null instead of failing, so a missing key is sent as null and is not reported.
            request.appId = String.valueOf(map.get("appid"));
            request.partnerId = String.valueOf(map.get("partnerid"));
            request.prepayId = String.valueOf(map.get("prepayid"));
            request.nonceStr = String.valueOf(map.get("noncestr"));
            request.timeStamp = String.valueOf(map.get("timestamp"));
            request.packageValue = String.valueOf(map.get("package"));
            request.sign = String.valueOf(map.get("sign"));

            api.sendReq(request);
        } catch (Exception e) {
            RavenSdk.getInstance().trackError("1190",
                    "解析参数报错: [微信: pay]",
                    new JSONObject(map).toString());
        }
    }

    @Override
    public void updateExtras(HashMap<String, Object> map) {
        try {
            HashMap<String, String> queryInfo = new HashMap<String, String>();
            queryInfo.put("token", String.valueOf(map.get("prepayid")));
            WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
            // businessType must parse as an int, so 12 or "12" gives 12. A missing key becomes the
            // text null and throws NumberFormatException into the catch. The prepayid value is
            // sent as the token.
            req.businessType = Integer.parseInt(String.valueOf(map.get("businessType")));
            req.queryInfo = queryInfo;
            api.sendReq(req);
        } catch (Exception e) {
            RavenSdk.getInstance().trackError("1190",
                    "解析参数报错: [微信: payHK]",
                    new JSONObject(map).toString());
        }
    }

    @Override
    public boolean isEnabled() {
        // The checks run in order, and each of these gives false: no handle, app not installed,
        // then a support API level below the minimum.
        if (api == null) {
            return false;
        }
        // 判断是否已安装微信APP
        if (!isSupported()) {
            return false;
        }
        // 检测是否支持微信协议
        return api.getWXAppSupportAPI() >= 620824064;
    }

    @Override
    public boolean isOnline() {
        if (api == null) {
            return false;
        }
        // 判断是否已安装微信APP
        if (!isSupported()) {
            return false;
        }
        // 检测是否支持微信协议
        return api.getWXAppSupportAPI() >= 620889344;
    }

    @Override
    public boolean isDebug() {
        if (api == null) {
            return false;
        }
        // 判断是否已安装微信APP
        if (!isSupported()) {
            return false;
        }
        // 检测是否支持微信协议
        return api.getWXAppSupportAPI() >= 570425345;
    }

    @Override
    public boolean isLogin() {
        if (api == null) {
            return false;
        }
        // 判断是否已安装微信APP
        if (!isSupported()) {
            return false;
        }
        // 检测是否支持微信协议
        return api.getWXAppSupportAPI() >= 570425345;
    }

    @Override
    public boolean isSupported() {
        if (api == null) {
            return false;
        }
        // 判断是否已安装微信APP
        return api.isWXAppInstalled();
    }

    @Override
    public void init() {
        // Unregisters and clears the handle. Until saveToken runs again, the checks return false
        // and requests are reported as errors.
        if (api != null) {
            api.unregisterApp();
            api = null;
        }
    }
}
