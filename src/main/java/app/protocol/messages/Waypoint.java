/*
 * Models a route waypoint as an immutable protobuf message: a required RoutePoint and int32 index,
 * plus optional double latitude, longitude and altitude. The Builder collects the five values,
 * build checks the two required ones, and the constructor stores all five as given. Equality and
 * the cached hash cover every field in tag order.
 */
package app.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Waypoint extends Message {

  public static final Integer DEFAULT_INDEX = 0;
  public static final Double DEFAULT_LATITUDE = 0D;
  public static final Double DEFAULT_LONGITUDE = 0D;
  /**
   * The coordinate defaults are 0.0, but an unset coordinate stays null in the message, so callers
   * must tell null apart from a real zero.
   */
  public static final Double DEFAULT_ALTITUDE = 0D;
  @ProtoField(
      tag = 1,
      label = Message.Label.REQUIRED
  )
  public final RoutePoint point;
  @ProtoField(
      tag = 2,
      type = Datatype.INT32,
      label = Message.Label.REQUIRED
  )
  public final Integer index;
  @ProtoField(
      tag = 3,
      type = Datatype.DOUBLE
  )
  public final Double latitude;
  @ProtoField(
      tag = 4,
      type = Datatype.DOUBLE
  )
  public final Double longitude;
  @ProtoField(
      tag = 5,
      type = Datatype.DOUBLE
  )
  public final Double altitude;

  public Waypoint(RoutePoint point, Integer index, Double latitude, Double longitude,
      Double altitude) {
    this.point = point;
    this.index = index;
    this.latitude = latitude;
    this.longitude = longitude;
    this.altitude = altitude;
  }

  public Waypoint(Builder builder) {
    this(builder.point, builder.index, builder.latitude, builder.longitude, builder.altitude);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof Waypoint)) {
      return false;
    }
    Waypoint o = (Waypoint) other;
    return equals(point, o.point)
        && equals(index, o.index)
        && equals(latitude, o.latitude)
        && equals(longitude, o.longitude)
        && equals(altitude, o.altitude);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = point != null ? point.hashCode() : 0;
      result = result * 37 + (index != null ? index.hashCode() : 0);
      // Double.hashCode folds the 64-bit pattern, so 0.0 contributes 0 while -0.0 contributes a
      // nonzero value, and the two hash differently.
      result = result * 37 + (latitude != null ? latitude.hashCode() : 0);
      result = result * 37 + (longitude != null ? longitude.hashCode() : 0);
      result = result * 37 + (altitude != null ? altitude.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Waypoint> {

    public RoutePoint point;
    public Integer index;
    public Double latitude;
    public Double longitude;
    public Double altitude;

    public Builder() {
    }

    public Builder(Waypoint message) {
      super(message);
      // A null source leaves every field null, so calling build on that builder throws for the
      // missing point and index.
      if (message == null) return;
      this.point = message.point;
      this.index = message.index;
      this.latitude = message.latitude;
      this.longitude = message.longitude;
      this.altitude = message.altitude;
    }

    public Builder setPoint(RoutePoint point) {
      this.point = point;
      return this;
    }

    public Builder setIndex(Integer index) {
      this.index = index;
      return this;
    }

    public Builder setLatitude(Double latitude) {
      this.latitude = latitude;
      return this;
    }

    public Builder setLongitude(Double longitude) {
      this.longitude = longitude;
      return this;
    }

    public Builder setAltitude(Double altitude) {
      this.altitude = altitude;
      return this;
    }

    @Override
    public Waypoint build() {
      // Throws when point or index is null; missing coordinates are allowed.
      checkRequiredFields();
      return new Waypoint(this);
    }
  }
}
