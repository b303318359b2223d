/*
 * Host-provided launcher for payment web pages. WebNavigator builds a WebParams for each request
 * and calls one of these methods, which starts the matching page.
 */
package payment.flow.web;

import android.app.Activity;
import android.content.Context;

public interface WebListener {

    void startInternal(WebParams params);
    void startPaypal(WebParams params);
    void startZft(WebParams params);
    void startSign(WebParams params);
    void startCreditCard(Activity activity, WebParams params);
    void startIntro(WebParams params);
    void startAgreement(Context context,WebParams params);
    void startWxAgreement(Context context,WebParams params);

    void startFusion(WebParams params);
}
