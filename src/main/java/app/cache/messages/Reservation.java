/*
 * Defines an immutable protobuf message that joins two nested messages, a RouteLeg stored as
 * customer and a ClientInfo stored as schedule, with a required string code, a required 64-bit
 * timestamp and an optional comment. ReservationBuilder collects the five values; build checks the
 * required ones and passes itself to the constructor, which copies them positionally and records
 * the builder. equals and hashCode cover all five fields in tag order, and the hash is cached once
 * computed.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Reservation extends Message {

    /**
     * Default constants; the constructors never substitute them, so a field left unset on the
     * builder stays null in the built message.
     */
    public static final String DEFAULT_LABEL = "";
    public static final String DEFAULT_COMMENT = "";
    public static final Long DEFAULT_TIMESTAMP = 0L;

    /**
     * Nested message fields carry no type attribute; their message class is the declared field
     * type, RouteLeg here.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1)
    public final app.cache.messages.RouteLeg customer;

    @ProtoField(label = Label.REQUIRED, tag = 2)
    public final app.cache.messages.ClientInfo schedule;

    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.STRING)
    public final String code;

    @ProtoField(label = Label.REQUIRED, tag = 4, type = Datatype.INT64)
    public final Long timestamp;

    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String comment;

    public Reservation(ReservationBuilder builder) {
        this(builder.customer, builder.schedule, builder.code, builder.timestamp, builder.comment);
        setBuilder(builder);
    }

    /**
     * Arguments are taken in tag order, and the nested messages are stored by reference rather
     * than rebuilt. Both the builder and the built Reservation therefore point at the same
     * RouteLeg and ClientInfo instances.
     */
    public Reservation(app.cache.messages.RouteLeg leg, app.cache.messages.ClientInfo info,
                       java.lang.String code, java.lang.Long timestamp, java.lang.String comment) {
        this.customer = leg;
        this.schedule = info;
        this.code = code;
        this.timestamp = timestamp;
        this.comment = comment;
    }

    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof Reservation)) return false;
        Reservation o = (Reservation)obj;
        return equals(this.customer, o.customer)
                && equals(this.schedule, o.schedule)
                && equals(this.code, o.code)
                && equals(this.timestamp, o.timestamp)
                && equals(this.comment, o.comment);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = customer != null ? customer.hashCode() : 0;
            result = result * 37 + (schedule != null ? schedule.hashCode() : 0);
            result = result * 37 + (code != null ? code.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (comment != null ? comment.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class ReservationBuilder extends Builder<Reservation> {

        public app.cache.messages.RouteLeg customer;
        public app.cache.messages.ClientInfo schedule;
        public java.lang.String code;
        public java.lang.Long timestamp;
        public java.lang.String comment;

        public ReservationBuilder() {}

        /**
         * A null source returns early and leaves every field null. Otherwise all five values,
         * including the nested message references, are carried over so the copy can be edited and
         * rebuilt.
         */
        public ReservationBuilder(Reservation message) {
            super(message);
            if (message == null) return;
            this.customer = message.customer;
            this.schedule = message.schedule;
            this.code = message.code;
            this.timestamp = message.timestamp;
            this.comment = message.comment;
        }

        public ReservationBuilder setCustomer(app.cache.messages.RouteLeg leg) {
            this.customer = leg;
            return this;
        }

        public ReservationBuilder setSchedule(app.cache.messages.ClientInfo info) {
            this.schedule = info;
            return this;
        }

        public ReservationBuilder setCode(java.lang.String identifier) {
            this.code = identifier;
            return this;
        }

        public ReservationBuilder setTimestamp(java.lang.Long time) {
            this.timestamp = time;
            return this;
        }

        public ReservationBuilder setComment(java.lang.String value) {
            this.comment = value;
            return this;
        }

        public Reservation build() {
            checkRequiredFields();
            return new Reservation(this);
        }
    }

}
