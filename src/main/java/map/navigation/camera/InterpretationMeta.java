package map.navigation.camera;

/**
 * The explanation the route service gives for a route (why it was chosen), as the route's data carries it.
 */
public class InterpretationMeta {
    public final String text;

    public InterpretationMeta(String text) {
        this.text = text;
    }

    /** Null when the route carries no explanation. */
    public static InterpretationMeta from(String source) {
        return source == null || source.trim().isEmpty() ? null : new InterpretationMeta(source.trim());
    }

    public static InterpretationMeta fromRouteData(String routeData) {
        return from(routeData);
    }
}
