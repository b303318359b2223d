package configcenter.listener;

/** Told each time the toggles change. */
public interface StateListener {
    void onStateChanged();
}
