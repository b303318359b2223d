/*
 * Defines an immutable Wire message for a shipping record: two uint32 dimensions and six address
 * and contact strings, all eight required. Callers set values on the nested Builder, or seed it
 * from an existing record, and build() checks that none is null before the all-field constructor
 * stores them. equals compares all eight fields. hashCode folds them into one int and caches it in
 * the inherited field, where 0 means not yet computed.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ShippingRecord extends Message {
    public static final String DEFAULT_CITY = "";
    public static final String DEFAULT_STREET = "";
    public static final String DEFAULT_REGION = "";
    public static final String DEFAULT_POSTAL = "";
    public static final String DEFAULT_COUNTRY = "";
    public static final String DEFAULT_PHONE = "";
    /**
     * DEFAULT_HEIGHT reuses DEFAULT_WIDTH, so both are 0, and like the string defaults they are
     * never applied by the constructors.
     */
    public static final Integer DEFAULT_WIDTH = 0;
    public static final Integer DEFAULT_HEIGHT = DEFAULT_WIDTH;

    /**
     * uint32 values are held in a signed Integer, so anything above Integer.MAX_VALUE can only
     * appear negative in Java.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer width;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.UINT32)
    public final Integer height;

    /**
     * Every field from tag 1 to tag 8 is REQUIRED, so build() rejects a builder with any single
     * field left null.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.STRING)
    public final String city;

    @ProtoField(label = Message.Label.REQUIRED, tag = 4, type = Message.Datatype.STRING)
    public final String street;

    @ProtoField(label = Message.Label.REQUIRED, tag = 5, type = Message.Datatype.STRING)
    public final String region;

    @ProtoField(label = Message.Label.REQUIRED, tag = 6, type = Message.Datatype.STRING)
    public final String postal;

    @ProtoField(label = Message.Label.REQUIRED, tag = 7, type = Message.Datatype.STRING)
    public final String country;

    @ProtoField(label = Message.Label.REQUIRED, tag = 8, type = Message.Datatype.STRING)
    public final String phone;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof ShippingRecord)) {
            return false;
        }

        ShippingRecord other = (ShippingRecord) o;
        // The && chain stops at the first differing field, comparing in declaration order with
        // nulls treated as equal to nulls.
        return equals((Object) width, (Object) other.width)
                && equals((Object) height, (Object) other.height)
                && equals((Object) city, (Object) other.city)
                && equals((Object) street, (Object) other.street)
                && equals((Object) region, (Object) other.region)
                && equals((Object) postal, (Object) other.postal)
                && equals((Object) country, (Object) other.country)
                && equals((Object) phone, (Object) other.phone);
    }

    @Override
    public int hashCode() {
        int result = hashCode;

        if (result == 0) {
            // Width 2 and height 3 give 2 * 37 + 3 = 77 after two steps; the six string hashes
            // then follow, each after a multiply by 37, and overflow wraps without error.
            int hash_code = (width != null) ? width.hashCode() : 0;
            hash_code = (hash_code * 37) + ((height != null) ? height.hashCode() : 0);
            hash_code = (hash_code * 37) + ((city != null) ? city.hashCode() : 0);
            hash_code = (hash_code * 37) + ((street != null) ? street.hashCode() : 0);
            hash_code = (hash_code * 37) + ((region != null) ? region.hashCode() : 0);
            hash_code = (hash_code * 37) + ((postal != null) ? postal.hashCode() : 0);
            hash_code = (hash_code * 37) + ((country != null) ? country.hashCode() : 0);
            hash_code = (hash_code * 37) + ((phone != null) ? phone.hashCode() : 0);
            result = hash_code;
            hashCode = hash_code;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<ShippingRecord> {
        public Integer width;

        public Integer height;

        public String city;

        public String street;

        public String region;

        public String postal;

        public String country;

        public String phone;

        public Builder() {
        }

        /**
         * The base constructor takes over the source's unknown fields before the eight values are
         * copied across.
         */
        public Builder(ShippingRecord message) {
            super(message);
            // A null source gives an empty builder, which build() would then reject.
            if (message == null) {
                return;
            }
            width = message.width;
            height = message.height;
            city = message.city;
            street = message.street;
            region = message.region;
            postal = message.postal;
            country = message.country;
            phone = message.phone;
        }

        public Builder setWidth(Integer width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(Integer height) {
            this.height = height;
            return this;
        }

        public Builder setCity(String city) {
            this.city = city;
            return this;
        }

        public Builder setStreet(String street) {
            this.street = street;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setPostal(String postal) {
            this.postal = postal;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Builder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        @Override
        public ShippingRecord build() {
            // All eight fields must be set by this point or construction never happens.
            checkRequiredFields();
            return new ShippingRecord(this);
        }
    }

    /**
     * Unlike build(), this constructor runs no required-field check and stores whatever it is
     * given, nulls included.
     */
    public ShippingRecord(Integer width, Integer height, String city, String street, String region,
                          String postal, String country, String phone) {
        this.width = width;
        this.height = height;
        this.city = city;
        this.street = street;
        this.region = region;
        this.postal = postal;
        this.country = country;
        this.phone = phone;
    }

    public ShippingRecord(Builder builder) {
        this(builder.width, builder.height, builder.city, builder.street, builder.region,
                builder.postal, builder.country, builder.phone);
        // Passes the builder to the Wire base so the unknown fields it collected stay with the
        // message.
        setBuilder(builder);
    }

}
