package app.navi.engine;

/**
 * The order a navigation engine serves (the didi order the session drives).
 */
public class NaviEngine {
}
