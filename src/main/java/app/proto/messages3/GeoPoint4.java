/*
 * Holds an immutable Wire message with a coordinate pair, an address string and an INT32 zone
 * code, all optional. Values are collected on the nested Builder and frozen by build(). equals and
 * hashCode compare and fold the four fields in tag order.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GeoPoint4
  extends Message
{
  public static final String DEFAULT_ADDRESS = "";
  public static final Double DEFAULT_LATITUDE = Double.valueOf(0.0D);
  /**
   * Reuses the same boxed 0.0 as the latitude default; like the other defaults, the constructors
   * never apply it.
   */
  public static final Double DEFAULT_LONGITUDE = DEFAULT_LATITUDE;
  public static final Integer DEFAULT_ZONE_CODE = Integer.valueOf(0);
  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public final String address;
  @ProtoField(tag=1, type=Message.Datatype.DOUBLE)
  public final Double latitude;
  @ProtoField(tag=2, type=Message.Datatype.DOUBLE)
  public final Double longitude;
  @ProtoField(tag=4, type=Message.Datatype.INT32)
  public final Integer zoneCode;
  
  /**
   * Feeds the builder's values to the positional constructor in tag order: latitude, longitude,
   * address, zoneCode.
   */
  private GeoPoint4(Builder paramGeoPointBuilder)
  {
    this(paramGeoPointBuilder.latitude, paramGeoPointBuilder.longitude, paramGeoPointBuilder.address, paramGeoPointBuilder.zoneCode);
    setBuilder(paramGeoPointBuilder);
  }
  
  public GeoPoint4(Double paramDouble1, Double paramDouble2, String paramString, Integer paramInteger)
  {
    this.latitude = paramDouble1;
    this.longitude = paramDouble2;
    this.address = paramString;
    this.zoneCode = paramInteger;
  }
  
  public boolean equals(Object paramObject)
  {
    if (paramObject == this) {
      return true;
    }
    if (!(paramObject instanceof GeoPoint4)) {
      return false;
    }
    paramObject = (GeoPoint4)paramObject;
    return (!equals(this.latitude, ((GeoPoint4)paramObject).latitude)) || (!equals(this.longitude, ((GeoPoint4)paramObject).longitude)) || (!equals(this.address, ((GeoPoint4)paramObject).address)) || (!equals(this.zoneCode, ((GeoPoint4)paramObject).zoneCode)) ? false : true;
  }
  
  /**
   * Computes h = h * 37 + fieldHash with null counting 0. For example, zoneCode=3 with the rest
   * null gives 3. A cached 0 triggers a recompute, so an all-null point is rehashed on every call.
   */
  public int hashCode()
  {
    int i = this.hashCode;
    int j = i;
    if (i == 0)
    {
      if (this.latitude != null) {
        i = this.latitude.hashCode();
      } else {
        i = 0;
      }
      j = i * 37;
      if (this.longitude != null) {
        i = this.longitude.hashCode();
      } else {
        i = 0;
      }
      j = (j + i) * 37;
      if (this.address != null) {
        i = this.address.hashCode();
      } else {
        i = 0;
      }
      j = (j + i) * 37;
      if (this.zoneCode != null) {
        i = this.zoneCode.hashCode();
      } else {
        i = 0;
      }
      this.hashCode = (j + i);
      j = this.hashCode;
    }
    return j;
  }
  
  public static final class Builder
    extends Message.Builder<GeoPoint4>
  {
    public String address;
    public Double latitude;
    public Double longitude;
    public Integer zoneCode;
    
    public Builder() {}
    
    /**
     * A null source leaves every field null; otherwise the four values are copied across for
     * editing.
     */
    public Builder(GeoPoint4 paramGeoPoint4)
    {
      super(paramGeoPoint4);
      if (paramGeoPoint4 == null) {
        return;
      }
      this.latitude = paramGeoPoint4.latitude;
      this.longitude = paramGeoPoint4.longitude;
      this.address = paramGeoPoint4.address;
      this.zoneCode = paramGeoPoint4.zoneCode;
    }
    
    /**
     * Builds without a required-field check, because every field is optional.
     */
    public GeoPoint4 build()
    {
      return new GeoPoint4(this);
    }
    
    public Builder setAddress(String paramString)
    {
      this.address = paramString;
      return this;
    }
    
    public Builder setLatitude(Double paramDouble)
    {
      this.latitude = paramDouble;
      return this;
    }
    
    public Builder setLongitude(Double paramDouble)
    {
      this.longitude = paramDouble;
      return this;
    }
    
    public Builder setZoneCode(Integer paramInteger)
    {
      this.zoneCode = paramInteger;
      return this;
    }
  }
}
