package e.g.j0.jsbridge;

/** Answers a bridge call: the values passed go back to the page (or the Weex script) that made it. */
public interface FusionCallback {
    void onCallBack(Object... params);
}
