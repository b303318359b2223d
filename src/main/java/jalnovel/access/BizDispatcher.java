package jalnovel.access;

/**
 * Whether the result dispatch to pages is switched off; then the bridge replies with the
 * result's text instead of its JSON object.
 */
public final class BizDispatcher {
    private static volatile boolean disabled;

    private BizDispatcher() {
    }

    public static boolean isDisabled() {
        return disabled;
    }

}
