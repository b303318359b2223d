/*
 * Receives each event that LogDispatcher forwards: a type string plus any number of string
 * parameters.
 */
package app.base.sdk.log;

public interface LogListener {
    void onLog(String type, String ...params);
}
