package app.location.fusion.event;

/** Posted on the EventBus when the navigation engine's state changes (FusionLocationProvider.onEngineState). */
public class TripStateEvent {
    public final int state;

    public TripStateEvent(int state) {
        this.state = state;
    }
}
