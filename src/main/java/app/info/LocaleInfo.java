package app.info;

/** The network the device is on, for the push report. */
public interface LocaleInfo {
    String getNetworkType();
}
