package app.navi.engine;

/**
 * A traffic camera on the route, as the guidance engine reports it.
 */
public class CameraDescriptor {
}
