/*
 * Models a paging request with a REQUIRED offset and limit, both 32-bit signed integers. Values go
 * through PageRequestBuilder, whose build() refuses to return a message unless both are set.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PageRequest extends Message {
   public static final Integer DEFAULT_OFFSET = Integer.valueOf(0);
   /**
    * Left without an initializer; the static block below assigns it.
    */
   public static final Integer DEFAULT_LIMIT;
   @ProtoField(
      label = Label.REQUIRED,
      tag = 1,
      type = Datatype.INT32
   )
   public final Integer offset;
   @ProtoField(
      label = Label.REQUIRED,
      tag = 2,
      type = Datatype.INT32
   )
   public final Integer limit;

   private PageRequest(PageRequest.PageRequestBuilder builder) {
      this(builder.offset, builder.limit);
      this.setBuilder(builder);
   }

   public PageRequest(Integer offset, Integer limit) {
      this.offset = offset;
      this.limit = limit;
   }

   public boolean equals(Object obj) {
      if(obj == this) {
         return true;
      } else if(!(obj instanceof PageRequest)) {
         return false;
      } else {
         PageRequest o = (PageRequest)obj;
         return this.equals(this.offset, o.offset) && this.equals(this.limit, o.limit);
      }
   }

   /**
    * With offset 20 and limit 10 the hash is 20*37+10 = 750, cached after the first call. Offset 0
    * with limit 0 gives 0, which is recomputed on every call.
    */
   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         result = this.offset != null?this.offset.hashCode():0;
         result = result * 37 + (this.limit != null?this.limit.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   static {
      // Static initializers run in source order, so DEFAULT_OFFSET already holds 0 here and
      // DEFAULT_LIMIT becomes that same Integer. If this block ran before DEFAULT_OFFSET's
      // initializer, DEFAULT_LIMIT would be null.
      DEFAULT_LIMIT = DEFAULT_OFFSET;
   }

   public static final class PageRequestBuilder extends Message.Builder<PageRequest> {
      public Integer offset;
      public Integer limit;

      public PageRequestBuilder() {
      }

      public PageRequest.PageRequestBuilder setOffset(Integer offset) {
         this.offset = offset;
         return this;
      }

      public PageRequest.PageRequestBuilder setLimit(Integer limit) {
         this.limit = limit;
         return this;
      }

      /**
       * Throws while offset or limit is null, so a built message always carries both.
       */
      public PageRequest build() {
         this.checkRequiredFields();
         return new PageRequest(this);
      }

      public PageRequestBuilder(PageRequest message) {
         super(message);
         if(message != null) {
            this.offset = message.offset;
            this.limit = message.limit;
         }
      }
   }
}
