package app.mfe.hummer.callback;

/**
 * Hummer page load callback
 */
public interface PageLoadCallback {
  /**
   * On hummer page load success
   *
   * @param context Hummer context
   * @param bridgeContext bridge context
   */
  void onLoadSuccess(e.g.x.x.c_2 context, e.g.x.y.c.c_2 bridgeContext);

  /**
   * On hummer page load failure
   *
   * @param e exception
   */
  void onLoadFailure(Exception e);

  /**
   * On hummer page reload success
   *
   * @param context Hummer context
   * @param bridgeContext bridge context
   */
  void onReloadSuccess(e.g.x.x.c_2 context, e.g.x.y.c.c_2 bridgeContext);

  /**
   * On hummer page reload failure
   *
   * @param e exception
   */
  void onReloadFailure(Exception e);
}
