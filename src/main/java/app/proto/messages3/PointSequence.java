/*
 * Defines a Wire protobuf message that pairs a required unsigned sequence number with a repeated
 * list of RelationRecord messages and an optional CoordinateType enum. PointSequenceBuilder
 * collects the values, build checks the required field, and the private constructor forwards to
 * the public one before attaching the builder. Instances are immutable and cache their hash.
 */
package app.proto.messages3;

import com.didi.sdk.protobuf.CoordinateType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class PointSequence extends Message {
    /**
     * UINT64 held in a signed Long, so sequence numbers of 2^63 and above read back as negative.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT64, label = Message.Label.REQUIRED)
    public final Long sequenceNumber;
    @ProtoField(label = Message.Label.REPEATED, messageType = RelationRecord.class, tag = 2)
    public final List<RelationRecord> points;
    @ProtoField(tag = 3, type = Message.Datatype.ENUM)
    public final CoordinateType coordinateType;
    public static final Long DEFAULT_SEQUENCE_NUMBER;
    public static final List<RelationRecord> EMPTY_POINTS;
    /**
     * An unset coordinateType has BD_09 as its default rather than a zero value, but the field
     * itself still stays null when unset.
     */
    public static final CoordinateType DEFAULT_COORDINATE_TYPE;

    private PointSequence(PointSequenceBuilder pointSequenceBuilder) {
        this(pointSequenceBuilder.sequenceNumber, pointSequenceBuilder.points, pointSequenceBuilder.coordinateType);
        this.setBuilder(pointSequenceBuilder);
    }
    /**
     * The points list is stored through Message.immutableCopyOf; no required-field check happens
     * on this path.
     */
    public PointSequence(Long long1, List<RelationRecord> list, CoordinateType coordinateType) {
        this.sequenceNumber = long1;
        this.points = Message.immutableCopyOf(list);
        this.coordinateType = coordinateType;
    }

    public boolean equals(Object o) {
        if(o == this) {
            return true;
        }
        if(!(o instanceof PointSequence)) {
            return false;
        }
        PointSequence pointSequence = (PointSequence)o;
        return this.equals(this.sequenceNumber, pointSequence.sequenceNumber) && this.equals(this.points, pointSequence.points) && this.equals(this.coordinateType, pointSequence.coordinateType);
    }

    /**
     * Worked example: a sequenceNumber of 1 (hash 1) gives 37, an empty points list (hash 1) gives
     * (37 + 1) * 37 = 1406, and a null coordinateType adds 0, so the hash is 1406. A null points
     * list also contributes 1.
     */
    public int hashCode() {
        int n = this.hashCode;
        if(n == 0) {
            n = (this.sequenceNumber != null ? this.sequenceNumber.hashCode() : 0) * 37;
            n = (n + (this.points != null ? this.points.hashCode() : 1)) * 37;
            n = n + (this.coordinateType != null ? this.coordinateType.hashCode() : 0);
            this.hashCode = n;
        }
        return n;
    }

    static {
        DEFAULT_SEQUENCE_NUMBER = Long.valueOf(0L);
        EMPTY_POINTS = Collections.emptyList();
        DEFAULT_COORDINATE_TYPE = CoordinateType.BD_09;
    }

    public static final class PointSequenceBuilder extends Message.Builder<PointSequence> {
        public Long sequenceNumber;
        public List<RelationRecord> points;
        public CoordinateType coordinateType;

        public PointSequenceBuilder() {
        }

        public PointSequenceBuilder(PointSequence pointSequence) {
            super(pointSequence);
            if(pointSequence == null) {
                return;
            }
            this.sequenceNumber = pointSequence.sequenceNumber;
            // Only points goes through Message.copyOf; the Long and the enum are assigned as they
            // are.
            this.points = Message.copyOf(pointSequence.points);
            this.coordinateType = pointSequence.coordinateType;
        }

        public PointSequenceBuilder setSequenceNumber(Long l) {
            this.sequenceNumber = l;
            return this;
        }

        /**
         * checkForNulls screens the list for null RelationRecord elements before it is stored.
         */
        public PointSequenceBuilder setPoints(List<RelationRecord> list) {
            this.points = Message.Builder.checkForNulls(list);
            return this;
        }

        public PointSequenceBuilder setCoordinateType(CoordinateType coordinateType) {
            this.coordinateType = coordinateType;
            return this;
        }

        public PointSequence build() {
            this.checkRequiredFields();
            return new PointSequence(this);
        }
    }

}
