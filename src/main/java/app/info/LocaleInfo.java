package app.info;

/** The network the device is on and the user's city and country, for the push report. */
public interface LocaleInfo {
    String getNetworkType();

    String getCityId();

    String getCountryId();
}
