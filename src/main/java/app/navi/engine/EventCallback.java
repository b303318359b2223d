/*
 * Callback with one method, onEvent, which receives the car's CarLocation when an event is
 * reported.
 */
package app.navi.engine;

public interface EventCallback {
    void onEvent(CarLocation location);
}
