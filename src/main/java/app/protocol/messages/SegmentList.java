/*
 * Immutable protobuf message with a single repeated RouteDetail field, segments, under tag 1. The
 * Builder's setSegments passes the list through checkForNulls, build() hands it to the
 * constructor, which stores it via immutableCopyOf, and Builder(SegmentList) takes copyOf it back
 * for editing. With no REQUIRED field, build() does no further validation.
 */
package app.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class SegmentList extends Message {

    public static final List<RouteDetail> DEFAULT_SEGMENTS = Collections.emptyList();
    @ProtoField(
        label = Label.REPEATED,
        messageType = RouteDetail.class,
        tag = 1
    )
    public final List<RouteDetail> segments;

    public SegmentList(SegmentList.Builder builder) {
        this(builder.segments);
        this.setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SegmentList)) {
            return false;
        } else {
            SegmentList o = (SegmentList)other;
            return this.equals(this.segments, o.segments);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        // A null list hashes as 1, the same as an empty List. A computed 0 is not cached, so it is
        // recomputed on later calls.
        return result == 0 ? (this.hashCode = this.segments != null ? this.segments.hashCode() : 1) : result;
    }

    public SegmentList(List<RouteDetail> segments) {
        this.segments = immutableCopyOf(segments);
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SegmentList> {
        public List<RouteDetail> segments;

        public Builder() {
        }

        public SegmentList.Builder setSegments(List<RouteDetail> segments) {
            this.segments = checkForNulls(segments);
            return this;
        }

        public Builder(SegmentList message) {
            super(message);
            if (message != null) {
                this.segments = copyOf(message.segments);
            }
        }

        public SegmentList build() {
            return new SegmentList(this);
        }
    }
}
