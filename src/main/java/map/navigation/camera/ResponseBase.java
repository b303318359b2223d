package map.navigation.camera;

/**
 * An answer of the route services, as a search result carries it (routes, traffic, ...).
 */
public abstract class ResponseBase {
}
