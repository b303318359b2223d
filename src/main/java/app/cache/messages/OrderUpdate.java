/*
 * Immutable Wire protobuf message for an order change, with a nested Place message built the same
 * way. OrderUpdateBuilder gathers values through chainable setters. build() checks that orderId
 * and note are set and passes the builder to the constructor, which stores items as an
 * unmodifiable copy. Seeding a builder from a message copies the items list, so edits to the
 * builder never reach the original. equals compares all nine fields, and hashCode folds them with
 * multiplier 37 and caches the result in the base class.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class OrderUpdate extends Message {
    public static final String DEFAULT_NOTE = "";

    public static final Integer DEFAULT_ORDER_ID = 0;

    public static final Long DEFAULT_AMOUNT = 0L;

    public static final List<Document3> DEFAULT_ITEMS = Collections.emptyList();

    public static final Long DEFAULT_TIMESTAMP = 0L;

    public static final Integer DEFAULT_STATUS = 0;

    public static final Long DEFAULT_SEQUENCE = 0L;

    /**
     * orderId (tag 1) and note (tag 2) are REQUIRED. The other fields are optional and stay null
     * when unset, since the DEFAULT_ constants are not substituted.
     */
    @ProtoField(label = Label.REQUIRED, type = Datatype.INT32, tag = 1)
    public final Integer orderId;

    @ProtoField(label = Label.REQUIRED, type = Datatype.STRING, tag = 2)
    public final String note;

    /**
     * UINT64 is held in a signed Long, so values above Long.MAX_VALUE read back as negative.
     */
    @ProtoField(tag = 3, type = Datatype.UINT64)
    public final Long amount;

    /**
     * Repeated field. After construction it is an unmodifiable copy, so later changes to the
     * builder's list do not affect this message.
     */
    @ProtoField(label = Label.REPEATED, tag = 4, messageType = Document3.class)
    public final List<Document3> items;

    /**
     * location and vehicle are held by reference, and a builder seeded from this message shares
     * the same instances.
     */
    @ProtoField(tag = 5)
    public final Place location;

    @ProtoField(tag = 6, type = Datatype.INT64)
    public final Long timestamp;

    @ProtoField(tag = 7)
    public final TimedPosition vehicle;

    @ProtoField(tag = 8, type = Datatype.INT32)
    public final Integer status;

    @ProtoField(tag = 9, type = Datatype.INT64)
    public final Long sequence;

    public static final class OrderUpdateBuilder extends com.squareup.wire.Message.Builder<OrderUpdate> {
        public Integer orderId;

        public String note;

        public Long amount;

        public List<Document3> items;

        public Place location;

        public Long timestamp;

        public TimedPosition vehicle;

        public Integer status;

        public Long sequence;

        public OrderUpdateBuilder() {
        }

        public OrderUpdate.OrderUpdateBuilder setOrderId(Integer value) {
            this.orderId = value;
            return this;
        }

        public OrderUpdate.OrderUpdateBuilder setNote(String value) {
            this.note = value;
            return this;
        }

        public OrderUpdate.OrderUpdateBuilder setAmount(Long value) {
            this.amount = value;
            return this;
        }

        public OrderUpdate.OrderUpdateBuilder setItems(List<Document3> value) {
            // checkForNulls vets the list for null elements before it is stored.
            this.items = Message.Builder.checkForNulls(value);
            return this;
        }

        public OrderUpdate.OrderUpdateBuilder setLocation(Place value) {
            this.location = value;
            return this;
        }

        public OrderUpdate.OrderUpdateBuilder setTimestamp(Long value) {
            this.timestamp = value;
            return this;
        }

        public OrderUpdate.OrderUpdateBuilder setVehicle(TimedPosition value) {
            this.vehicle = value;
            return this;
        }

        public OrderUpdate.OrderUpdateBuilder setStatus(Integer value) {
            this.status = value;
            return this;
        }

        public OrderUpdate.OrderUpdateBuilder setSequence(Long value) {
            this.sequence = value;
            return this;
        }

        @Override
        public OrderUpdate build() {
            // Fails when orderId or note is still null, before any message is built.
            checkRequiredFields();
            return new OrderUpdate(this);
        }

        public OrderUpdateBuilder(OrderUpdate message) {
            super(message);
            if (message != null) {
                this.orderId = message.orderId;
                this.note = message.note;
                this.amount = message.amount;
                // items is copied into a fresh list, so the builder can be edited without touching
                // the message's unmodifiable list. All other fields are assigned directly.
                this.items = Message.copyOf(message.items);
                this.location = message.location;
                this.timestamp = message.timestamp;
                this.vehicle = message.vehicle;
                this.status = message.status;
                this.sequence = message.sequence;
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof OrderUpdate)) {
            return false;
        }
        OrderUpdate o = (OrderUpdate) other;
        // Lists compare element by element through the base class's equals helper, so the order of
        // entries within items matters.
        return equals(this.orderId, o.orderId) && equals(this.note, o.note) && equals(this.amount, o.amount) && equals(this.items, o.items) && equals(this.location, o.location) && equals(this.timestamp, o.timestamp) && equals(this.vehicle, o.vehicle) && equals(this.status, o.status) && equals(this.sequence, o.sequence) ? true : false;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            int hashCode;
            // Same 37-fold as the other messages, run in field order from orderId through
            // sequence. A null items list contributes 1 instead of 0, which equals the hashCode of
            // an empty list.
            int result2 = ((this.orderId != null ? this.orderId.hashCode() : 0) * 37) + (this.note != null ? this.note.hashCode() : 0);
            if (this.amount != null) {
                hashCode = this.amount.hashCode();
            } else {
                hashCode = 0;
            }
            result2 = ((result2 * 37) + hashCode) * 37;
            if (this.items != null) {
                hashCode = this.items.hashCode();
            } else {
                hashCode = 1;
            }
            result2 = (((result2 + hashCode) * 37) + (this.location != null ? this.location.hashCode() : 0)) * 37;
            if (this.timestamp != null) {
                hashCode = this.timestamp.hashCode();
            } else {
                hashCode = 0;
            }
            result2 = (((result2 + hashCode) * 37) + (this.vehicle != null ? this.vehicle.hashCode() : 0)) * 37;
            if (this.status != null) {
                hashCode = this.status.hashCode();
            } else {
                hashCode = 0;
            }
            // From here hashCode and result2 swap roles. hashCode holds the running total and
            // result2 the sequence term, and the last step still computes total * 37 +
            // sequenceHash.
            hashCode += result2;
            if (this.sequence != null) {
                result2 = this.sequence.hashCode();
            } else {
                result2 = 0;
            }
            result = (hashCode * 37) + result2;
            this.hashCode = result;
        }
        return result;
    }

    public OrderUpdate(Integer orderId, String note, Long amount, List<Document3> items, Place location, Long timestamp, TimedPosition vehicle, Integer status, Long sequence) {
        this.orderId = orderId;
        this.note = note;
        this.amount = amount;
        // immutableCopyOf gives the message its own unmodifiable list, decoupled from the caller's
        // list.
        this.items = Message.immutableCopyOf(items);
        this.location = location;
        this.timestamp = timestamp;
        this.vehicle = vehicle;
        this.status = status;
        this.sequence = sequence;
    }

    public OrderUpdate(OrderUpdate.OrderUpdateBuilder builder) {
        this(builder.orderId, builder.note, builder.amount, builder.items, builder.location, builder.timestamp, builder.vehicle, builder.status, builder.sequence);
        // setBuilder runs last so the base class can take over the builder's unknown fields.
        setBuilder(builder);
    }

    /**
     * Nested two-field message. Both fields are REQUIRED, so PlaceBuilder.build() fails unless
     * placeId and label are set.
     */
    public static final class Place extends Message {
        public static final String DEFAULT_LABEL = "";

        public static final Long DEFAULT_PLACE_ID = 0L;

        @ProtoField(label = Label.REQUIRED, type = Datatype.INT64, tag = 1)
        public final Long placeId;

        @ProtoField(label = Label.REQUIRED, type = Datatype.STRING, tag = 2)
        public final String label;

        public static final class PlaceBuilder extends com.squareup.wire.Message.Builder<Place> {
            public Long placeId;

            public String label;

            public PlaceBuilder() {
            }

            public OrderUpdate.Place.PlaceBuilder setPlaceId(Long value) {
                this.placeId = value;
                return this;
            }

            public OrderUpdate.Place.PlaceBuilder setLabel(String value) {
                this.label = value;
                return this;
            }

            @Override
            public OrderUpdate.Place build() {
                checkRequiredFields();
                return new OrderUpdate.Place(this);
            }

            public PlaceBuilder(OrderUpdate.Place message) {
                // With a null message both fields stay null, as after the no-argument constructor.
                super(message);
                if (message != null) {
                    this.placeId = message.placeId;
                    this.label = message.label;
                }
            }
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof Place)) {
                return false;
            }
            Place o = (Place) other;
            return equals(this.placeId, o.placeId) && equals(this.label, o.label) ? true : false;
        }

        @Override
        public int hashCode() {
            // Example: placeId = 1L and label = null give 1 * 37 + 0 = 37, which is then cached.
            // The cache is skipped only when the result is 0.
            int result = this.hashCode;
            if (result == 0) {
                int hashCode;
                if (this.placeId != null) {
                    hashCode = this.placeId.hashCode();
                } else {
                    hashCode = 0;
                }
                result = hashCode * 37;
                if (this.label != null) {
                    hashCode = this.label.hashCode();
                } else {
                    hashCode = 0;
                }
                result += hashCode;
                this.hashCode = result;
            }
            return result;
        }

        public Place(Long placeId, String label) {
            this.placeId = placeId;
            this.label = label;
        }

        public Place(OrderUpdate.Place.PlaceBuilder builder) {
            this(builder.placeId, builder.label);
            setBuilder(builder);
        }
    }

}
