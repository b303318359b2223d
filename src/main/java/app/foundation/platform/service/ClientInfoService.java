package app.foundation.platform.service;

/** The platform's client description (model, system, app version). */
public interface ClientInfoService {
    String getClientInfo();
}
