package configcenter.listener;

/** Told once the toggles have been loaded from the back-end. */
public interface ReadyListener {
    void onReady();
}
