/*
 * Defines an immutable Wire protobuf message with four optional fields under tags 1 to 4: an int32
 * code, a name string, an AppState enum and a version string. Its nested Builder's build() passes
 * itself to the constructor, which copies the four values unchanged with no defaults applied and
 * then calls setBuilder. equals compares all four fields, and hashCode folds them with multiplier
 * 37 and caches the result.
 */
package app.report.proto;

import com.didi.mapbizinterface.protobuf.AppState;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AppStateInfo extends Message {
   public static final String DEFAULT_NAME = "";
   public static final String DEFAULT_VERSION = "";
   public static final Integer DEFAULT_CODE = Integer.valueOf(0);
   /**
    * The constructor does not apply these defaults, so an unset state stays null on the message.
    */
   public static final AppState DEFAULT_STATE = AppState.FOREGROUND_ACTIVE;
   @ProtoField(
      tag = 1,
      type = Datatype.INT32
   )
   public final Integer code;
   @ProtoField(
      tag = 2,
      type = Datatype.STRING
   )
   public final String name;
   @ProtoField(
      tag = 3,
      type = Datatype.ENUM
   )
   public final AppState state;
   @ProtoField(
      tag = 4,
      type = Datatype.STRING
   )
   public final String version;

   public AppStateInfo(Integer code, String name, AppState state, String version) {
      this.code = code;
      this.name = name;
      this.state = state;
      this.version = version;
   }

   public AppStateInfo(AppStateInfo.Builder builder) {
      this(builder.code, builder.name, builder.state, builder.version);
      this.setBuilder(builder);
   }

   @Override
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof AppStateInfo)) {
         return false;
      } else {
         AppStateInfo info = (AppStateInfo)other;
         return !equals(this.code, info.code)?false:(!equals(this.name, info.name)?false:(!equals(this.state, info.state)?false:equals(this.version, info.version)));
      }
   }

   @Override
   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         int versionHash = 0;
         int codeHash;
         if(this.code != null) {
            codeHash = this.code.hashCode();
         } else {
            codeHash = 0;
         }

         int nameHash;
         if(this.name != null) {
            nameHash = this.name.hashCode();
         } else {
            nameHash = 0;
         }

         int stateHash;
         if(this.state != null) {
            stateHash = this.state.hashCode();
         } else {
            stateHash = 0;
         }

         if(this.version != null) {
            versionHash = this.version.hashCode();
         }

         // Example: code 1 with the other fields null gives ((1*37+0)*37+0)*37+0 = 50,653. With
         // every field null the result is 0, which counts as not cached, so that hash is
         // recomputed on each call.
         result = ((codeHash * 37 + nameHash) * 37 + stateHash) * 37 + versionHash;
         this.hashCode = result;
      }

      return result;
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<AppStateInfo> {
      public Integer code;
      public String name;
      public AppState state;
      public String version;

      public Builder() {
      }

      /**
       * Copies the four fields straight from message; a null message leaves them all null.
       */
      public Builder(AppStateInfo message) {
         super(message);
         if(message != null) {
            this.code = message.code;
            this.name = message.name;
            this.state = message.state;
            this.version = message.version;
         }

      }

      public AppStateInfo.Builder setCode(Integer code) {
         this.code = code;
         return this;
      }

      public AppStateInfo.Builder setName(String name) {
         this.name = name;
         return this;
      }

      public AppStateInfo.Builder setState(AppState state) {
         this.state = state;
         return this;
      }

      public AppStateInfo.Builder setVersion(String version) {
         this.version = version;
         return this;
      }

      @Override
      public AppStateInfo build() {
         // No checkRequiredFields call: none of the four fields is required, so any combination
         // builds, including all null.
         return new AppStateInfo(this);
      }
   }
}
