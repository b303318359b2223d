/*
 * Wire protobuf request holding a required unsigned 64-bit user id (tag 1), a repeated list of
 * RelationRecord points (tag 2) and an optional coordinate type (tag 3). PathRequestBuilder stages
 * the values, build() verifies that userId is set, and the message constructor freezes the points
 * into an immutable list. equals and hashCode walk the fields in tag order and cache the hash once
 * computed.
 */
package app.proto.messages3;

import com.didi.sdk.protobuf.CoordinateType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class PathRequest extends Message {
    /**
     * The constructors don't apply this default; a request built without setCoordType holds a null
     * coordType.
     */
    public static final CoordinateType DEFAULT_COORD_TYPE = CoordinateType.BD_09;
    public static final List<RelationRecord> DEFAULT_POINTS = Collections.emptyList();
    public static final Long DEFAULT_USER_ID = 0L;
    @ProtoField(tag = 3, type = Message.Datatype.ENUM)
    public final CoordinateType coordType;
    @ProtoField(label = Message.Label.REPEATED, messageType = RelationRecord.class, tag = 2)
    public final List<RelationRecord> points;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT64)
    public final Long userId;

    public static final class PathRequestBuilder extends Message.Builder<PathRequest> {
        public Long userId;
        public List<RelationRecord> points;
        public CoordinateType coordType;

        public PathRequestBuilder() {
        }

        @Override
        public PathRequest build() {
            // Throws when userId is null; points and coordType may stay unset.
            checkRequiredFields();
            return new PathRequest(this);
        }

        public PathRequestBuilder setPoints(List<RelationRecord> list) {
            // checkForNulls rejects a list with a null element and returns that same list, so the
            // caller's later changes still show in the builder until build() copies it.
            this.points = Message.Builder.checkForNulls(list);
            return this;
        }

        public PathRequestBuilder setCoordType(CoordinateType coordType) {
            this.coordType = coordType;
            return this;
        }

        public PathRequestBuilder setUserId(Long l) {
            this.userId = l;
            return this;
        }

        public PathRequestBuilder(PathRequest pathRequest) {
            super(pathRequest);
            if (pathRequest == null) {
                return;
            }
            this.userId = pathRequest.userId;
            // A mutable copy, so edits to the builder don't reach the source message's frozen
            // list.
            this.points = Message.copyOf(pathRequest.points);
            this.coordType = pathRequest.coordType;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PathRequest)) {
            return false;
        }
        PathRequest pathRequest = (PathRequest) obj;
        return equals(this.userId, pathRequest.userId) && equals(this.points, pathRequest.points) && equals(this.coordType, pathRequest.coordType);
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i == 0) {
            Long l = this.userId;
            int hashCode = (l != null ? l.hashCode() : 0) * 37;
            List<RelationRecord> list = this.points;
            // Empty points hash to 1; for userId 2 and no coordType this gives (2*37 + 1)*37 + 0 =
            // 2775.
            int hashCode2 = (hashCode + (list != null ? list.hashCode() : 1)) * 37;
            CoordinateType coordinateType = this.coordType;
            i = hashCode2 + (coordinateType != null ? coordinateType.hashCode() : 0);
            this.hashCode = i;
        }
        return i;
    }

    public PathRequest(Long l, List<RelationRecord> list, CoordinateType coordinateType) {
        this.userId = l;
        this.points = Message.immutableCopyOf(list);
        this.coordType = coordinateType;
    }

    public PathRequest(PathRequestBuilder pathRequestBuilder) {
        this(pathRequestBuilder.userId, pathRequestBuilder.points, pathRequestBuilder.coordType);
        setBuilder(pathRequestBuilder);
    }
}
