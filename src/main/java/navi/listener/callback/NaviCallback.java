package navi.listener.callback;

/** Told of the navigation's guidance events. */
public interface NaviCallback {
}
