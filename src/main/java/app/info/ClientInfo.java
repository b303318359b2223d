package app.info;

/** The device model, for the push report. */
public interface ClientInfo {
    String getBrand();

    String getModel();

    String getOS();
}
