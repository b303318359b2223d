package app.foundation.platform.service;

/** The platform's device id. */
public interface DeviceIdService {
    String getDeviceId();
}
