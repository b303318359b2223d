/*
 * Supports third-party payment channels: it checks whether WeChat is installed and new enough,
 * starts the WeChat sign page through the SDK, and opens agreement pages in the app's web view or
 * a URL in the device browser. Instance methods use the context and IWXAPI given to the
 * constructor, while the static methods take their own context. Support checks return the int
 * status constants declared at the top.
 */
package e.g.w0.c0.f.payment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.didi.sdk.pay.sign.model.SignResult;
import com.didi.sdk.payment.R;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import payment.flow.web.WebNavigator;
import app.common.util.StringUtils;

import java.util.List;

@Deprecated
public class PayChannelHelper {

    public static final int NOT_INSTALLED = -1;
    public static final int VERSION_TOO_LOW = -2;
    public static final int STATUS_UNKNOWN = 0;
    public static final int INSTALLED = 1;

	/**
	 * These fields are public and non-final, so the agreement URLs can be replaced before
	 * openWeixinRule or openAlipayRule reads them.
	 */
	public static String WEIXIN_AGREEMENT_URL = "http://static.rideapp.example/webapp/pages/weixin-pay-agreement.html";
    public static String ALIPAY_RULE_URL = "http://img.rideapp.example/static/tms/alipay-rule.html";
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public Context context;
    public IWXAPI wxApi;

    public PayChannelHelper(Context context, IWXAPI wxApi) {
        this.context = context;
        this.wxApi = wxApi;
    }
    
    /**
     * Returns null when the package is absent or the lookup throws; the exception is printed, not
     * rethrown.
     */
    private String getVersionName(Context context,String packageName){  
        PackageManager pm = context.getPackageManager();  
        String versionName = null;  
        try {  
            PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_SERVICES);
            if (null != pi) {
                versionName = pi.versionName;  
            }
        } catch (Exception e) {  
            e.printStackTrace();
        }  
        return versionName;  
    }

    public static void openInBrowser(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        // If one of the resolving activities is the stock browser, the intent is pinned to that
        // component. Otherwise it stays implicit and the system picks a handler. With no handler
        // at all, startActivity throws ActivityNotFoundException.
        List<ResolveInfo> matches = context.getPackageManager().
                queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
        if (matches.size() > 0) {
            for (int j = 0; j < matches.size(); j++) {
                ResolveInfo re = matches.get(j);
                if ("com.android.browser".equals(re.activityInfo.packageName) && "com.android.browser.BrowserActivity".equals(re.activityInfo.name)) {
                    intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                    break;
                }
            }
        }
        context.startActivity(intent);
    }

    public static void openAlipayRule(Context context){
        WebNavigator.openAgreement(context, context.getResources().getString(R.string.one_payment_str_alipay_free_pay), ALIPAY_RULE_URL);
    }

    public static void openWeixinRule(Context context) {
        WebNavigator.openWxAgreement(context, context.getResources().getString(R.string.one_payment_car_pay_nopwd)
				, WEIXIN_AGREEMENT_URL);
    }

    public int checkWeixinSupport() {
        boolean hasInstalled = wxApi.isWXAppInstalled();
        if (!hasInstalled) {
            return NOT_INSTALLED;
        } else {
            // A missing or empty version name counts as INSTALLED. The comparison goes character
            // by character, so "6.0.2" sorts below "6.2" and gives VERSION_TOO_LOW, while "6.3"
            // passes.
            String version = getVersionName(context, WECHAT_PACKAGE);
            if (!StringUtils.isEmpty(version)) {
                if (version.compareToIgnoreCase("6.2") < 0) {
                    return VERSION_TOO_LOW;
                }
            }
        }
        return INSTALLED;
    }

    public void openWeixinSignPage(SignResult data) {
        // The app is registered with the SDK again before each sign request is sent.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        OpenWebview.Req req = new OpenWebview.Req();
        req.url = data.signUrl;
        wxApi.sendReq(req);
    }
}
