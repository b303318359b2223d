package app.navi;

/**
 * The base of a navigation session's contract.
 */
public interface NaviBase {
}
