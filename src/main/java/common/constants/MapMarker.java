package common.constants;

/** Names shared by the MFE adapters: the store that the MFE pages keep their values in. */
public final class MapMarker {

    public static final String STORE_NAME = "mfe_storage";

    private MapMarker() {
    }
}
