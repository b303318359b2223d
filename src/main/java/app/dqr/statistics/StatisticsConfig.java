/*
 * Build constants; VERSION_NAME is sent as the version key in start events and is the default of
 * StatisticsParams.dqrVersion.
 */
package app.dqr.statistics;

public final class StatisticsConfig {

  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE = "com.didi.dqr.statistics";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0.5.30-sensor";
}
