/*
 * Holds an ordered track of LocationInfo fixes as a Wire protobuf message with one repeated field.
 * LocationTrackBuilder gathers the list, setLocations runs it through checkForNulls, and build()
 * hands it to the private constructor, which passes it to immutableCopyOf. No field is REQUIRED,
 * so build() performs no required-field check. equals compares the list, and hashCode caches its
 * hash.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class LocationTrack extends Message {
    public static final List<LocationInfo> EMPTY_LOCATIONS = Collections.emptyList();

    @ProtoField(
            label = Message.Label.REPEATED,
            messageType = LocationInfo.class,
            tag = 1
    )
    public final List<LocationInfo> locations;

    private LocationTrack(LocationTrack.LocationTrackBuilder builder) {
        this(builder.locations);
        this.setBuilder(builder);
    }

    public LocationTrack(List<LocationInfo> locations) {
        this.locations = immutableCopyOf(locations);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof LocationTrack)) {
            return false;
        } else {
            LocationTrack other = (LocationTrack)obj;
            return equals(this.locations, other.locations);
        }
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // An empty list hashes to 1 under the List contract, and a null list is also given 1,
            // so both hash the same.
            result = this.locations != null ? this.locations.hashCode() : 1;
            this.hashCode = result;
        }

        return result;
    }

    public final static class LocationTrackBuilder extends Message.Builder<LocationTrack> {
        public List<LocationInfo> locations;

        public LocationTrackBuilder() {
        }

        public LocationTrackBuilder(LocationTrack message) {
            super(message);
            if (message != null) {
                // Editing starts from copyOf the message's locations; a null message leaves
                // locations null.
                this.locations = copyOf(message.locations);
            }
        }

        public LocationTrack.LocationTrackBuilder setLocations(List<LocationInfo> locations) {
            this.locations = checkForNulls(locations);
            return this;
        }

        @Override
        public LocationTrack build() {
            return new LocationTrack(this);
        }
    }
}
