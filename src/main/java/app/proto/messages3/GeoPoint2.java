/*
 * Describes a location as an immutable Wire message made of latitude and longitude doubles, a
 * CoordinateType enum, four address strings and two 32-bit integers, all nine marked REQUIRED.
 * Callers set every field on a Builder and call build, which checks for nulls before the
 * constructor stores the values as given. Equality and the cached hash cover all nine fields in
 * declaration order.
 */
package app.proto.messages3;

import com.didi.sdk.protobuf.CoordinateType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GeoPoint2 extends Message {
    public static final String    DEFAULT_LABEL = "";
    public static final String    DEFAULT_ADDRESS = "";
    public static final String    DEFAULT_CITY = "";
    public static final String    DEFAULT_DISTRICT = "";
    public static final Double    DEFAULT_LATITUDE = 0d;
    /**
     * DEFAULT_LONGITUDE and DEFAULT_SPEED reuse the same boxed objects as DEFAULT_LATITUDE and
     * DEFAULT_ACCURACY, so each pair shares one value: 0.0 for the doubles and 0 for the integers.
     */
    public static final Double    DEFAULT_LONGITUDE = DEFAULT_LATITUDE;
    /**
     * This field is declared as a blank final and given its value in the static block below, which
     * Java allows because that block runs during class initialisation.
     */
    public static final CoordinateType    DEFAULT_COORD_TYPE;
    public static final Integer    DEFAULT_ACCURACY = 0;
    public static final Integer    DEFAULT_SPEED = DEFAULT_ACCURACY;
    
    
    /**
     * All nine fields are REQUIRED, so leaving any one unset, even a string that could be empty,
     * makes build fail; set an empty string rather than null when there is nothing to say.
     */
    @ProtoField(tag = 1, type=Message.Datatype.DOUBLE, label = Message.Label.REQUIRED)
    public final Double latitude;
    
    @ProtoField(tag = 2, type=Message.Datatype.DOUBLE, label = Message.Label.REQUIRED)
    public final Double longitude;
    
    @ProtoField(tag = 3, type=Message.Datatype.ENUM, label = Message.Label.REQUIRED)
    public final CoordinateType coordType;
    
    @ProtoField(tag = 4, type=Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String label;
    
    @ProtoField(tag = 5, type=Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String address;
    
    @ProtoField(tag = 6, type=Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String city;
    
    @ProtoField(tag = 7, type=Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String district;
    
    @ProtoField(tag = 8, type=Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer accuracy;
    
    @ProtoField(tag = 9, type=Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer speed;
    
    /** Creates the message from the builder's fields. */
    public GeoPoint2(final Builder builder){
        // The argument order must match the nine-parameter constructor, whose parameters come in
        // runs of the same type. Swapping two adjacent strings, such as city and district, would
        // compile without complaint.
        this(builder.latitude, builder.longitude, builder.coordType, builder.label, builder.address, builder.city,
                builder.district, builder.accuracy, builder.speed);
        setBuilder(builder);
    }
    
    public GeoPoint2(final Double latitude, final Double longitude, final CoordinateType coordType, final String label, final String address, final String city, final String district, final Integer accuracy, final Integer speed){
        super();
        this.latitude = latitude;
        this.longitude = longitude;
        this.coordType = coordType;
        this.label = label;
        this.address = address;
        this.city = city;
        this.district = district;
        this.accuracy = accuracy;
        this.speed = speed;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof GeoPoint2)) return false;
        final GeoPoint2 other = (GeoPoint2)o;
        // Doubles are compared with Double.equals, so 0.0 and -0.0 count as different and NaN
        // equals NaN.
        return equals(this.latitude, other.latitude) && equals(this.longitude, other.longitude) && equals(this.coordType, other.coordType) && equals(this.label, other.label) && equals(this.address, other.address) && equals(this.city, other.city) && equals(this.district, other.district) && equals(this.accuracy, other.accuracy) && equals(this.speed, other.speed);
    }

    @Override
    public int hashCode() {
        int hash = this.hashCode;
        if (hash == 0) {
             // Double.hashCode mixes the high and low halves of the bit pattern. As a result, 0.0
             // adds 0 while -0.0 adds a non-zero value, which matches the equals rule above.
             hash = (this.latitude != null ? this.latitude.hashCode() : 0);
             hash = hash * 37 + (this.longitude != null ? this.longitude.hashCode() : 0);
             hash = hash * 37 + (this.coordType != null ? this.coordType.hashCode() : 0);
             hash = hash * 37 + (this.label != null ? this.label.hashCode() : 0);
             hash = hash * 37 + (this.address != null ? this.address.hashCode() : 0);
             hash = hash * 37 + (this.city != null ? this.city.hashCode() : 0);
             hash = hash * 37 + (this.district != null ? this.district.hashCode() : 0);
             hash = hash * 37 + (this.accuracy != null ? this.accuracy.hashCode() : 0);
             hash = hash * 37 + (this.speed != null ? this.speed.hashCode() : 0);
            this.hashCode = hash;
        }
        return hash;
    }
    
    static {
        // Runs once when the class is initialised, assigning the static final field exactly once
        // before any use.
        DEFAULT_COORD_TYPE = CoordinateType.BD_09;
    }
    
    public static final class Builder extends Message.Builder<GeoPoint2> {

        public Double latitude;

        public Double longitude;

        public CoordinateType coordType;

        public String label;

        public String address;

        public String city;

        public String district;

        public Integer accuracy;

        public Integer speed;
        
        public Builder(){
            super();
        }
        
        public Builder(final GeoPoint2 message){
            super(message);
            // With a null message the builder stays empty, so build fails until all nine fields
            // are set.
            if(message == null) {
                return;
            }
            this.latitude = message.latitude;
            this.longitude = message.longitude;
            this.coordType = message.coordType;
            this.label = message.label;
            this.address = message.address;
            this.city = message.city;
            this.district = message.district;
            this.accuracy = message.accuracy;
            this.speed = message.speed;
        }

        public Builder setLatitude(final Double latitude){
            this.latitude = latitude;
            return this;
        }
        
        public Builder setLongitude(final Double longitude){
            this.longitude = longitude;
            return this;
        }
        
        public Builder setCoordType(final CoordinateType coordType){
            this.coordType = coordType;
            return this;
        }
        
        public Builder setLabel(final String label){
            this.label = label;
            return this;
        }
        
        public Builder setAddress(final String address){
            this.address = address;
            return this;
        }
        
        public Builder setCity(final String city){
            this.city = city;
            return this;
        }
        
        public Builder setDistrict(final String district){
            this.district = district;
            return this;
        }
        
        public Builder setAccuracy(final Integer accuracy){
            this.accuracy = accuracy;
            return this;
        }
        
        public Builder setSpeed(final Integer speed){
            this.speed = speed;
            return this;
        }

        public GeoPoint2 build() {
            // Rejects the build while any of the nine fields is null.
            checkRequiredFields();
            return new GeoPoint2(this);
        }
    }
}
