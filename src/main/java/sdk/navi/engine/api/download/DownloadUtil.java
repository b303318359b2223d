package sdk.navi.engine.api.download;

/** The order route download's request sources. */
public final class DownloadUtil {

    private DownloadUtil() {
    }

    /**
     * Whether a route download came from an order the driver drives (sources 1 to 8: the order flow's pick-up,
     * trip and dispatch routes), whose reroutes the self-drive path requests; 0 is no order.
     */
    public static boolean isValidSource(int sourceType) {
        return sourceType >= 1 && sourceType <= 8;
    }
}
