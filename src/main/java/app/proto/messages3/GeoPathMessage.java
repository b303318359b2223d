/*
 * Immutable Wire protobuf message holding a required origin (tag 1), a repeated list of
 * RelationRecord points (tag 2) and an optional coordinate type (tag 3). Values are staged in the
 * mutable GeoPathBuilder, whose build() checks the required field before the message constructor
 * copies the list into an immutable one. The builder's copy constructor turns a message back into
 * an editable builder. equals and hashCode compare the three fields in tag order and cache the
 * hash.
 */
package app.proto.messages3;

import com.didi.sdk.protobuf.CoordinateType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GeoPathMessage extends Message {
    /**
     * The constructors don't apply these defaults, so an unset coordType stays null in the
     * message.
     */
    public static final CoordinateType DEFAULT_COORD_TYPE = CoordinateType.BD_09;
    public static final List<RelationRecord> DEFAULT_POINTS = Collections.emptyList();
    @ProtoField(tag = 3, type = Message.Datatype.ENUM)
    public final CoordinateType coordType;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1)
    public final CodeMessage origin;
    @ProtoField(label = Message.Label.REPEATED, messageType = RelationRecord.class, tag = 2)
    public final List<RelationRecord> points;

    public static final class GeoPathBuilder extends Message.Builder<GeoPathMessage> {
        public CoordinateType coordType;
        public CodeMessage origin;
        public List<RelationRecord> points;

        public GeoPathBuilder() {
        }

        @Override
        public GeoPathMessage build() {
            // Throws if origin, the one required field, is still null, so a message built through
            // this path has an origin.
            checkRequiredFields();
            return new GeoPathMessage(this);
        }

        public GeoPathBuilder setPoints(List<RelationRecord> list) {
            // checkForNulls rejects a list holding a null element; assigning the public points
            // field directly skips that check.
            this.points = Message.Builder.checkForNulls(list);
            return this;
        }

        public GeoPathBuilder setOrigin(CodeMessage key2) {
            this.origin = key2;
            return this;
        }

        public GeoPathBuilder setCoordType(CoordinateType coordType) {
            this.coordType = coordType;
            return this;
        }

        public GeoPathBuilder(GeoPathMessage geoPathMessage) {
            super(geoPathMessage);
            if (geoPathMessage == null) {
                return;
            }
            this.origin = geoPathMessage.origin;
            // A mutable copy, so editing the builder's list leaves the message's immutable list
            // untouched.
            this.points = Message.copyOf(geoPathMessage.points);
            this.coordType = geoPathMessage.coordType;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GeoPathMessage)) {
            return false;
        }
        GeoPathMessage geoPathMessage = (GeoPathMessage) obj;
        return equals(this.origin, geoPathMessage.origin) && equals(this.points, geoPathMessage.points) && equals(this.coordType, geoPathMessage.coordType);
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i == 0) {
            CodeMessage key2 = this.origin;
            int hashCode = (key2 != null ? key2.hashCode() : 0) * 37;
            List<RelationRecord> list = this.points;
            // An empty points list hashes to 1, the same as the null fallback; with origin and
            // coordType unset the result is (0*37 + 1)*37 + 0 = 37.
            int hashCode2 = (hashCode + (list != null ? list.hashCode() : 1)) * 37;
            CoordinateType coordinateType = this.coordType;
            i = hashCode2 + (coordinateType != null ? coordinateType.hashCode() : 0);
            this.hashCode = i;
        }
        return i;
    }

    public GeoPathMessage(CodeMessage key2, List<RelationRecord> list, CoordinateType coordinateType) {
        this.origin = key2;
        this.points = Message.immutableCopyOf(list);
        this.coordType = coordinateType;
    }

    public GeoPathMessage(GeoPathBuilder geoPathBuilder) {
        this(geoPathBuilder.origin, geoPathBuilder.points, geoPathBuilder.coordType);
        setBuilder(geoPathBuilder);
    }
}
