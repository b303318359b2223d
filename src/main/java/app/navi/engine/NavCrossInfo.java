package app.navi.engine;

/**
 * The speed limit crossed when the engine reports over-speeding.
 */
public class NavCrossInfo {
}
