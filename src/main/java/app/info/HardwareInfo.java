package app.info;

/** Device identifiers that the push report sends. */
public interface HardwareInfo {
    String getIMEI();

    String getSuuid();

    String getCpu();

    String getUuid();
}
