package app.mfe.hummer.callback;

/**
 * Provides hummer context
 */
public interface HummerContextProvider {
  /**
   * Get JsContext from Hummer engine
   *
   * @return JS context
   */
  e.g.x.y.c.b_2 getJsContext();

  /**
   * Get Hummer context
   *
   * @return Hummer context
   */
  e.g.x.x.c_2 getHmContext();
}
