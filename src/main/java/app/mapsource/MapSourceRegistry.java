/*
 * Holds one process-wide ValueSource and reads its value, giving an empty string when no source
 * has been set.
 */
package app.mapsource;

public class MapSourceRegistry {

    public ValueSource source;

    /**
     * The nested holder class is initialized only on the first getInstance call, and the JVM runs
     * that initialization once, so every caller shares one instance.
     */
    public static final class InstanceHolder {

        public static final MapSourceRegistry INSTANCE = new MapSourceRegistry();

        public static MapSourceRegistry getInstance() {
            return INSTANCE;
        }
    }

    public static MapSourceRegistry getInstance() {
        return InstanceHolder.getInstance();
    }

    public String getSourceValue() {

        if (source != null) {
            return source.getValue();
        }

        return "";
    }

    public void setSource(ValueSource source) {
        this.source = source;
    }
}
