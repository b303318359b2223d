package app.navi.engine;

/**
 * An event of a running navigation that listeners may take (no listener reads its content yet).
 */
public class NaviEvent {
}
