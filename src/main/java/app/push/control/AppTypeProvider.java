/*
 * Supplies an app type string to whatever code asks for one.
 */
package app.push.control;

public interface AppTypeProvider {

  public String getAppType();
}
