package app.map;

/** The tag under which the cashier's order query is tracked. */
public final class MapMarker {
    public static final String START_TAG = "pay_basic_info_start";

    private MapMarker() {
    }
}
