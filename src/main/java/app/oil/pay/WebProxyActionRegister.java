/*
 * Registers through ModuleInfo2 as an IPlatformWebPageActionRegister whose action is the fully
 * qualified class name of WebProxyActivity.
 */
package app.oil.pay;

import com.didi.commoninterfacelib.web.IPlatformWebPageActionRegister;
import com.didi.universal.pay.sdk.web.WebProxyActivity;

import spi.services.annotation.ModuleInfo2;

@ModuleInfo2(IPlatformWebPageActionRegister.class)
public class WebProxyActionRegister implements IPlatformWebPageActionRegister {
    public final String activityName = WebProxyActivity.class.getName();

    @Override
    public String getAction() {
        return activityName;
    }
}
