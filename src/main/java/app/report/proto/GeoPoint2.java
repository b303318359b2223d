/*
 * Defines an immutable Wire protobuf message for one location sample, under tags 1 to 10. Latitude
 * and longitude are required doubles; the rest are optional: a coordinate type, a source string,
 * three more doubles, a float bearing and two uint64 values. Values arrive through the nested
 * Builder, whose build() first checks both required fields, after which the constructor copies all
 * ten unchanged. AppReport holds these as its repeated points field, so the equals and hashCode
 * here also decide when two reports' point lists match. hashCode folds all ten fields with
 * multiplier 37 and caches the result in the inherited hashCode field.
 */
package app.report.proto;

import com.didi.mapbizinterface.protobuf.CoordinateType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GeoPoint2 extends Message {
   public static final String DEFAULT_SOURCE = "";
   /**
    * This default serves only readers. build() rejects a null latitude, but the public constructor
    * stores whatever it is given.
    */
   public static final Double DEFAULT_LATITUDE = Double.valueOf(0.0D);
   public static final Double DEFAULT_LONGITUDE;
   public static final CoordinateType DEFAULT_COORDINATE_TYPE;
   public static final Double DEFAULT_ALTITUDE;
   public static final Double DEFAULT_ACCURACY;
   public static final Double DEFAULT_SPEED;
   public static final Float DEFAULT_BEARING;
   public static final Long DEFAULT_TIME;
   public static final Long DEFAULT_ELAPSED;
   @ProtoField(
      tag = 1,
      label = Label.REQUIRED,
      type = Datatype.DOUBLE
   )
   public final Double latitude;
   @ProtoField(
      tag = 2,
      label = Label.REQUIRED,
      type = Datatype.DOUBLE
   )
   public final Double longitude;
   @ProtoField(
      tag = 3,
      type = Datatype.ENUM
   )
   public final CoordinateType coordinateType;
   @ProtoField(
      tag = 4,
      type = Datatype.STRING
   )
   public final String source;
   @ProtoField(
      tag = 5,
      type = Datatype.DOUBLE
   )
   public final Double altitude;
   @ProtoField(
      tag = 6,
      type = Datatype.DOUBLE
   )
   public final Double accuracy;
   @ProtoField(
      tag = 7,
      type = Datatype.DOUBLE
   )
   public final Double speed;
   @ProtoField(
      tag = 8,
      type = Datatype.FLOAT
   )
   public final Float bearing;
   /**
    * uint64 is held in a signed Long, so a wire value above Long.MAX_VALUE reads as negative here,
    * and the same holds for elapsed.
    */
   @ProtoField(
      tag = 9,
      type = Datatype.UINT64
   )
   public final Long time;
   @ProtoField(
      tag = 10,
      type = Datatype.UINT64
   )
   public final Long elapsed;

   /**
    * Every argument is stored as given. Latitude and longitude are checked only in
    * Builder.build(), so calling this constructor directly can create a point with either of them
    * null.
    */
   public GeoPoint2(Double latitude, Double longitude, CoordinateType coordinateType, String source, Double altitude, Double accuracy, Double speed, Float bearing, Long time, Long elapsed) {
      this.latitude = latitude;
      this.longitude = longitude;
      this.coordinateType = coordinateType;
      this.source = source;
      this.altitude = altitude;
      this.accuracy = accuracy;
      this.speed = speed;
      this.bearing = bearing;
      this.time = time;
      this.elapsed = elapsed;
   }

   public GeoPoint2(GeoPoint2.Builder builder) {
      this(builder.latitude, builder.longitude, builder.coordinateType, builder.source, builder.altitude, builder.accuracy, builder.speed, builder.bearing, builder.time, builder.elapsed);
      this.setBuilder(builder);
   }

   @Override
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof GeoPoint2)) {
         return false;
      } else {
         GeoPoint2 point = (GeoPoint2)other;
         // Boxed Double and Float compare through their equals methods, which compare bit
         // patterns: two NaN latitudes count as equal, while 0.0 and -0.0 do not, the opposite of
         // what == gives.
         return !equals(this.latitude, point.latitude)?false:(!equals(this.longitude, point.longitude)?false:(!equals(this.coordinateType, point.coordinateType)?false:(!equals(this.source, point.source)?false:(!equals(this.altitude, point.altitude)?false:(!equals(this.accuracy, point.accuracy)?false:(!equals(this.speed, point.speed)?false:(!equals(this.bearing, point.bearing)?false:(!equals(this.time, point.time)?false:equals(this.elapsed, point.elapsed)))))))));
      }
   }

   @Override
   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         int elapsedHash = 0;
         int latitudeHash;
         if(this.latitude != null) {
            latitudeHash = this.latitude.hashCode();
         } else {
            latitudeHash = 0;
         }

         int longitudeHash;
         if(this.longitude != null) {
            longitudeHash = this.longitude.hashCode();
         } else {
            longitudeHash = 0;
         }

         int coordinateTypeHash;
         if(this.coordinateType != null) {
            coordinateTypeHash = this.coordinateType.hashCode();
         } else {
            coordinateTypeHash = 0;
         }

         int sourceHash;
         if(this.source != null) {
            sourceHash = this.source.hashCode();
         } else {
            sourceHash = 0;
         }

         int altitudeHash;
         if(this.altitude != null) {
            altitudeHash = this.altitude.hashCode();
         } else {
            altitudeHash = 0;
         }

         int accuracyHash;
         if(this.accuracy != null) {
            accuracyHash = this.accuracy.hashCode();
         } else {
            accuracyHash = 0;
         }

         int speedHash;
         if(this.speed != null) {
            speedHash = this.speed.hashCode();
         } else {
            speedHash = 0;
         }

         int bearingHash;
         if(this.bearing != null) {
            bearingHash = this.bearing.hashCode();
         } else {
            bearingHash = 0;
         }

         int timeHash;
         if(this.time != null) {
            timeHash = this.time.hashCode();
         } else {
            timeHash = 0;
         }

         if(this.elapsed != null) {
            elapsedHash = this.elapsed.hashCode();
         }

         // Example: latitude 0.0 and longitude 0.0 with everything else null hash to 0, because
         // Double 0.0 hashes to 0. That result is never cached and is recomputed on each call. A
         // latitude of -0.0 hashes differently, since its sign bit makes its hash nonzero.
         result = ((((((((latitudeHash * 37 + longitudeHash) * 37 + coordinateTypeHash) * 37 + sourceHash) * 37 + altitudeHash) * 37 + accuracyHash) * 37 + speedHash) * 37 + bearingHash) * 37 + timeHash) * 37 + elapsedHash;
         this.hashCode = result;
      }

      return result;
   }

   static {
      // Runs after DEFAULT_LATITUDE's initializer. The longitude, altitude, accuracy and speed
      // defaults therefore all refer to that one Double 0.0 instance, and DEFAULT_ELAPSED shares
      // DEFAULT_TIME's Long 0.
      DEFAULT_LONGITUDE = DEFAULT_LATITUDE;
      DEFAULT_COORDINATE_TYPE = CoordinateType.BD_09;
      DEFAULT_ALTITUDE = DEFAULT_LONGITUDE;
      DEFAULT_ACCURACY = DEFAULT_ALTITUDE;
      DEFAULT_SPEED = DEFAULT_ACCURACY;
      DEFAULT_BEARING = Float.valueOf(0.0F);
      DEFAULT_TIME = Long.valueOf(0L);
      DEFAULT_ELAPSED = DEFAULT_TIME;
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<GeoPoint2> {
      public Double latitude;
      public Double longitude;
      public CoordinateType coordinateType;
      public String source;
      public Double altitude;
      public Double accuracy;
      public Double speed;
      public Float bearing;
      public Long time;
      public Long elapsed;

      public Builder() {
      }

      /**
       * Copies all ten fields from message. A null message leaves them all null, so a later
       * build() would fail on the required coordinates.
       */
      public Builder(GeoPoint2 message) {
         super(message);
         if(message != null) {
            this.latitude = message.latitude;
            this.longitude = message.longitude;
            this.coordinateType = message.coordinateType;
            this.source = message.source;
            this.altitude = message.altitude;
            this.accuracy = message.accuracy;
            this.speed = message.speed;
            this.bearing = message.bearing;
            this.time = message.time;
            this.elapsed = message.elapsed;
         }

      }

      public GeoPoint2.Builder setLatitude(Double latitude) {
         this.latitude = latitude;
         return this;
      }

      public GeoPoint2.Builder setLongitude(Double longitude) {
         this.longitude = longitude;
         return this;
      }

      public GeoPoint2.Builder setCoordinateType(CoordinateType coordinateType) {
         this.coordinateType = coordinateType;
         return this;
      }

      public GeoPoint2.Builder setSource(String source) {
         this.source = source;
         return this;
      }

      public GeoPoint2.Builder setAltitude(Double altitude) {
         this.altitude = altitude;
         return this;
      }

      public GeoPoint2.Builder setAccuracy(Double accuracy) {
         this.accuracy = accuracy;
         return this;
      }

      public GeoPoint2.Builder setSpeed(Double speed) {
         this.speed = speed;
         return this;
      }

      public GeoPoint2.Builder setBearing(Float bearing) {
         this.bearing = bearing;
         return this;
      }

      public GeoPoint2.Builder setTime(Long time) {
         this.time = time;
         return this;
      }

      public GeoPoint2.Builder setElapsed(Long elapsed) {
         this.elapsed = elapsed;
         return this;
      }

      @Override
      public GeoPoint2 build() {
         // Latitude and longitude are REQUIRED, so this throws when either is null, before any
         // GeoPoint2 is created; the optional fields may stay null.
         this.checkRequiredFields();
         return new GeoPoint2(this);
      }
   }
}
