/*
 * Defines an immutable Wire protobuf message with a required int32 level and string title and a
 * repeated int64 ids list, along with its builder. build() checks level and title, and the
 * constructor stores ids through immutableCopyOf. The copying builder constructor takes its own
 * list through copyOf, so edits to the builder don't reach the message.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class Summary extends Message {

    public static final String DEFAULT_NOTE = "";

    public static final Integer DEFAULT_LEVEL = 0;

    /**
     * The constructor never substitutes this shared empty list, because ids always comes from
     * immutableCopyOf.
     */
    public static final List<Long> DEFAULT_IDS = Collections.emptyList();

    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT32)
    public final Integer level;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.STRING)
    public final String title;

    @ProtoField(tag = 3, label = Message.Label.REPEATED, type = Message.Datatype.INT64)
    public final List<Long> ids;

    public Summary(SummaryBuilder builder) {
        this(builder.level, builder.title, builder.ids);
        this.setBuilder(builder);
    }

    public Summary(Integer level, String title, List<Long> ids) {
        this.level = level;
        this.title = title;
        // The stored list is unmodifiable, so later changes to the caller's list don't show
        // through.
        this.ids = immutableCopyOf(ids);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Summary)) {
            return false;
        }
        Summary summary = (Summary) other;
        // ids compares as a List, so order and duplicates matter, and [1, 2] differs from [2, 1].
        return this.equals(this.level, summary.level) && this.equals(this.title, summary.title) && this.equals(this.ids, summary.ids);
    }

    // Cached in Message.hashCode; a null repeated field hashes as 1, other null fields as 0.
    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Example: level 2, a null title and an empty ids list give 2, then 74, then 74*37 + 1
            // = 2739, since an empty list hashes as 1.
            result = this.level != null ? this.level.hashCode() : 0;
            result = result * 37 + (this.title != null ? this.title.hashCode() : 0);
            result = result * 37 + (this.ids != null ? this.ids.hashCode() : 1);
            this.hashCode = result;
        }

        return result;
    }

    public static final class SummaryBuilder extends Builder<Summary> {
        public Integer level;
        public String title;
        public List<Long> ids;

        public SummaryBuilder() {
        }

        public SummaryBuilder(Summary message) {
            super(message);
            if(message != null) {
                this.level = message.level;
                this.title = message.title;
                // copyOf gives the builder its own list, so adding ids here doesn't touch the
                // source message.
                this.ids = Summary.copyOf(message.ids);
            }

        }

        public Summary.SummaryBuilder setLevel(Integer level) {
            this.level = level;
            return this;
        }

        public Summary.SummaryBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Summary.SummaryBuilder setIds(List<Long> ids) {
            // checkForNulls rejects an ids list that contains null elements before it is stored.
            this.ids = Builder.checkForNulls(ids);
            return this;
        }

        @Override
        public Summary build() {
            // This fails while level or title is unset, before any Summary is created.
            this.checkRequiredFields();
            return new Summary(this);
        }
    }
}
