/*
 * Immutable Wire protobuf message for one charge line: a charge type, an amount, a description and
 * an optional remark. Instances come from the all-arguments constructor, which stores the values
 * as given, or from ChargeItemBuilder, whose build first checks that the three required fields are
 * set. equals and hashCode cover all four fields, and the hash is cached in the base class after
 * the first nonzero result.
 */
package app.proto.messages3;

import com.didi.sdk.protobuf.TaxiChargeType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChargeItem extends Message {
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_UNIT = "";
    public static final TaxiChargeType DEFAULT_CHARGE_TYPE = TaxiChargeType.kChargeTypeRoad;
    /**
     * The constructors do not apply these defaults, so an unset field stays null on the message.
     */
    public static final Float DEFAULT_AMOUNT = Float.valueOf(0.0f);
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.ENUM)
    public final TaxiChargeType chargeType;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.FLOAT)
    public final Float amount;
    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.STRING)
    public final String description;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String remark;

    public static final class ChargeItemBuilder extends com.squareup.wire.Message.Builder<ChargeItem> {
        public TaxiChargeType chargeType;
        public Float amount;
        public String description;
        public String remark;

        public ChargeItemBuilder setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public ChargeItemBuilder setChargeType(TaxiChargeType type) {
            this.chargeType = type;
            return this;
        }

        public ChargeItemBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public ChargeItemBuilder setAmount(Float amount) {
            this.amount = amount;
            return this;
        }

        @Override
        public ChargeItem build() {
            // Throws IllegalStateException if chargeType, amount or description is still null;
            // remark may stay unset.
            checkRequiredFields();
            return new ChargeItem(this);
        }

        public ChargeItemBuilder() {
        }

        public ChargeItemBuilder(ChargeItem message) {
            super(message);
            // A null source leaves every builder field null, the same as the no-argument
            // constructor.
            if (message != null) {
                this.chargeType = message.chargeType;
                this.amount = message.amount;
                this.description = message.description;
                this.remark = message.remark;
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChargeItem)) {
            return false;
        }
        ChargeItem o = (ChargeItem) obj;
        if (!(equals(this.chargeType, o.chargeType) && equals(this.amount, o.amount) && equals(this.description, o.description) && equals(this.remark, o.remark))) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed, so a message whose fields hash to 0, such as one with all
        // four fields null, recomputes on each call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = (((((this.chargeType != null ? this.chargeType.hashCode() : 0) * 37) + (this.amount != null ? this.amount.hashCode() : 0)) * 37) + (this.description != null ? this.description.hashCode() : 0)) * 37;
        if (this.remark != null) {
            i = this.remark.hashCode();
        } else {
            i = 0;
        }
        i += hashCode;
        this.hashCode = i;
        return i;
    }

    /**
     * This path skips checkRequiredFields, so a message built here can carry null required fields.
     */
    public ChargeItem(TaxiChargeType chargeType, Float amount, String description, String remark) {
        this.chargeType = chargeType;
        this.amount = amount;
        this.description = description;
        this.remark = remark;
    }

    public ChargeItem(ChargeItemBuilder builder) {
        this(builder.chargeType, builder.amount, builder.description, builder.remark);
        // Hands the builder to the base class so that data it holds beyond the four fields, such
        // as unknown fields, travels with the message.
        setBuilder(builder);
    }
}
