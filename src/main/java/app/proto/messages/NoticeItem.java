/*
 * Describes one notice: a REQUIRED integer kind and title, with an optional timestamp and body.
 * NoticeItemBuilder gathers the fields, and build() verifies kind and title. The private
 * constructor then copies the fields in and attaches the builder's unknown fields. Equality and
 * the cached hash both cover all four fields in tag order.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NoticeItem extends Message {
   public static final String DEFAULT_TITLE = "";
   public static final String DEFAULT_BODY = "";
   public static final Integer DEFAULT_KIND = Integer.valueOf(0);
   public static final Long DEFAULT_TIMESTAMP = Long.valueOf(0L);
   @ProtoField(
      label = Label.REQUIRED,
      tag = 1,
      type = Datatype.INT32
   )
   public final Integer kind;
   @ProtoField(
      label = Label.REQUIRED,
      tag = 2,
      type = Datatype.STRING
   )
   public final String title;
   /**
    * UINT64 on the wire but held in a signed Long, so values at or above 2^63 read back as
    * negative numbers.
    */
   @ProtoField(
      tag = 3,
      type = Datatype.UINT64
   )
   public final Long timestamp;
   @ProtoField(
      tag = 4,
      type = Datatype.STRING
   )
   public final String body;

   private NoticeItem(NoticeItem.NoticeItemBuilder builder) {
      this(builder.kind, builder.title, builder.timestamp, builder.body);
      this.setBuilder(builder);
   }

   /**
    * Takes the fields as given with no checks; kind and title may be null here even though build()
    * would refuse that.
    */
   public NoticeItem(Integer kind, String title, Long timestamp, String body) {
      this.kind = kind;
      this.title = title;
      this.timestamp = timestamp;
      this.body = body;
   }

   public boolean equals(Object obj) {
      if(obj == this) {
         return true;
      } else if(!(obj instanceof NoticeItem)) {
         return false;
      } else {
         NoticeItem o = (NoticeItem)obj;
         return this.equals(this.kind, o.kind) && this.equals(this.title, o.title) && this.equals(this.timestamp, o.timestamp) && this.equals(this.body, o.body);
      }
   }

   /**
    * The hash is cached in the inherited field and recomputed only while it is 0. With kind 1 and
    * the other three fields null, the steps give 1, then 37, then 1369, then 50653.
    */
   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         result = this.kind != null?this.kind.hashCode():0;
         result = result * 37 + (this.title != null?this.title.hashCode():0);
         result = result * 37 + (this.timestamp != null?this.timestamp.hashCode():0);
         result = result * 37 + (this.body != null?this.body.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   public static final class NoticeItemBuilder extends Message.Builder<NoticeItem> {
      public Integer kind;
      public String title;
      public Long timestamp;
      public String body;

      public NoticeItemBuilder() {
      }

      public NoticeItem.NoticeItemBuilder setKind(Integer kind) {
         this.kind = kind;
         return this;
      }

      public NoticeItem.NoticeItemBuilder setTitle(String title) {
         this.title = title;
         return this;
      }

      public NoticeItem.NoticeItemBuilder setTimestamp(Long timestamp) {
         this.timestamp = timestamp;
         return this;
      }

      public NoticeItem.NoticeItemBuilder setBody(String body) {
         this.body = body;
         return this;
      }

      /**
       * Fails while kind or title is still null; timestamp and body are optional.
       */
      public NoticeItem build() {
         this.checkRequiredFields();
         return new NoticeItem(this);
      }

      /**
       * A null message leaves all four builder fields null; otherwise each field is taken from the
       * message unchanged.
       */
      public NoticeItemBuilder(NoticeItem message) {
         super(message);
         if(message != null) {
            this.kind = message.kind;
            this.title = message.title;
            this.timestamp = message.timestamp;
            this.body = message.body;
         }
      }
   }
}
