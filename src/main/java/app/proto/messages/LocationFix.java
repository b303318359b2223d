/*
 * Immutable Wire protobuf message for one reading: a required int32 satellite count, two UINT64
 * times, a nested LocationInfo position, an enum source and a double speed. LocationFixBuilder
 * collects values with chained setters, and build rejects a builder whose satellite count is
 * unset. It then passes the builder to the constructor, which copies each field and the builder's
 * unknown fields. equals compares all six fields, and hashCode is computed once and cached in the
 * inherited hashCode field.
 */
package app.proto.messages;

import com.didi.map.sdk.proto.passenger.LocationSource;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class LocationFix extends Message
{
  public static final Integer DEFAULT_SATELLITE_COUNT = Integer.valueOf(0);
  public static final Long DEFAULT_FIX_TIME = Long.valueOf(0L);
  public static final Long DEFAULT_ELAPSED_TIME = DEFAULT_FIX_TIME;
  /**
   * The enum default is GPS and the numeric defaults are zero, but the constructors do not apply
   * them, so a field not set on the builder stays null in the message.
   */
  public static final LocationSource DEFAULT_SOURCE = LocationSource.GPS;
  public static final Double DEFAULT_SPEED = Double.valueOf(0.0D);

  @ProtoField(tag=1, type=Message.Datatype.INT32, label=Message.Label.REQUIRED)
  public final Integer satelliteCount;

  /**
   * UINT64 is carried in a signed Long, so an unsigned value above Long.MAX_VALUE reads back as
   * negative; the same holds for elapsedTime.
   */
  @ProtoField(tag=2, type=Message.Datatype.UINT64)
  public final Long fixTime;

  @ProtoField(tag=3)
  public final LocationInfo position;

  @ProtoField(tag=4, type=Message.Datatype.UINT64)
  public final Long elapsedTime;

  @ProtoField(tag=5, type=Message.Datatype.ENUM)
  public final LocationSource source;

  /**
   * DOUBLE is a fixed 64-bit value on the wire and maps directly to a Java Double.
   */
  @ProtoField(tag=6, type=Message.Datatype.DOUBLE)
  public final Double speed;

  public LocationFix(LocationFixBuilder paramLocationFixBuilder)
  {
    this(paramLocationFixBuilder.satelliteCount, paramLocationFixBuilder.fixTime, paramLocationFixBuilder.position, paramLocationFixBuilder.elapsedTime, paramLocationFixBuilder.source, paramLocationFixBuilder.speed);
    setBuilder(paramLocationFixBuilder);
  }

  public LocationFix(Integer paramInteger, Long paramLong1, LocationInfo paramLocationInfo, Long paramLong2, LocationSource paramLocationSource, Double paramDouble)
  {
    this.satelliteCount = paramInteger;
    this.fixTime = paramLong1;
    this.position = paramLocationInfo;
    this.elapsedTime = paramLong2;
    this.source = paramLocationSource;
    this.speed = paramDouble;
  }

  @Override
  public boolean equals(Object paramObject)
  {
    boolean bool = true;
    if (paramObject == this)
      return true;
    if (!(paramObject instanceof LocationFix))
      return false;
    LocationFix localLocationFix = (LocationFix)paramObject;
    // speed is compared with Double.equals, so a NaN speed equals another NaN, while 0.0 and -0.0
    // are treated as different.
    if ((!equals(this.satelliteCount, localLocationFix.satelliteCount)) || (!equals(this.fixTime, localLocationFix.fixTime)) || (!equals(this.position, localLocationFix.position)) || (!equals(this.elapsedTime, localLocationFix.elapsedTime)) || (!equals(this.source, localLocationFix.source)) || (!equals(this.speed, localLocationFix.speed)))
      bool = false;
    return bool;
  }

  @Override
  public int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      // A cached value of 0 means not yet computed; for example, only satelliteCount 4 set gives
      // 4, then 148, 5476, 202612, 7496644 and 277375828.
      i = this.satelliteCount != null ? this.satelliteCount.hashCode() : 0;
      i = 37 * i + (this.fixTime != null ? this.fixTime.hashCode() : 0);
      i = 37 * i + (this.position != null ? this.position.hashCode() : 0);
      i = 37 * i + (this.elapsedTime != null ? this.elapsedTime.hashCode() : 0);
      i = 37 * i + (this.source != null ? this.source.hashCode() : 0);
      // Double.hashCode agrees with the Double.equals used above, so 0.0 and -0.0 also give
      // different hashes.
      i = 37 * i + (this.speed != null ? this.speed.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  public static final class LocationFixBuilder extends Message.Builder<LocationFix>
  {
    public Integer satelliteCount;
    public Long fixTime;
    public LocationInfo position;
    public Long elapsedTime;
    public LocationSource source;
    public Double speed;

    public LocationFixBuilder()
    {
    }

    public LocationFixBuilder(LocationFix paramLocationFix)
    {
      // super copies the fix's unknown fields, so a null fix leaves every builder field null.
      super(paramLocationFix);
      if (paramLocationFix == null)
        return;
      this.satelliteCount = paramLocationFix.satelliteCount;
      this.fixTime = paramLocationFix.fixTime;
      this.position = paramLocationFix.position;
      this.elapsedTime = paramLocationFix.elapsedTime;
      this.source = paramLocationFix.source;
      this.speed = paramLocationFix.speed;
    }

    @Override
    public LocationFix build()
    {
      // This fails while satelliteCount is null, because tag 1 is REQUIRED; a count of 0 passes.
      checkRequiredFields();
      return new LocationFix(this);
    }

    public LocationFix.LocationFixBuilder setElapsedTime(Long paramLong)
    {
      this.elapsedTime = paramLong;
      return this;
    }

    public LocationFix.LocationFixBuilder setFixTime(Long paramLong)
    {
      this.fixTime = paramLong;
      return this;
    }

    public LocationFix.LocationFixBuilder setPosition(LocationInfo paramLocationInfo)
    {
      this.position = paramLocationInfo;
      return this;
    }

    public LocationFix.LocationFixBuilder setSatelliteCount(Integer paramInteger)
    {
      this.satelliteCount = paramInteger;
      return this;
    }

    public LocationFix.LocationFixBuilder setSource(LocationSource paramLocationSource)
    {
      this.source = paramLocationSource;
      return this;
    }

    /**
     * Any Double is accepted, including NaN or a negative value, and null clears the field.
     */
    public LocationFix.LocationFixBuilder setSpeed(Double paramDouble)
    {
      this.speed = paramDouble;
      return this;
    }
  }
}
