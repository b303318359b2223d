package app.info;

/** The app's version, channel and language, for the push report. */
public interface DeviceInfo {
    int getVersionCode();

    String getVersion();

    String getChannelId();

    String getLang();
}
