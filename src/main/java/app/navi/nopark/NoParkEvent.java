/*
 * Carries one no-parking stretch along a route to whatever draws it. It holds a display state and
 * a flash mode as int codes, optional top and bottom text, start, end and icon positions with
 * their indexes and headings, and the route and link the stretch lies on. An event is made either
 * by filling its public fields directly or through Builder, whose build copies the builder's
 * fields into a fresh event. The distance, rate and position-type fields have no Builder
 * counterpart, so build leaves them at zero and they must be set on the event itself.
 */
package app.navi.nopark;

import androidx.annotation.Nullable;

import com.didi.map.outer.model.LatLng;

/**
 * All fields are public and mutable, so a getter returns exactly what the last direct write or
 * build stored; nothing here checks ranges or nulls.
 */
public class NoParkEvent {
    /**
     * Values for state; nothing in this class checks that state stays within 0 to 4, so any int
     * set through the field or setState is kept as given.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PARKING = 1;
    public static final int STATE_PARKED = 2;
    public static final int STATE_LEAVING = 3;
    public static final int STATE_ERROR = 4;

    /**
     * Values for flashState, a code separate from state; FLASH_NONE equals 0, so a new event or
     * builder has no flash unless one is set.
     */
    public static final int FLASH_NONE = 0;
    public static final int FLASH_ON = 1;
    public static final int FLASH_BLINK = 2;
    public static final int FLASH_OFF = 3;

    /**
     * Defaults to 0, which is STATE_IDLE, both for a no-arg event and for an unset Builder.
     */
    public int state;
    public int flashState;
    @Nullable
    public String topContent;
    @Nullable
    public String bottomContent;
    @Nullable
    public LatLng startPos;
    public int startCoorIdx;
    public float startDirection;
    @Nullable
    public LatLng endPos;
    public int endCoorIdx;
    public float endDirection;
    public int iconCoorIdx;
    /**
     * Not marked Nullable like the other positions, yet it is null by default, and build copies
     * that null through when setIconPos was never called.
     */
    public LatLng iconPos;
    public int eventId;
    public long routeId;
    public long linkId;
    public boolean forceUpdate;

    /** Where the stretch starts and ends along the route (metres from its start), the icon's place in it
     * (start/end rate: the share of the first/last link covered) and which side of the road it is on. */
    public int startDistance;
    public int endDistance;
    public float startRate;
    public float endRate;
    public int positionType;

    /**
     * Leaves every field at its Java default: 0, 0.0, false or null.
     */
    public NoParkEvent() {
    }

    public int getStartDistance() {
        return startDistance;
    }

    public int getEndDistance() {
        return endDistance;
    }

    public float getStartRate() {
        return startRate;
    }

    public float getEndRate() {
        return endRate;
    }

    public int getPositionType() {
        return positionType;
    }

    public int getStartCoorIdx() {
        return startCoorIdx;
    }

    public float getStartDirection() {
        return startDirection;
    }

    @Nullable
    public LatLng getStartPos() {
        return startPos;
    }

    public int getState() {
        return state;
    }

    @Nullable
    public String getTopContent() {
        return topContent;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    @Nullable
    public String getBottomContent() {
        return bottomContent;
    }

    public int getEndCoorIdx() {
        return endCoorIdx;
    }

    public float getEndDirection() {
        return endDirection;
    }

    @Nullable
    public LatLng getEndPos() {
        return endPos;
    }

    public int getEventId() {
        return eventId;
    }

    public int getFlashState() {
        return flashState;
    }

    public int getIconCoorIdx() {
        return iconCoorIdx;
    }

    public LatLng getIconPos() {
        return iconPos;
    }

    public long getLinkId() {
        return linkId;
    }

    public long getRouteId() {
        return routeId;
    }

    /**
     * Leaves out startDirection, endDirection, the distances, the rates and positionType, so two
     * events that differ only in those print the same text.
     */
    @Override
    public String toString() {
        return "NoParkEvent{" +
                "state=" + state +
                ", flashState=" + flashState +
                ", topContent='" + topContent + '\'' +
                ", bottomContent='" + bottomContent + '\'' +
                ", startPos=" + startPos +
                ", startCoorIdx=" + startCoorIdx +
                ", endPos=" + endPos +
                ", endCoorIdx=" + endCoorIdx +
                ", iconCoorIdx=" + iconCoorIdx +
                ", iconPos=" + iconPos +
                ", eventId=" + eventId +
                ", routeId=" + routeId +
                ", linkId=" + linkId+
                ", forceUpdate=" + forceUpdate+
                '}';
    }

    /**
     * Mutable staging area for an event: each setter stores one value and returns this for
     * chaining, and unset fields keep their defaults.
     */
    public static class Builder {
        public int state;
        public int flashState;
        @Nullable
        public String topContent;
        @Nullable
        public String bottomContent;
        @Nullable
        public LatLng startPos;
        public int startCoorIdx;
        public float startDirection;
        @Nullable
        public LatLng endPos;
        public int endCoorIdx;
        public float endDirection;
        public int iconCoorIdx;
        public LatLng iconPos;
        public int eventId;
        public long routeId;
        public long linkId;
        public boolean forceUpdate;

        /**
         * Creates a new event on every call and assigns fields by reference, so events built from
         * one builder share the same LatLng and String objects; startDistance, endDistance,
         * startRate, endRate and positionType are not touched and stay 0.
         */
        public NoParkEvent build() {
            NoParkEvent event=new NoParkEvent();
            event.state = state;
            event.topContent = topContent;
            event.bottomContent = bottomContent;
            event.startPos = startPos;
            event.startCoorIdx = startCoorIdx;
            event.startDirection = startDirection;
            event.endPos = endPos;
            event.endCoorIdx = endCoorIdx;
            event.endDirection = endDirection;
            event.iconPos = iconPos;
            event.iconCoorIdx = iconCoorIdx;
            event.flashState = flashState;
            event.eventId = eventId;
            event.routeId = routeId;
            event.linkId = linkId;
            event.forceUpdate = forceUpdate;
            return event;
        }

        public Builder setBottomContent(@Nullable String bottomContent) {
            this.bottomContent = bottomContent;
            return this;
        }

        public Builder setEndCoorIdx(int endCoorIdx) {
            this.endCoorIdx = endCoorIdx;
            return this;
        }

        public Builder setEndDirection(float endDirection) {
            this.endDirection = endDirection;
            return this;
        }

        public Builder setEndPos(@Nullable LatLng endPos) {
            this.endPos = endPos;
            return this;
        }

        public Builder setEventId(int eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder setFlashState(int flashState) {
            this.flashState = flashState;
            return this;
        }

        public Builder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public Builder setIconCoorIdx(int iconCoorIdx) {
            this.iconCoorIdx = iconCoorIdx;
            return this;
        }

        public Builder setIconPos(LatLng iconPos) {
            this.iconPos = iconPos;
            return this;
        }

        public Builder setLinkId(long linkId) {
            this.linkId = linkId;
            return this;
        }

        public Builder setRouteId(long routeId) {
            this.routeId = routeId;
            return this;
        }

        public Builder setStartCoorIdx(int startCoorIdx) {
            this.startCoorIdx = startCoorIdx;
            return this;
        }


        public Builder setStartDirection(float startDirection) {
            this.startDirection = startDirection;
            return this;
        }

        public Builder setStartPos(@Nullable LatLng startPos) {
            this.startPos = startPos;
            return this;
        }

        public Builder setState(int state) {
            this.state = state;
            return this;
        }

        public Builder setTopContent(@Nullable String topContent) {
            this.topContent = topContent;
            return this;
        }
    }
}
