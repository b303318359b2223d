/*
 * Each b call creates a new UPBusinessInfo, and e handles only "getChannelIdByAppId", passing its
 * first argument as a string (or null when it is absent or null) to the static lookup; other
 * method names return null.
 */
package e.g.o0.d.bridge.modules;

import com.didi.payment.hummer.net.UPBusinessInfo;

import app.border.l_2;
import e.g.x.y.c.c_2;

public class BusinessInfoModule extends l_2<UPBusinessInfo> {
    @Override
    public UPBusinessInfo b(c_2 bridgeContext, Object[] objects) {
        return new UPBusinessInfo();
    }

    @Override
    public Object e(UPBusinessInfo module, String method, Object[] args) {
        switch (method) {
            case "getChannelIdByAppId":
                String appId = args.length <= 0 || args[0] == null ? null : String.valueOf(args[0]);
                return UPBusinessInfo.getChannelIdByAppId(appId);
        }
        return null;
    }

    @Override
    public String getName() {
        return "UPBusinessInfo";
    }
}
