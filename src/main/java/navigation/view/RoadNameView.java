package navigation.view;

import app.sdk.engine.event.info.NavEventInfo;

/** The current road's name under the car, as the guidance reports it, and whether it is shown. */
public class RoadNameView {
    private String roadName;
    private boolean visible;
    private NavEventInfo lastEvent;

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /** A guidance event that names the road (its text) replaces the shown name. */
    public void updateNavEvent(NavEventInfo eventInfo) {
        lastEvent = eventInfo;
        if (eventInfo != null && eventInfo.roadName != null && eventInfo.roadName.length() > 0) {
            roadName = eventInfo.roadName;
        }
    }
}
