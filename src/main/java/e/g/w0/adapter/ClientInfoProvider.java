/*
 * Answers ClientInfoService requests by passing through the client info string from
 * DeviceUtil2.getClientInfo.
 */
package e.g.w0.adapter;

import app.foundation.platform.service.ClientInfoService;
import device.util.DeviceUtil2;

public class ClientInfoProvider implements ClientInfoService {
    @Override
    public String getClientInfo() {
        return DeviceUtil2.getClientInfo();
    }
}
