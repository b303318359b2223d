/*
 * Carries a device description, the type held in AuthRequest's device field: device id, model,
 * system and app versions, and optionally an OS type and a timestamp. A message is made either
 * through the public constructor or through DeviceInfoBuilder. The builder's build() rejects it
 * when any of the four REQUIRED string fields is null. Fields left unset stay null; the DEFAULT_
 * constants are separate values the constructor never applies.
 */
package app.proto.messages;

import com.didi.map.sdk.proto.passenger.enumOSType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DeviceInfo extends Message {
   public static final String DEFAULT_DEVICE_ID = "";
   public static final String DEFAULT_MODEL = "";
   public static final String DEFAULT_SYSTEM_VERSION = "";
   public static final String DEFAULT_APP_VERSION = "";
   /**
    * Declared with no initializer because it is assigned exactly once, to enumOSType.Android, in
    * the static block further down.
    */
   public static final enumOSType DEFAULT_OS_TYPE;
   public static final Long DEFAULT_TIMESTAMP = Long.valueOf(0L);
   @ProtoField(
      label = Label.REQUIRED,
      tag = 1,
      type = Datatype.STRING
   )
   public final String deviceId;
   @ProtoField(
      label = Label.REQUIRED,
      tag = 2,
      type = Datatype.STRING
   )
   public final String model;
   @ProtoField(
      label = Label.REQUIRED,
      tag = 3,
      type = Datatype.STRING
   )
   public final String systemVersion;
   @ProtoField(
      label = Label.REQUIRED,
      tag = 4,
      type = Datatype.STRING
   )
   public final String appVersion;
   /**
    * Optional ENUM field; when unset it is null here, not DEFAULT_OS_TYPE.
    */
   @ProtoField(
      tag = 5,
      type = Datatype.ENUM
   )
   public final enumOSType osType;
   /**
    * Optional signed 64-bit value, unlike AuthRequest's timestamp, which is REQUIRED.
    */
   @ProtoField(
      tag = 6,
      type = Datatype.INT64
   )
   public final Long timestamp;

   private DeviceInfo(DeviceInfo.DeviceInfoBuilder builder) {
      this(builder.deviceId, builder.model, builder.systemVersion, builder.appVersion, builder.osType, builder.timestamp);
      this.setBuilder(builder);
   }

   /**
    * Performs no required-field check, so calling it directly can yield a message whose required
    * strings are null, which build() would have refused.
    */
   public DeviceInfo(String deviceId, String model, String systemVersion, String appVersion, enumOSType osType, Long timestamp) {
      this.deviceId = deviceId;
      this.model = model;
      this.systemVersion = systemVersion;
      this.appVersion = appVersion;
      this.osType = osType;
      this.timestamp = timestamp;
   }

   public boolean equals(Object obj) {
      if(obj == this) {
         return true;
      } else if(!(obj instanceof DeviceInfo)) {
         return false;
      } else {
         DeviceInfo o = (DeviceInfo)obj;
         return this.equals(this.deviceId, o.deviceId) && this.equals(this.model, o.model) && this.equals(this.systemVersion, o.systemVersion) && this.equals(this.appVersion, o.appVersion) && this.equals(this.osType, o.osType) && this.equals(this.timestamp, o.timestamp);
      }
   }

   /**
    * Uses the same lazy, cached scheme as the other messages, folding six fields with multiplier
    * 37. For example, with only osType set, result stays 0 through the first four steps. It then
    * becomes osType's hash, and the timestamp step makes it that value times 37.
    */
   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         result = this.deviceId != null?this.deviceId.hashCode():0;
         result = result * 37 + (this.model != null?this.model.hashCode():0);
         result = result * 37 + (this.systemVersion != null?this.systemVersion.hashCode():0);
         result = result * 37 + (this.appVersion != null?this.appVersion.hashCode():0);
         result = result * 37 + (this.osType != null?this.osType.hashCode():0);
         result = result * 37 + (this.timestamp != null?this.timestamp.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   static {
      // Static initialization assigns the final constant here once, when the class is loaded,
      // after the field initializers above have run.
      DEFAULT_OS_TYPE = enumOSType.Android;
   }

   public static final class DeviceInfoBuilder extends Message.Builder<DeviceInfo> {
      public String deviceId;
      public String model;
      public String systemVersion;
      public String appVersion;
      public enumOSType osType;
      public Long timestamp;

      public DeviceInfoBuilder() {
      }

      public DeviceInfo.DeviceInfoBuilder setDeviceId(String deviceId) {
         this.deviceId = deviceId;
         return this;
      }

      public DeviceInfo.DeviceInfoBuilder setModel(String model) {
         this.model = model;
         return this;
      }

      public DeviceInfo.DeviceInfoBuilder setSystemVersion(String systemVersion) {
         this.systemVersion = systemVersion;
         return this;
      }

      public DeviceInfo.DeviceInfoBuilder setAppVersion(String appVersion) {
         this.appVersion = appVersion;
         return this;
      }

      public DeviceInfo.DeviceInfoBuilder setOsType(enumOSType osType) {
         this.osType = osType;
         return this;
      }

      public DeviceInfo.DeviceInfoBuilder setTimestamp(Long timestamp) {
         this.timestamp = timestamp;
         return this;
      }

      /**
       * Throws instead of building while deviceId, model, systemVersion or appVersion is null;
       * osType and timestamp may stay unset.
       */
      public DeviceInfo build() {
         this.checkRequiredFields();
         return new DeviceInfo(this);
      }

      /**
       * Copies every field of an existing message into a fresh builder, or leaves all of them null
       * when message is null. super(message) receives the same message first.
       */
      public DeviceInfoBuilder(DeviceInfo message) {
         super(message);
         if(message != null) {
            this.deviceId = message.deviceId;
            this.model = message.model;
            this.systemVersion = message.systemVersion;
            this.appVersion = message.appVersion;
            this.osType = message.osType;
            this.timestamp = message.timestamp;
         }
      }
   }
}
