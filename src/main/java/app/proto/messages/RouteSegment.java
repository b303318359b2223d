/*
 * Holds one route segment: an optional LocationInfo point, an integer sequence and a 64-bit
 * duration. RouteSegmentBuilder sets fields one at a time, and build() passes them straight to the
 * private constructor. There is no required-field check, since no field is REQUIRED. equals
 * compares the three fields null-safely, and hashCode folds them with multiplier 37 and caches the
 * result.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RouteSegment extends Message {
   public static final Integer DEFAULT_SEQUENCE = Integer.valueOf(0);
   public static final Long DEFAULT_DURATION = Long.valueOf(0L);
   /**
    * A tag with no type, carrying a nested LocationInfo message.
    */
   @ProtoField(
      tag = 1
   )
   public final LocationInfo point;
   @ProtoField(
      tag = 2,
      type = Datatype.INT32
   )
   public final Integer sequence;
   @ProtoField(
      tag = 3,
      type = Datatype.INT64
   )
   public final Long duration;

   private RouteSegment(RouteSegment.RouteSegmentBuilder builder) {
      this(builder.point, builder.sequence, builder.duration);
      this.setBuilder(builder);
   }

   public RouteSegment(LocationInfo point, Integer sequence, Long duration) {
      this.point = point;
      this.sequence = sequence;
      this.duration = duration;
   }

   public boolean equals(Object obj) {
      if(obj == this) {
         return true;
      } else if(!(obj instanceof RouteSegment)) {
         return false;
      } else {
         RouteSegment o = (RouteSegment)obj;
         return this.equals(this.point, o.point) && this.equals(this.sequence, o.sequence) && this.equals(this.duration, o.duration);
      }
   }

   /**
    * For point null, sequence 3 and duration 5 the steps give 0, then 3, then 3*37 +
    * Long.hashCode(5) = 111 + 5 = 116.
    */
   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         result = this.point != null?this.point.hashCode():0;
         result = result * 37 + (this.sequence != null?this.sequence.hashCode():0);
         result = result * 37 + (this.duration != null?this.duration.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   public static final class RouteSegmentBuilder extends Message.Builder<RouteSegment> {
      public LocationInfo point;
      public Integer sequence;
      public Long duration;

      public RouteSegmentBuilder() {
      }

      public RouteSegment.RouteSegmentBuilder setPoint(LocationInfo point) {
         this.point = point;
         return this;
      }

      public RouteSegment.RouteSegmentBuilder setSequence(Integer sequence) {
         this.sequence = sequence;
         return this;
      }

      public RouteSegment.RouteSegmentBuilder setDuration(Long duration) {
         this.duration = duration;
         return this;
      }

      /**
       * Returns a message even when every field is null, as all three fields are optional.
       */
      public RouteSegment build() {
         return new RouteSegment(this);
      }

      /**
       * A null message gives an empty builder; otherwise the point reference is shared with the
       * source message.
       */
      public RouteSegmentBuilder(RouteSegment message) {
         super(message);
         if(message != null) {
            this.point = message.point;
            this.sequence = message.sequence;
            this.duration = message.duration;
         }
      }
   }
}
