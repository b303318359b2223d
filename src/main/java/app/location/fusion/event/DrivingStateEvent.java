package app.location.fusion.event;

/** Posted on the EventBus when the driving mode the engine asks for changes (FusionLocationProvider.setMode). */
public class DrivingStateEvent {
    public final int state;

    public DrivingStateEvent(int state) {
        this.state = state;
    }
}
