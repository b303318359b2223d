/*
 * Pairs a required text label with a required order event enum as an immutable Wire protobuf
 * message. Its Builder collects both, and build() rejects a builder missing either one. The
 * private constructor then passes the values and the builder's state to the public one. equals and
 * hashCode cover both fields, and the hash is cached after its first computation.
 */
package app.proto.messages3;

import com.didi.sdk.protobuf.OrderEvent;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class OrderEventNotice extends Message {

    public static final String DEFAULT_LABEL = "";
    /**
     * This is only a reference default, because an unset event stays null rather than taking this
     * value.
     */
    public static final OrderEvent DEFAULT_EVENT = OrderEvent.kPGetOn;
    @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String label;

    @ProtoField(tag = 2, type = Message.Datatype.ENUM, label = Message.Label.REQUIRED)
    public final OrderEvent event;

    private OrderEventNotice(Builder builder) {
        this(builder.label, builder.event);
        setBuilder(builder);
    }

    public OrderEventNotice(String label, OrderEvent event) {
        this.label = label;
        this.event = event;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof OrderEventNotice)) {
            return false;
        }
        OrderEventNotice o = (OrderEventNotice) other;
        // Both comparisons always run, and the notices are equal only when label and event both
        // match.
        return ((!equals(this.label, o.label)?1:0)|(!equals(this.event, o.event)?1:0)) ==0;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // The hash is the label's hash times 37 plus the event's hash; the enum part is
            // identity-based, so the value can change between JVM runs.
            result = ((this.label != null)?this.label.hashCode():0)*37+((this.event != null)?this.event.hashCode():0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<OrderEventNotice> {

        public String label;
        public OrderEvent event;

        public Builder() {
        }

        /**
         * A null message gives an empty builder; otherwise the label and event are copied.
         */
        public Builder(OrderEventNotice message) {
            super(message);
            if (message == null) {
                return;
            }
            this.label = message.label;
            this.event = message.event;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setEvent(OrderEvent event) {
            this.event = event;
            return this;
        }

        @Override
        public OrderEventNotice build() {
            checkRequiredFields();
            return new OrderEventNotice(this);
        }
    }
}
