package app.biz.pay.web.bridge.action;

import com.didi.commoninterfacelib.web.IPlatformWebPageActionRegister;
import com.didi.universal.pay.sdk.web.WebProxyActivity;

/** The pay part's page host: the pay web page that a WebActivityIntent opens. */
public class PayActionRegister implements IPlatformWebPageActionRegister {

    @Override
    public String getAction() {
        return WebProxyActivity.class.getName();
    }
}
