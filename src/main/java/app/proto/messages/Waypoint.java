/*
 * Immutable protobuf message for a named point with a sequence number: a nested LocationInfo, an
 * integer sequence and a name, all three REQUIRED. Its Builder's build() checks that each one is
 * set before copying them into a new message. A Builder created from an existing Waypoint starts
 * with that waypoint's values. Equality and the cached hash combine location, sequence and name in
 * that order, and location is compared through LocationInfo's own equals and hashCode.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Waypoint extends Message {

    public static final String DEFAULT_NAME = "";
    public static final Integer DEFAULT_SEQUENCE = 0;
    /**
     * A REQUIRED tag with no type attribute is an embedded message that must be present, and
     * build() enforces this.
     */
    @ProtoField(tag = 1, label = Message.Label.REQUIRED)
    public final LocationInfo location;
    @ProtoField(tag = 2, label = Message.Label.REQUIRED, type = Datatype.INT32)
    public final Integer sequence;
    @ProtoField(tag = 3, label = Message.Label.REQUIRED, type = Datatype.STRING)
    public final String name;

    public Waypoint(LocationInfo location, Integer sequence, String name) {
        this.location = location;
        this.sequence = sequence;
        this.name = name;
    }

    public Waypoint(Builder builder) {
        this(builder.location, builder.sequence, builder.name);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Waypoint)) return false;
        Waypoint o = (Waypoint) other;
        return equals(location, o.location)
                && equals(sequence, o.sequence)
                && equals(name, o.name);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The nested message's hash leads the sum. Example: sequence 2, name "" and a location
            // hash of 10 give (10*37+2)*37+0 = 13764.
            result = location != null ? location.hashCode() : 0;
            result = result * 37 + (sequence != null ? sequence.hashCode() : 0);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Waypoint> {

        public LocationInfo location;
        public Integer sequence;
        public String name;

        public Builder() {
        }

        public Builder(Waypoint message) {
            super(message);
            if (message == null) return;
            this.location = message.location;
            this.sequence = message.sequence;
            this.name = message.name;
        }

        public Builder setLocation(LocationInfo location) {
            this.location = location;
            return this;
        }

        public Builder setSequence(Integer sequence) {
            this.sequence = sequence;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        @Override
        public Waypoint build() {
            // Throws while location, sequence or name is still null, so all three setters must be
            // called first.
            checkRequiredFields();
            return new Waypoint(this);
        }
    }
}
