/*
 * Records a reported event: an integer type, a name, a timestamp and an ItemList2 location, all
 * optional. No field is REQUIRED, so ReportEventBuilder.build() skips checkRequiredFields. It
 * returns a message with whatever has been set, including nothing at all. The class otherwise
 * follows the same builder, equality and cached-hash pattern as the other messages here.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReportEvent extends Message {
   public static final String DEFAULT_NAME = "";
   /**
    * The default type is -1 rather than 0. Like every DEFAULT_ constant it is not applied
    * automatically, so an unset type field is null.
    */
   public static final Integer DEFAULT_TYPE = Integer.valueOf(-1);
   public static final Long DEFAULT_TIMESTAMP = Long.valueOf(0L);
   @ProtoField(
      tag = 1,
      type = Datatype.INT32
   )
   public final Integer type;
   @ProtoField(
      tag = 2,
      type = Datatype.STRING
   )
   public final String name;
   /**
    * UINT64 value held in a signed Long, so values of 2^63 and above come back negative.
    */
   @ProtoField(
      tag = 3,
      type = Datatype.UINT64
   )
   public final Long timestamp;
   /**
    * No type is given, so the field is encoded as a nested ItemList2 message.
    */
   @ProtoField(
      tag = 4
   )
   public final ItemList2 location;

   private ReportEvent(ReportEvent.ReportEventBuilder builder) {
      this(builder.type, builder.name, builder.timestamp, builder.location);
      this.setBuilder(builder);
   }

   public ReportEvent(Integer type, String name, Long timestamp, ItemList2 location) {
      this.type = type;
      this.name = name;
      this.timestamp = timestamp;
      this.location = location;
   }

   public boolean equals(Object obj) {
      if(obj == this) {
         return true;
      } else if(!(obj instanceof ReportEvent)) {
         return false;
      } else {
         ReportEvent o = (ReportEvent)obj;
         return this.equals(this.type, o.type) && this.equals(this.name, o.name) && this.equals(this.timestamp, o.timestamp) && this.equals(this.location, o.location);
      }
   }

   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         result = this.type != null?this.type.hashCode():0;
         result = result * 37 + (this.name != null?this.name.hashCode():0);
         result = result * 37 + (this.timestamp != null?this.timestamp.hashCode():0);
         result = result * 37 + (this.location != null?this.location.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   public static final class ReportEventBuilder extends Message.Builder<ReportEvent> {
      public Integer type;
      public String name;
      public Long timestamp;
      public ItemList2 location;

      public ReportEventBuilder() {
      }

      public ReportEvent.ReportEventBuilder setType(Integer type) {
         this.type = type;
         return this;
      }

      public ReportEvent.ReportEventBuilder setName(String name) {
         this.name = name;
         return this;
      }

      public ReportEvent.ReportEventBuilder setTimestamp(Long timestamp) {
         this.timestamp = timestamp;
         return this;
      }

      public ReportEvent.ReportEventBuilder setLocation(ItemList2 location) {
         this.location = location;
         return this;
      }

      /**
       * With no required-field check, an all-null builder still yields a message; its hash is then
       * 0 and is recomputed on each call.
       */
      public ReportEvent build() {
         return new ReportEvent(this);
      }

      /**
       * The copied builder holds the same ItemList2 instance as the source message; a null message
       * leaves every field null.
       */
      public ReportEventBuilder(ReportEvent message) {
         super(message);
         if(message != null) {
            this.type = message.type;
            this.name = message.name;
            this.timestamp = message.timestamp;
            this.location = message.location;
         }
      }
   }
}
