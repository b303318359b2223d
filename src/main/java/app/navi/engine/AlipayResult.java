package app.navi.engine;

/**
 * One candidate route the engine reports to route listeners.
 */
public class AlipayResult {
}
