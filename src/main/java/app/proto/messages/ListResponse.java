/*
 * Represents a list reply: a REQUIRED status code and message plus a repeated list of LocationFix
 * items. The builder collects the three values and checks the required ones in build(). The
 * private constructor then passes them on, storing the list through immutableCopyOf rather than
 * keeping the builder's list reference directly.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ListResponse extends Message {
   public static final String DEFAULT_MESSAGE = "";
   public static final Integer DEFAULT_CODE = Integer.valueOf(0);
   public static final List<LocationFix> DEFAULT_ITEMS = Collections.emptyList();
   @ProtoField(
      label = Label.REQUIRED,
      tag = 1,
      type = Datatype.INT32
   )
   public final Integer code;
   @ProtoField(
      label = Label.REQUIRED,
      tag = 2,
      type = Datatype.STRING
   )
   public final String message;
   /**
    * REPEATED field holding zero or more LocationFix entries; it is not REQUIRED, so build() does
    * not insist on it.
    */
   @ProtoField(
      label = Label.REPEATED,
      messageType = LocationFix.class,
      tag = 3
   )
   public final List<LocationFix> items;

   private ListResponse(ListResponse.ListResponseBuilder builder) {
      this(builder.code, builder.message, builder.items);
      this.setBuilder(builder);
   }

   public ListResponse(Integer code, String message, List<LocationFix> items) {
      this.code = code;
      this.message = message;
      this.items = immutableCopyOf(items);
   }

   public boolean equals(Object obj) {
      if(obj == this) {
         return true;
      } else if(!(obj instanceof ListResponse)) {
         return false;
      } else {
         ListResponse o = (ListResponse)obj;
         return this.equals(this.code, o.code) && this.equals(this.message, o.message) && this.equals(this.items, o.items);
      }
   }

   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         result = this.code != null?this.code.hashCode():0;
         result = result * 37 + (this.message != null?this.message.hashCode():0);
         // A null items list adds 1 instead of 0, unlike the other fields. With code 200, message
         // null and items null the result is (200*37+0)*37+1 = 273801.
         result = result * 37 + (this.items != null?this.items.hashCode():1);
         this.hashCode = result;
      }

      return result;
   }

   public static final class ListResponseBuilder extends Message.Builder<ListResponse> {
      public Integer code;
      public String message;
      public List<LocationFix> items;

      public ListResponseBuilder() {
      }

      public ListResponse.ListResponseBuilder setCode(Integer code) {
         this.code = code;
         return this;
      }

      public ListResponse.ListResponseBuilder setMessage(String message) {
         this.message = message;
         return this;
      }

      public ListResponse.ListResponseBuilder setItems(List<LocationFix> items) {
         // checkForNulls rejects a list that contains a null element, so a bad entry fails when it
         // is set rather than later.
         this.items = checkForNulls(items);
         return this;
      }

      public ListResponse build() {
         this.checkRequiredFields();
         return new ListResponse(this);
      }

      /**
       * A null message gives an empty builder; otherwise code and message are taken as they are
       * and the list goes through copyOf.
       */
      public ListResponseBuilder(ListResponse message) {
         super(message);
         if(message != null) {
            this.code = message.code;
            this.message = message.message;
            // copyOf gives the builder its own list instead of the message's, so the builder can
            // change entries without touching the source message.
            this.items = copyOf(message.items);
         }
      }
   }
}
