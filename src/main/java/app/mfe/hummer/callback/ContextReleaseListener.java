package app.mfe.hummer.callback;

/**
 * Notified with the new Hummer context once it is ready.
 */
public interface ContextReleaseListener {
  /**
   * On context ready
   *
   * @param newContext new Hummer context
   */
  void onContextReady(e.g.x.x.c_2 newContext);
}
