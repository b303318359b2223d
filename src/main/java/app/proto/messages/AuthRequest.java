/*
 * Holds one immutable authentication request for the Wire protobuf runtime: a session Header, a
 * DeviceInfo, a token, a timestamp and an optional source string. Values are gathered in the
 * nested builder. Its build() checks the four REQUIRED fields and then hands the builder to the
 * private constructor, which also carries over the builder's unknown fields through setBuilder.
 * equals and hashCode both walk the same five fields in tag order, so the two stay consistent.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AuthRequest extends Message {
   public static final String DEFAULT_TOKEN = "";
   public static final String DEFAULT_SOURCE = "";
   public static final Long DEFAULT_TIMESTAMP = Long.valueOf(0L);
   /**
    * Tags 1 to 4 are REQUIRED, so build() fails if any of them is still null; tag 5 may be left
    * unset.
    */
   @ProtoField(
      label = Label.REQUIRED,
      tag = 1
   )
   public final Header session;
   @ProtoField(
      label = Label.REQUIRED,
      tag = 2
   )
   public final DeviceInfo device;
   @ProtoField(
      label = Label.REQUIRED,
      tag = 3,
      type = Datatype.STRING
   )
   public final String token;
   @ProtoField(
      label = Label.REQUIRED,
      tag = 4,
      type = Datatype.INT64
   )
   public final Long timestamp;
   @ProtoField(
      tag = 5,
      type = Datatype.STRING
   )
   public final String source;

   /**
    * Copies the fields through the public constructor first, then setBuilder attaches whatever
    * unknown fields the builder held.
    */
   private AuthRequest(AuthRequest.AuthRequestBuilder builder) {
      this(builder.session, builder.device, builder.token, builder.timestamp, builder.source);
      this.setBuilder(builder);
   }

   /**
    * Assigns the values as given with no required-field check, so a message made here directly can
    * hold nulls that build() would refuse.
    */
   public AuthRequest(Header session, DeviceInfo device, String token, Long timestamp, String source) {
      this.session = session;
      this.device = device;
      this.token = token;
      this.timestamp = timestamp;
      this.source = source;
   }

   public boolean equals(Object obj) {
      if(obj == this) {
         return true;
      } else if(!(obj instanceof AuthRequest)) {
         return false;
      } else {
         AuthRequest o = (AuthRequest)obj;
         return this.equals(this.session, o.session) && this.equals(this.device, o.device) && this.equals(this.token, o.token) && this.equals(this.timestamp, o.timestamp) && this.equals(this.source, o.source);
      }
   }

   /**
    * The hash is computed once and cached in the inherited hashCode field, where 0 means not yet
    * computed. A message whose hash really is 0 is therefore recomputed on every call. Each step
    * multiplies by 37 and adds the next field's hash, and a null field adds 0.
    */
   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         result = this.session != null?this.session.hashCode():0;
         result = result * 37 + (this.device != null?this.device.hashCode():0);
         result = result * 37 + (this.token != null?this.token.hashCode():0);
         result = result * 37 + (this.timestamp != null?this.timestamp.hashCode():0);
         result = result * 37 + (this.source != null?this.source.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   public static final class AuthRequestBuilder extends Message.Builder<AuthRequest> {
      public Header session;
      public DeviceInfo device;
      public String token;
      public Long timestamp;
      public String source;

      public AuthRequestBuilder() {
      }

      public AuthRequest.AuthRequestBuilder setSession(Header session) {
         this.session = session;
         return this;
      }

      public AuthRequest.AuthRequestBuilder setDevice(DeviceInfo device) {
         this.device = device;
         return this;
      }

      public AuthRequest.AuthRequestBuilder setToken(String token) {
         this.token = token;
         return this;
      }

      public AuthRequest.AuthRequestBuilder setTimestamp(Long timestamp) {
         this.timestamp = timestamp;
         return this;
      }

      public AuthRequest.AuthRequestBuilder setSource(String source) {
         this.source = source;
         return this;
      }

      public AuthRequest build() {
         this.checkRequiredFields();
         return new AuthRequest(this);
      }

      /**
       * Starts a builder from an existing message so a copy can be edited; a null message leaves
       * every field null. The Header and DeviceInfo references are shared with the source, not
       * duplicated.
       */
      public AuthRequestBuilder(AuthRequest message) {
         super(message);
         if(message != null) {
            this.session = message.session;
            this.device = message.device;
            this.token = message.token;
            this.timestamp = message.timestamp;
            this.source = message.source;
         }
      }
   }
}
