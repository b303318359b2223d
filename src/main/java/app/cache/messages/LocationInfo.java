/*
 * Holds one position fix as an immutable Wire protobuf message in which latitude and longitude are
 * required and the other ten fields are optional. Values are set on the nested Builder. Its
 * build() checks the required fields and passes itself to the constructor, which copies each
 * builder field into a final field. equals and hashCode cover all twelve fields, and the hash is
 * cached in the base class's field after the first nonzero result. The DEFAULT_ constants are
 * never applied here, so an unset field stays null.
 */
package app.cache.messages;

import com.didi.map.sdk.proto.driver.LocationSource;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class LocationInfo extends com.squareup.wire.Message {
  /**
   * Neither constructor substitutes these defaults, so an unset field reads as null rather than as
   * its default value.
   */
  public static final String DEFAULT_PROVIDER = "";
  public static final String DEFAULT_TAG = "";
  public static final String DEFAULT_EXTRA = "";

  public static final Float DEFAULT_LATITUDE = 0.0F;
  /**
   * Reuses the same boxed 0.0F as DEFAULT_LATITUDE. The Double and Long defaults below chain the
   * same way, so editing one changes every default that points at it.
   */
  public static final Float DEFAULT_LONGITUDE = DEFAULT_LATITUDE;
  public static final Double DEFAULT_ALTITUDE = 0.0;
  public static final Double DEFAULT_BEARING = DEFAULT_ALTITUDE;
  public static final Integer DEFAULT_SATELLITES = 0;
  public static final Double DEFAULT_SPEED = DEFAULT_BEARING;
  public static final Long DEFAULT_TIMESTAMP = 0L;
  public static final Long DEFAULT_ELAPSED_TIME = DEFAULT_TIMESTAMP;
  public static final LocationSource DEFAULT_SOURCE = LocationSource.GPS;

  /**
   * Tag numbers are a field's identity in the encoded bytes, so changing or reusing one breaks
   * decoding of data written under the old numbering. REQUIRED makes build() fail while this is
   * null.
   */
  @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Datatype.FLOAT)
  public final Float latitude;
  @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Datatype.FLOAT)
  public final Float longitude;
  @ProtoField(tag = 3, type = Datatype.DOUBLE)
  public final Double altitude;

  @ProtoField(tag = 4, type = Datatype.DOUBLE)
  public final Double bearing;

  @ProtoField(tag = 5, type = Datatype.STRING)
  public final String provider;

  @ProtoField(tag = 6, type = Datatype.STRING)
  public final String tag;

  @ProtoField(tag = 7, type = Datatype.STRING)
  public final String extra;

  @ProtoField(tag = 8, type = Datatype.INT32)
  public final Integer satellites;

  @ProtoField(tag = 9, type = Datatype.DOUBLE)
  public final Double speed;

  /**
   * A UINT64 is carried in a signed Long, so an encoded value with the top bit set reads back as
   * negative.
   */
  @ProtoField(tag = 10, type = Datatype.UINT64)
  public final Long timestamp;

  @ProtoField(tag = 11, type = Datatype.UINT64)
  public final Long elapsedTime;

  @ProtoField(tag = 12, type = Datatype.ENUM)
  public final LocationSource source;

  /**
   * Reached from Builder.build(). setBuilder lets the Wire base class take over what the builder
   * holds beyond these twelve fields.
   */
  public LocationInfo(Builder builder) {
    this(builder.latitude,
        builder.longitude,
        builder.altitude,
        builder.bearing,
        builder.provider,
        builder.tag,
        builder.extra,
        builder.satellites,
        builder.speed,
        builder.timestamp,
        builder.elapsedTime,
        builder.source);
    setBuilder(builder);
  }

  /**
   * Stores its arguments as given, with no null check and no required-field check, so a message
   * made through this constructor can lack latitude or longitude.
   */
  public LocationInfo(Float latitude,
                      Float longitude,
                      Double altitude,
                      Double bearing,
                      String provider,
                      String tag,
                      String extra,
                      Integer satellites,
                      Double speed,
                      Long timestamp,
                      Long elapsedTime,
                      LocationSource source) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.altitude = altitude;
    this.bearing = bearing;
    this.provider = provider;
    this.tag = tag;
    this.extra = extra;
    this.satellites = satellites;
    this.speed = speed;
    this.timestamp = timestamp;
    this.elapsedTime = elapsedTime;
    this.source = source;
  }

  public static final class Builder extends Message.Builder<LocationInfo> {
    public Float latitude;
    public Float longitude;
    public Double altitude;
    public Double bearing;
    public String provider;
    public String tag;
    public String extra;
    public Integer satellites;
    public Double speed;
    public Long timestamp;
    public Long elapsedTime;
    public LocationSource source;

    public Builder() {
    }

    /**
     * Starts from an existing message, so a caller can change a few fields and build a new one. A
     * null message gives a builder with every field null.
     */
    public Builder(LocationInfo message) {
      super(message);
      if (message == null) return;
      this.latitude = message.latitude;
      this.longitude = message.longitude;
      this.altitude = message.altitude;
      this.bearing = message.bearing;
      this.provider = message.provider;
      this.tag = message.tag;
      this.extra = message.extra;
      this.satellites = message.satellites;
      this.speed = message.speed;
      this.timestamp = message.timestamp;
      this.elapsedTime = message.elapsedTime;
      this.source = message.source;
    }

    @Override
    public LocationInfo build() {
      // Throws if latitude or longitude is still null, before any message object exists.
      checkRequiredFields();
      return new LocationInfo(this);
    }

    public Builder setLatitude(Float latitude) {
      this.latitude = latitude;
      return this;
    }

    public Builder setLongitude(Float longitude) {
      this.longitude = longitude;
      return this;
    }

    public Builder setAltitude(Double altitude) {
      this.altitude = altitude;
      return this;
    }

    public Builder setBearing(Double bearing) {
      this.bearing = bearing;
      return this;
    }

    public Builder setProvider(String provider) {
      this.provider = provider;
      return this;
    }

    public Builder setTag(String tag) {
      this.tag = tag;
      return this;
    }

    public Builder setExtra(String extra) {
      this.extra = extra;
      return this;
    }

    public Builder setSatellites(Integer satellites) {
      this.satellites = satellites;
      return this;
    }

    public Builder setSpeed(Double speed) {
      this.speed = speed;
      return this;
    }

    public Builder setTimestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder setElapsedTime(Long elapsedTime) {
      this.elapsedTime = elapsedTime;
      return this;
    }

    public Builder setSource(LocationSource source) {
      this.source = source;
      return this;
    }
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LocationInfo)) return false;
    LocationInfo o = (LocationInfo) other;
    // Uses the base class's null-safe two-argument equals, so two nulls match. Float and Double
    // equals compare bit patterns, so NaN matches NaN while 0.0F and -0.0F differ.
    return equals(latitude, o.latitude)
        && equals(longitude, o.longitude)
        && equals(altitude, o.altitude)
        && equals(bearing, o.bearing)
        && equals(provider, o.provider)
        && equals(tag, o.tag)
        && equals(extra, o.extra)
        && equals(satellites, o.satellites)
        && equals(speed, o.speed)
        && equals(timestamp, o.timestamp)
        && equals(elapsedTime, o.elapsedTime)
        && equals(source, o.source);
  }

  @Override
  public int hashCode() {
    // A cached value of 0 means the hash is not yet computed. A message whose hash really is 0,
    // such as one with every field null or at a zero default, is therefore recomputed on each
    // call.
    int result = hashCode;
    if (result == 0) {
      // This local hides the field, hence this.hashCode below. Each step multiplies by 37 and adds
      // the next field's hash, wrapping on overflow. With only satellites = 3 set, the four later
      // null fields give 3 × 37^4 = 5622483.
      int hashCode = (latitude != null ? latitude.hashCode() : 0);
      hashCode = hashCode * 37 + (longitude != null ? longitude.hashCode() : 0);
      hashCode = hashCode * 37 + (altitude != null ? altitude.hashCode() : 0);
      hashCode = hashCode * 37 + (bearing != null ? bearing.hashCode() : 0);
      hashCode = hashCode * 37 + (provider != null ? provider.hashCode() : 0);
      hashCode = hashCode * 37 + (tag != null ? tag.hashCode() : 0);
      hashCode = hashCode * 37 + (extra != null ? extra.hashCode() : 0);
      hashCode = hashCode * 37 + (satellites != null ? satellites.hashCode() : 0);
      hashCode = hashCode * 37 + (speed != null ? speed.hashCode() : 0);
      hashCode = hashCode * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      hashCode = hashCode * 37 + (elapsedTime != null ? elapsedTime.hashCode() : 0);
      hashCode = hashCode * 37 + (source != null ? source.hashCode() : 0);
      result = hashCode;
      this.hashCode = result;
    }
    return result;
  }
}
