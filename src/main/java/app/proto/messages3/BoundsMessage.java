/*
 * Immutable Wire message holding six optional int32 values (left, top, right, bottom, width,
 * height), made either directly from those values or through the nested builder, whose build()
 * passes the builder itself to the message constructor. The builder is mutable and its setters
 * chain. The message copies the builder's values once into final fields and caches its hash in the
 * inherited hashCode field. equals and hashCode both walk the six values in tag order.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BoundsMessage extends Message {
    /**
     * None of these defaults is applied here: a field that is never set stays null in both the
     * builder and the message.
     */
    public static final Integer DEFAULT_LEFT = 0;
    public static final Integer DEFAULT_TOP = 0;
    public static final Integer DEFAULT_RIGHT = 0;
    public static final Integer DEFAULT_BOTTOM = 0;
    public static final Integer DEFAULT_WIDTH = 0;
    public static final Integer DEFAULT_HEIGHT = 0;
    /**
     * Fields are declared alphabetically, but equals and hashCode use tag order: left 1, top 2,
     * right 3, bottom 4, width 5, height 6.
     */
    @ProtoField(type = Message.Datatype.INT32, tag = 4)
    public final Integer bottom;
    @ProtoField(type = Message.Datatype.INT32, tag = 6)
    public final Integer height;
    @ProtoField(type = Message.Datatype.INT32, tag = 1)
    public final Integer left;
    @ProtoField(type = Message.Datatype.INT32, tag = 3)
    public final Integer right;
    @ProtoField(type = Message.Datatype.INT32, tag = 2)
    public final Integer top;
    @ProtoField(type = Message.Datatype.INT32, tag = 5)
    public final Integer width;

    /**
     * Stores the values as given, nulls included; no field is REQUIRED, so nothing is checked.
     */
    public BoundsMessage(Integer left, Integer top, Integer right, Integer bottom, Integer width,
                         Integer height) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.width = width;
        this.height = height;
    }

    /**
     * Takes a snapshot of the builder's current values and then hands the builder to the base
     * class through setBuilder. Setting a builder field later does not change this message,
     * because its fields are final.
     */
    public BoundsMessage(BoundsMessageBuilder builder) {
        this(builder.left, builder.top, builder.right, builder.bottom, builder.width,
                builder.height);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object object) {
        boolean z = true;
        if (object == this) {
            return true;
        }
        if (!(object instanceof BoundsMessage)) {
            return false;
        }
        BoundsMessage message = (BoundsMessage) object;
        // The six pairs are compared in tag order, and the first mismatch ends the chain with
        // false.
        if (!equals(this.left, message.left) || !equals(this.top, message.top) ||
                !equals(this.right, message.right) || !equals(this.bottom, message.bottom) ||
                !equals(this.width, message.width) || !equals(this.height, message.height)) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means "not computed yet", so a hash that really works out to 0 is
        // recomputed on every call. The fields are final, so the cached value cannot go stale.
        int result = this.hashCode;
        if (result == 0) {
            int hashCode;
            if (this.left != null) {
                hashCode = this.left.hashCode();
            } else {
                hashCode = 0;
            }
            // Each step adds a field and multiplies the running sum by 37, so left ends up
            // weighted by 37^5. With left = 1 and everything else null the result is 69343957;
            // with only height = 1 it is 1. Larger values wrap around in int arithmetic.
            hashCode *= 37;
            int hashCode2;
            if (this.top != null) {
                hashCode2 = this.top.hashCode();
            } else {
                hashCode2 = 0;
            }
            hashCode = (hashCode + hashCode2) * 37;
            if (this.right != null) {
                hashCode2 = this.right.hashCode();
            } else {
                hashCode2 = 0;
            }
            hashCode = (hashCode + hashCode2) * 37;
            if (this.bottom != null) {
                hashCode2 = this.bottom.hashCode();
            } else {
                hashCode2 = 0;
            }
            hashCode = (hashCode + hashCode2) * 37;
            if (this.width != null) {
                hashCode2 = this.width.hashCode();
            } else {
                hashCode2 = 0;
            }
            hashCode = (hashCode + hashCode2) * 37;
            if (this.height != null) {
                hashCode2 = this.height.hashCode();
            } else {
                hashCode2 = 0;
            }
            result = hashCode + hashCode2;
            this.hashCode = result;
        }
        return result;
    }

    /**
     * Holds the pending values, and each setter returns the builder for chaining. build() can be
     * called repeatedly, and each call makes a new message from the values held at that moment.
     */
    public static final class BoundsMessageBuilder extends Builder<BoundsMessage> {
        public Integer bottom;
        public Integer height;
        public Integer left;
        public Integer right;
        public Integer top;
        public Integer width;

        /**
         * super(message) runs before the null check, so the base builder receives null as well. A
         * null message then leaves all six fields null, the same as the no-argument constructor.
         */
        public BoundsMessageBuilder(BoundsMessage message) {
            super(message);
            if (message == null) {
                return;
            }
            this.left = message.left;
            this.top = message.top;
            this.right = message.right;
            this.bottom = message.bottom;
            this.width = message.width;
            this.height = message.height;
        }

        public BoundsMessageBuilder() {
        }

        public BoundsMessageBuilder setLeft(Integer left) {
            this.left = left;
            return this;
        }

        public BoundsMessageBuilder setTop(Integer top) {
            this.top = top;
            return this;
        }

        public BoundsMessageBuilder setRight(Integer right) {
            this.right = right;
            return this;
        }

        public BoundsMessageBuilder setBottom(Integer bottom) {
            this.bottom = bottom;
            return this;
        }

        public BoundsMessageBuilder setWidth(Integer width) {
            this.width = width;
            return this;
        }

        public BoundsMessageBuilder setHeight(Integer height) {
            this.height = height;
            return this;
        }

        @Override
        public BoundsMessage build() {
            return new BoundsMessage(this);
        }
    }
}
