/*
 * Defines an immutable Wire protobuf message with ten optional fields under tags 1 to 10:
 * integers, enums, strings and a repeated list of GeoPoint2 values. Callers fill the nested
 * Builder through chained setters or direct field writes, and build() passes the builder to the
 * constructor, which copies each field and takes an immutable copy of points. equals and hashCode
 * cover all ten fields in tag order, and hashCode caches its result in the inherited hashCode
 * field. No constructor applies the DEFAULT_ constants, so a field left unset reads as null on the
 * message.
 */
package app.report.proto;

import com.didi.mapbizinterface.protobuf.AppPage;
import com.didi.mapbizinterface.protobuf.AppState;
import com.didi.mapbizinterface.protobuf.NetworkState;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class AppReport extends Message {
   /**
    * Nothing in this class substitutes these defaults for an unset field, so they serve only
    * readers that want a fallback value.
    */
   public static final String DEFAULT_SESSION_ID = "";
   public static final String DEFAULT_DEVICE_ID = "";
   public static final String DEFAULT_REMARK = "";
   public static final Integer DEFAULT_SOURCE_ID = Integer.valueOf(0);
   public static final NetworkState DEFAULT_NETWORK_STATE;
   public static final Integer DEFAULT_SEQUENCE;
   public static final AppState DEFAULT_APP_STATE;
   public static final AppPage DEFAULT_APP_PAGE;
   public static final Integer DEFAULT_DURATION;
   public static final List<GeoPoint2> EMPTY_POINTS = Collections.emptyList();
   @ProtoField(
      tag = 1,
      type = Datatype.INT32
   )
   public final Integer sourceId;
   @ProtoField(
      tag = 2,
      type = Datatype.ENUM
   )
   public final NetworkState networkState;
   @ProtoField(
      tag = 3,
      type = Datatype.INT32
   )
   public final Integer sequence;
   @ProtoField(
      tag = 4,
      type = Datatype.STRING
   )
   public final String sessionId;
   @ProtoField(
      tag = 5,
      type = Datatype.STRING
   )
   public final String deviceId;
   @ProtoField(
      tag = 6,
      type = Datatype.ENUM
   )
   public final AppState appState;
   @ProtoField(
      tag = 7,
      type = Datatype.ENUM
   )
   public final AppPage appPage;
   @ProtoField(
      tag = 8,
      type = Datatype.INT32
   )
   public final Integer duration;
   /**
    * Each GeoPoint2 in the list is written under tag 9, and the message only ever holds the
    * immutable copy made in the constructor.
    */
   @ProtoField(
      tag = 9,
      label = Label.REPEATED,
      messageType = GeoPoint2.class
   )
   public final List<GeoPoint2> points;
   @ProtoField(
      tag = 10,
      type = Datatype.STRING
   )
   public final String remark;

   /**
    * Arguments are stored as given, with no null checks or defaults. Only points is copied,
    * through immutableCopyOf, so later changes to the caller's list do not show up in the message.
    */
   public AppReport(Integer sourceId, NetworkState networkState, Integer sequence, String sessionId, String deviceId, AppState appState, AppPage appPage, Integer duration, List<GeoPoint2> points, String remark) {
      this.sourceId = sourceId;
      this.networkState = networkState;
      this.sequence = sequence;
      this.sessionId = sessionId;
      this.deviceId = deviceId;
      this.appState = appState;
      this.appPage = appPage;
      this.duration = duration;
      this.points = immutableCopyOf(points);
      this.remark = remark;
   }

   public AppReport(AppReport.Builder builder) {
      this(builder.sourceId, builder.networkState, builder.sequence, builder.sessionId, builder.deviceId, builder.appState, builder.appPage, builder.duration, builder.points, builder.remark);
      // Runs after every field is assigned; in Wire it hands the builder to the Message base class
      // so state the builder carried beyond these fields, such as unknown fields, stays with the
      // message.
      this.setBuilder(builder);
   }

   @Override
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof AppReport)) {
         return false;
      } else {
         AppReport report = (AppReport)other;
         // Each field goes through the base class's two-argument equals, and the comparison stops
         // at the first mismatch. Points compare element by element in order, so reports whose
         // points differ only in order are unequal.
         return !equals(this.sourceId, report.sourceId)?false:(!equals(this.networkState, report.networkState)?false:(!equals(this.sequence, report.sequence)?false:(!equals(this.sessionId, report.sessionId)?false:(!equals(this.deviceId, report.deviceId)?false:(!equals(this.appState, report.appState)?false:(!equals(this.appPage, report.appPage)?false:(!equals(this.duration, report.duration)?false:(!equals(this.points, report.points)?false:equals(this.remark, report.remark)))))))));
      }
   }

   @Override
   public int hashCode() {
      // An inherited hashCode of 0 means not yet computed. A report whose real hash is 0
      // recomputes on every call, which still gives the same value because every field is final.
      int result = this.hashCode;
      if(result == 0) {
         int remarkHash = 0;
         int sourceIdHash;
         if(this.sourceId != null) {
            sourceIdHash = this.sourceId.hashCode();
         } else {
            sourceIdHash = 0;
         }

         int networkStateHash;
         if(this.networkState != null) {
            networkStateHash = this.networkState.hashCode();
         } else {
            networkStateHash = 0;
         }

         int sequenceHash;
         if(this.sequence != null) {
            sequenceHash = this.sequence.hashCode();
         } else {
            sequenceHash = 0;
         }

         int sessionIdHash;
         if(this.sessionId != null) {
            sessionIdHash = this.sessionId.hashCode();
         } else {
            sessionIdHash = 0;
         }

         int deviceIdHash;
         if(this.deviceId != null) {
            deviceIdHash = this.deviceId.hashCode();
         } else {
            deviceIdHash = 0;
         }

         int appStateHash;
         if(this.appState != null) {
            appStateHash = this.appState.hashCode();
         } else {
            appStateHash = 0;
         }

         int appPageHash;
         if(this.appPage != null) {
            appPageHash = this.appPage.hashCode();
         } else {
            appPageHash = 0;
         }

         int durationHash;
         if(this.duration != null) {
            durationHash = this.duration.hashCode();
         } else {
            durationHash = 0;
         }

         // a missing repeated field contributes 1, not 0
         int pointsHash;
         if(this.points != null) {
            pointsHash = this.points.hashCode();
         } else {
            pointsHash = 1;
         }

         if(this.remark != null) {
            remarkHash = this.remark.hashCode();
         }

         // Folds the ten hashes with multiplier 37 in tag order, wrapping on int overflow.
         // Example: every field null except an empty points list (whose List hash is 1, the same
         // as the null branch) keeps the fold at 0 until points, gives 1, then 1*37 + 0 = 37.
         result = ((((((((sourceIdHash * 37 + networkStateHash) * 37 + sequenceHash) * 37 + sessionIdHash) * 37 + deviceIdHash) * 37 + appStateHash) * 37 + appPageHash) * 37 + durationHash) * 37 + pointsHash) * 37 + remarkHash;
         this.hashCode = result;
      }

      return result;
   }

   static {
      // Runs after the field initializers above, so DEFAULT_SOURCE_ID already holds Integer 0, and
      // DEFAULT_SEQUENCE and DEFAULT_DURATION end up sharing that same Integer instance.
      DEFAULT_NETWORK_STATE = NetworkState.NET_WIFI;
      DEFAULT_SEQUENCE = DEFAULT_SOURCE_ID;
      DEFAULT_APP_STATE = AppState.FOREGROUND_ACTIVE;
      DEFAULT_APP_PAGE = AppPage.OTHERS;
      DEFAULT_DURATION = DEFAULT_SEQUENCE;
   }

   /**
    * A mutable, unsynchronized staging object. Its public fields can be assigned directly, which
    * skips the null-element check that setPoints applies.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<AppReport> {
      public Integer sourceId;
      public NetworkState networkState;
      public Integer sequence;
      public String sessionId;
      public String deviceId;
      public AppState appState;
      public AppPage appPage;
      public Integer duration;
      public List<GeoPoint2> points;
      public String remark;

      public Builder() {
      }

      /**
       * Starts from an existing report. Points is copied with Message.copyOf, so edits to the
       * builder's list cannot reach the source message. A null message leaves every field null.
       */
      public Builder(AppReport message) {
         super(message);
         if(message != null) {
            this.sourceId = message.sourceId;
            this.networkState = message.networkState;
            this.sequence = message.sequence;
            this.sessionId = message.sessionId;
            this.deviceId = message.deviceId;
            this.appState = message.appState;
            this.appPage = message.appPage;
            this.duration = message.duration;
            this.points = Message.copyOf(message.points);
            this.remark = message.remark;
         }

      }

      public AppReport.Builder setSourceId(Integer sourceId) {
         this.sourceId = sourceId;
         return this;
      }

      public AppReport.Builder setNetworkState(NetworkState networkState) {
         this.networkState = networkState;
         return this;
      }

      public AppReport.Builder setSequence(Integer sequence) {
         this.sequence = sequence;
         return this;
      }

      public AppReport.Builder setSessionId(String sessionId) {
         this.sessionId = sessionId;
         return this;
      }

      public AppReport.Builder setDeviceId(String deviceId) {
         this.deviceId = deviceId;
         return this;
      }

      public AppReport.Builder setAppState(AppState appState) {
         this.appState = appState;
         return this;
      }

      public AppReport.Builder setAppPage(AppPage appPage) {
         this.appPage = appPage;
         return this;
      }

      public AppReport.Builder setDuration(Integer duration) {
         this.duration = duration;
         return this;
      }

      /**
       * checkForNulls rejects a list holding null elements, so a bad element fails at this call.
       */
      public AppReport.Builder setPoints(List<GeoPoint2> points) {
         this.points = checkForNulls(points);
         return this;
      }

      public AppReport.Builder setRemark(String remark) {
         this.remark = remark;
         return this;
      }

      @Override
      public AppReport build() {
         // No required-field check: every field is optional, so build succeeds for any field
         // values, including all null.
         return new AppReport(this);
      }
   }
}
