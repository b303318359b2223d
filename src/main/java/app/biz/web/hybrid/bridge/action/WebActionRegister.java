package app.biz.web.hybrid.bridge.action;

import com.didi.commoninterfacelib.web.IPlatformWebPageActionRegister;
import com.didi.energy.fusion.FusionWebActivity;

/** The web part's page host: the app's web activity. */
public class WebActionRegister implements IPlatformWebPageActionRegister {

    @Override
    public String getAction() {
        return FusionWebActivity.class.getName();
    }
}
