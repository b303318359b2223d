package app.navi.engine;

/**
 * The road sign of the next manoeuvre, as the guidance engine reports it with a prompt.
 */
public class NavSignInfo {
}
