/*
 * Static entry points that open payment-related web pages through the WebListener stored in
 * WebNavigatorHolder. Each method reads that listener, fills a new WebParams with the target,
 * title, URL, type and request details, and passes it to one listener method. The listener
 * therefore has to be registered through WebNavigatorHolder.setListener first; without it, no page
 * is started. The TYPE constants are the values written to WebParams.webType, and the listener
 * reads them back from there.
 */
package payment.flow.web;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.didi.sdk.payment.DidiZftSignData;

/**
 * 支付SDK 和Webview交互中心
 *
 */
public class WebNavigator {

    public static final String TAG = "BrowserUtil";

    /**
     * Values for WebParams.webType; fragment-based PayPal and sign-data flows both use
     * TYPE_FRAGMENT, and openZft uses TYPE_PAYPAL.
     */
    public final static int TYPE_INTERNAL = 0;
    public final static int TYPE_CREDIT_CARD = 1;
    public final static int TYPE_PAYPAL = 2;
    public final static int TYPE_FRAGMENT =3;
    public final static int TYPE_SIGN =4;
    public final static int TYPE_AGREEMENT =5;

    /**
     * Full-screen page with type TYPE_INTERNAL and no request code, so the request code stays 0.
     */
    public static void openInternal(Activity activity, String title, String url) {
        WebListener listener = WebNavigatorHolder.getListener();
        if (listener != null) {
            WebParams params = new WebParams();
            params.setActivity(activity);
            params.setTitle(title);
            params.setUrl(url);
            params.setFullScreen(true);
            params.setWebType(TYPE_INTERNAL);  // WebTypeFlag:   0,内部  1,信用卡   2,PayPal

            listener.startInternal(params);
        } else {
            String message = "No listener to start internal web activity with url: " + url;
        }
    }

    /**
     * Full screen and routed to startFusion; webType is never set here, so it stays 0, the same as
     * TYPE_INTERNAL.
     */
    public static void openFusion(Activity activity, String title, String url) {
        WebListener listener = WebNavigatorHolder.getListener();
        if (listener != null) {
            WebParams params = new WebParams();
            params.setActivity(activity);
            params.setTitle(title);
            params.setFullScreen(true);
            params.setUrl(url);

            listener.startFusion(params);
        } else {
            String message = "No listener to start fusion web activity with url: " + url;
        }
    }

    /**
     * Goes to the same startFusion as openFusion, but fullScreen stays false and a requestCode is
     * carried so the result can be matched to this request.
     */
    public static void openFusionForResult(Activity activity, String title, String url, int requestCode) {
        WebListener listener = WebNavigatorHolder.getListener();
        if (listener != null) {
            WebParams params = new WebParams();
            params.setActivity(activity);
            params.setTitle(title);
            params.setUrl(url);
            params.setRequestCode(requestCode);

            listener.startFusion(params);
        } else {
            String message = "No listener to start fusion web activity with url: " + url;
        }
    }

    /**
     * Hides the navigation bar and marks the page as TYPE_AGREEMENT. No title or activity is put
     * into params; the context travels as a separate argument to startAgreement.
     */
    public static void openAgreement(Context context, String title, String url) {
        WebListener listener = WebNavigatorHolder.getListener();
        if (listener != null){
            WebParams params = new WebParams();
            params.setWebType(TYPE_AGREEMENT);
            params.setUrl(url);
            params.setShowNavBar(false);
            listener.startAgreement(context,params);
        }else{
            String message = "No listener to start AliAgentAgreement web activity with url: " + url;
        }

    }

    /**
     * Builds the same params as openAgreement but calls startWxAgreement.
     */
    public static void openWxAgreement(Context context, String title, String url) {
        WebListener listener = WebNavigatorHolder.getListener();
        if (listener != null){
            WebParams params = new WebParams();
            params.setWebType(TYPE_AGREEMENT);
            params.setUrl(url);
            params.setShowNavBar(false);
            listener.startWxAgreement(context,params);
        }else{
            String message = "No listener to start WxAgentAgreement web activity with url: " + url;
        }

    }

    /**
     * The activity comes from fragment.getActivity(), which is null while the fragment is not
     * attached. The fragment itself is stored too, and the type is TYPE_FRAGMENT, not TYPE_PAYPAL.
     */
    public static void openPaypalFromFragment(Fragment fragment, String title, String url, int requestCode) {
        WebListener listener = WebNavigatorHolder.getListener();
        if (listener != null) {
            WebParams params = new WebParams();
            params.setActivity(fragment.getActivity());
            params.setFragment(fragment);
            params.setWebType(TYPE_FRAGMENT);
            params.setTitle(title);
            params.setUrl(url);
            params.setRequestCode(requestCode);

            listener.startPaypal(params);
        } else {
            String message = "No listener to start paypal web activity with url: " + url;
        }
    }

    /**
     * Activity-based PayPal page with TYPE_PAYPAL and the caller's requestCode; the title is
     * passed, but fullScreen stays false.
     */
    public static void openPaypal(Activity activity, String title, String url, int requestCode) {
        WebListener listener = WebNavigatorHolder.getListener();
        if (listener != null) {
            WebParams params = new WebParams();
            params.setActivity(activity);
            params.setTitle(title);
            params.setUrl(url);
            params.setWebType(TYPE_PAYPAL);
            params.setRequestCode(requestCode);

            listener.startPaypal(params);
        } else {
            String message = "No listener to start paypal web activity with url: " + url;
        }
    }

    /**
     * Carries signParam alongside the URL and request code; no title is set.
     */
    public static void openSign(Activity activity, String url, String signParam,int requestCode) {

        WebListener listener = WebNavigatorHolder.getListener();
        if (listener != null) {
            WebParams params = new WebParams();
            params.setActivity(activity);
            params.setWebType(TYPE_SIGN);
            params.setUrl(url);
            params.setSignParam(signParam);
            params.setRequestCode(requestCode);

            listener.startSign(params);
        } else {
            String message = "No listener to start sign web activity with url: " + url;
        }
    }

    /**
     * The activity is handed to startCreditCard both directly and inside params. No requestCode is
     * set, so it stays 0.
     */
    public static void openCreditCard(Activity activity, String title, String url, String signParam,String backurl) {

        WebListener listener = WebNavigatorHolder.getListener();
        if (listener != null) {
            WebParams params = new WebParams();
            params.setActivity(activity);
            params.setTitle(title);
            params.setUrl(url);
            params.setSignParam(signParam);
            params.setBackUrl(backurl);
            params.setWebType(TYPE_CREDIT_CARD);

            listener.startCreditCard(activity,params);
        } else {
            String message = "No listener to start credit card web activity with url: " + url;
        }
    }

    /**
     * Only the activity, URL and request code are set; webType stays 0 and the title stays null.
     */
    public static void openIntro(Activity activity, String url,int requestCode) {

        WebListener listener = WebNavigatorHolder.getListener();
        if (listener != null) {
            WebParams params = new WebParams();
            params.setActivity(activity);
            params.setUrl(url);
            params.setRequestCode(requestCode);

            listener.startIntro(params);
        } else {
            String message = "No listener to start Intro web activity with url: " + url;
        }
    }

    /**
     * The sign URL, sign parameter, back URL and cancel URL are copied from the sign data, which
     * must be non-null because both branches read its signUrl.
     */
    public static void openZft(Activity activity,DidiZftSignData didiZftSignData,int requestCode) {

        WebListener listener = WebNavigatorHolder.getListener();
        if (listener != null) {
            WebParams params = new WebParams();
            params.setActivity(activity);
            params.setWebType(TYPE_PAYPAL);
            params.setUrl(didiZftSignData.signUrl);
            params.setSignParam(didiZftSignData.signParam);
            params.setRequestCode(requestCode);
            params.setBackUrl(didiZftSignData.backUrl);
            params.setCancelUrl(didiZftSignData.cancelUrl);

            listener.startZft(params);
        } else {
            String message = "No listener to start zft web activity with url: " + didiZftSignData.signUrl;
        }
    }


    /**
     * Same fields as openZft, but it also stores the fragment, takes the activity from it and uses
     * TYPE_FRAGMENT; a detached fragment yields a null activity.
     */
    public static void openZftFromFragment(Fragment fragment, DidiZftSignData didiZftSignData, int requestCode) {
        WebListener listener = WebNavigatorHolder.getListener();
        if (listener != null) {
            WebParams params = new WebParams();
            params.setActivity(fragment.getActivity());
            params.setFragment(fragment);
            params.setWebType(TYPE_FRAGMENT);
            params.setUrl(didiZftSignData.signUrl);
            params.setSignParam(didiZftSignData.signParam);
            params.setRequestCode(requestCode);
            params.setBackUrl(didiZftSignData.backUrl);
            params.setCancelUrl(didiZftSignData.cancelUrl);
            listener.startZft(params);
        } else {
            String message = "No listener to start zft web activity with url: " + didiZftSignData.signUrl;
        }
    }
}
