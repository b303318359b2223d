package app.foundation.platform.service;

/** The platform's channel id, as the foundation services hand it out. */
public interface ChannelIdService {
    String getChannelId();
}
