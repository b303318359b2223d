package app.mfe.hummer.callback;

import e.g.x.q_2;

/**
 * Provides basic info for a MFEHummerPage.
 */
public interface HummerPageHost {
  /**
   * Get Hummer page namespace.
   *
   * @return hummer page namespace
   */
  String getNamespace();

  /**
   * Whether the page is active
   *
   * @return is page active
   */
  boolean isPageActive();

  /**
   * Get page config.
   *
   * @return page config
   */
  q_2 getConfig();

  /**
   * Get router for page host.
   *
   * @return router
   */
  e.g.x.b0.d_2 getRouter();
}
