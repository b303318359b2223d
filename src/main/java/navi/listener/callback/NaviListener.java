package navi.listener.callback;

/** Told of the navigation's state (start, stop, arrival). */
public interface NaviListener {
}
