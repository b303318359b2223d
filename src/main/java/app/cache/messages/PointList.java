/*
 * Wire message holding a single repeated field, a list of DetailedRecord points, with a Builder
 * that is filled by setPoints and turned into a message by build().
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class PointList extends Message {

    public static final List<DetailedRecord> DEFAULT_POINTS = Collections.emptyList();

    @ProtoField(tag = 1, label = Label.REPEATED, messageType = DetailedRecord.class)
    public final List<DetailedRecord> points;

    public PointList(Builder builder) {
        this(builder.points);
        setBuilder(builder);
    }

    public PointList(List<DetailedRecord> points) {
        // immutableCopyOf stores a copy, so later changes to the caller's or builder's list do not
        // reach the message.
        this.points = immutableCopyOf(points);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof PointList))
            return false;
        PointList o = (PointList)other;
        return equals(points, o.points);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list hashes to 1, not 0, so that case is still cached; an empty list also
            // gives 1 under List.hashCode, so both hash alike.
            result = points != null ? points.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PointList> {

        public List<DetailedRecord> points;

        public Builder() {
        }

        public Builder(PointList message) {
            super(message);
            if (message == null)
                return;
            // copyOf gives the builder its own list, so editing it leaves the source message's
            // list untouched.
            this.points = copyOf(message.points);
        }

        public Builder setPoints(List<DetailedRecord> points) {
            // checkForNulls rejects a list with null elements before it is stored.
            this.points = checkForNulls(points);
            return this;
        }

        @Override
        public PointList build() {
            return new PointList(this);
        }
    }
}
