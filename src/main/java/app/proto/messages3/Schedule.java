/*
 * Holds an immutable schedule entry for the Wire protobuf runtime, with a required string title, a
 * required int32 startTime, and optional int32 endTime and reminder. Builder gathers the values.
 * build() checks that the two required fields are set, then the private constructor copies all
 * four and hands the builder to the base Message. equals and hashCode cover the four fields in tag
 * order.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Schedule extends Message {

    public static final String DEFAULT_TITLE = "";
    public static final Integer DEFAULT_START_TIME = 0;
    public static final Integer DEFAULT_END_TIME = 0;
    public static final Integer DEFAULT_REMINDER = 0;

    /**
     * Only title and startTime are REQUIRED; endTime and reminder may still be null after build.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String title;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.INT32)
    public final Integer startTime;
    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer endTime;
    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer reminder;

    private Schedule(Builder builder) {
        this(builder.title, builder.startTime, builder.endTime, builder.reminder);
        setBuilder(builder);
    }

    /**
     * No ordering between startTime and endTime is enforced. Any int32 values are accepted, and so
     * are nulls, since this constructor skips the required-field check.
     */
    public Schedule(String title, Integer startTime, Integer endTime, Integer reminder) {
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
        this.reminder = reminder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Schedule)) return false;
        Schedule o2 = (Schedule) o;
        return equals(title, o2.title)
                && equals(startTime, o2.startTime)
                && equals(endTime, o2.endTime)
                && equals(reminder, o2.reminder);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With title null, startTime 2 and the rest null, the steps give 0, then 0*37+2=2,
            // then 2*37=74, then 74*37=2738. A total of 0 would be cached but treated as
            // uncomputed, so it would be recalculated on each call.
            int hash = title != null ? title.hashCode() : 0;
            hash = hash * 37 + (startTime != null ? startTime.hashCode() : 0);
            hash = hash * 37 + (endTime != null ? endTime.hashCode() : 0);
            hash = hash * 37 + (reminder != null ? reminder.hashCode() : 0);
            hashCode = result = hash;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Schedule> {

        public String title;
        public Integer startTime;
        public Integer endTime;
        public Integer reminder;

        public Builder() {
        }

        public Builder(Schedule message) {
            super(message);
            if (message == null) return;
            this.title = message.title;
            this.startTime = message.startTime;
            this.endTime = message.endTime;
            this.reminder = message.reminder;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setStartTime(Integer startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setEndTime(Integer endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder setReminder(Integer reminder) {
            this.reminder = reminder;
            return this;
        }

        @Override
        public Schedule build() {
            // Fails when title or startTime is null, so any Schedule built here has both set;
            // endTime and reminder are not checked.
            checkRequiredFields();
            return new Schedule(this);
        }
    }
}
