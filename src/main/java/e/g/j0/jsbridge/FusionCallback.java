package e.g.j0.jsbridge;

/**
 * The callback that a bridge method of a web page gets: its arguments go back to the page's script.
 */
public interface FusionCallback {

    void onCallBack(Object... params);
}
