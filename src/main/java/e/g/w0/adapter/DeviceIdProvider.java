/*
 * Answers DeviceIdService requests with the device id returned by DeviceUtil2.getDeviceId.
 */
package e.g.w0.adapter;

import app.foundation.platform.service.DeviceIdService;
import device.util.DeviceUtil2;

public class DeviceIdProvider implements DeviceIdService {

    @Override
    public String getDeviceId() {
        return DeviceUtil2.getDeviceId();
    }
}
