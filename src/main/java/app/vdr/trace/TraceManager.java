package app.vdr.trace;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.GnssClock;
import android.location.GnssMeasurement;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.didi.vdr.entity.GPSData;
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation;
import com.didichuxing.bigdata.dp.locsdk.common.LRUCache;
import com.didichuxing.omega.sdk.Omega;

import device.info2.PackageUtils;
import app.gnss.trace.SdkConfig;
import app.gnss.trace.SdkLogger;
import app.gnss.trace.VdrSensorConfig;
import app.telemetry.ChunkInfo;
import app.telemetry.Event2;
import app.telemetry.Marker;
import app.telemetry.Measurement;
import app.telemetry.NamedValue;
import app.telemetry.Sample2;
import app.telemetry.SampleBatch;
import app.telemetry.SummaryStats;
import app.telemetry.Telemetry;
import app.telemetry.Trace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okio.ByteString;

/**
 * A process-wide singleton that collects fixes, GNSS data, sensor samples, NMEA sentences, nav
 * data and events while tracing. It hands serialized records to VdrTraceStore on one background
 * thread, bounded by the TraceTimeLimiter.
 */
public class TraceManager {
   public static final int SCENE_FLAG_1 = 1;
   public static final int STATE_ZERO = 0;
   public static final int STATE_ONE = 1;
   public static final int SCENE_FLAG_2 = 2;
   public static final int STATE_TWO = 2;
   public static final int SCENE_FLAG_4 = 4;
   public static final int STATE_THREE = 3;
   public static final int SCENE_FLAG_8 = 8;
   public static final int STATE_FOUR = 4;
   public static final long ONE_SECOND_MS = 1000L;
   public static final int STATE_FIVE = 5;
   public static final String PREF_NAME = "vdr_trace_sdk_pref";
   public static final String SENSOR_COLLECT_KEY = "collect_vdr_sensor";
   public static final String CRASH_MONITOR_KEY = "pub_loc_crash_monitor_bt";
   public static volatile TraceManager instance;
   public final GPSData gpsData = new GPSData();
   public final GPSData wifiGpsData = new GPSData();
   public NamedValue ggaSentence;
   public NamedValue gsaSentence;
   public NamedValue rmcSentence;
   public NamedValue vtgSentence;
   public TraceTimeLimiter timeLimiter;
   public long sampleInterval = 1000L;
   public volatile boolean tracing = false;
   public int sensorBatchSize = 500;
   public long sensorBatchStartTime = 0L;
   public long lastSlopeStatusTime = 0L;
   public String traceId = null;
   public String orderId = null;
   public int orderStatus = -1;
   /**
    * Scene flags form a bitmask, and flag 1 is set from the start.
    */
   public int sceneState = SCENE_FLAG_1;
   public long maxTimestamp = 0L;
   public final LRUCache<Long, byte[]> gnssCache = new LRUCache<>(60, 60);
   public long lastSensorCheckTime = 0L;
   public byte[] pendingRgData = null;
   public long[] pendingRouteIds = null;
   public long pendingCurrentRouteId = -1L;
   public Context context;
   public ArrayList<Trace.Sample> lastSamples = new ArrayList<>();
   /**
    * This is null whenever tracing is off.
    */
   public volatile Handler handler;
   public HandlerThread traceThread;

   @RequiresApi(api = 24)
   private byte[] buildGnssBytes(GnssMeasurementsEvent event) {
      // Clock and measurement values also go into generically named fields. Optional values whose
      // has-flag is false are left unset instead of being written as zero.
      SampleBatch.Builder gnssMeasurementsProtoBuilder = new SampleBatch.Builder();
      gnssMeasurementsProtoBuilder.setBatchId(System.currentTimeMillis());
      // Count is 1 only when scene flag 2 is set. Version carries the whole scene bitmask.
      gnssMeasurementsProtoBuilder.setCount(this.hasScene(SCENE_FLAG_2) ? 1 : 0);
      gnssMeasurementsProtoBuilder.setVersion(this.sceneState);
      GnssClock clock = event.getClock();
      Measurement.Builder clockBuilder = new Measurement.Builder();
      if (clock.hasBiasNanos()) {
         clockBuilder.setLatitude(clock.getBiasNanos());
      }

      if (clock.hasBiasUncertaintyNanos()) {
         clockBuilder.setLongitude(clock.getBiasUncertaintyNanos());
      }

      if (clock.hasDriftNanosPerSecond()) {
         clockBuilder.setAltitude(clock.getDriftNanosPerSecond());
      }

      if (clock.hasDriftUncertaintyNanosPerSecond()) {
         clockBuilder.setBearing(clock.getDriftUncertaintyNanosPerSecond());
      }

      if (clock.hasFullBiasNanos()) {
         clockBuilder.setTimestamp(clock.getFullBiasNanos());
      }

      clockBuilder.setSatellites(clock.getHardwareClockDiscontinuityCount());
      if (clock.hasLeapSecond()) {
         clockBuilder.setQuality(clock.getLeapSecond());
      }

      clockBuilder.setDuration(clock.getTimeNanos());
      if (clock.hasTimeUncertaintyNanos()) {
         clockBuilder.setDistance(clock.getTimeUncertaintyNanos());
      }

      gnssMeasurementsProtoBuilder.setHeader(clockBuilder.build());
      List<Sample2> gnssMeasurements = new ArrayList<>();
      Iterator measurementIterator = event.getMeasurements().iterator();

      while(measurementIterator.hasNext()) {
         GnssMeasurement measurement = (GnssMeasurement)measurementIterator.next();
         Sample2.Builder measurementBuilder = new Sample2.Builder();
         measurementBuilder.setMinValue(measurement.getAccumulatedDeltaRangeMeters());
         measurementBuilder.setCount(measurement.getAccumulatedDeltaRangeState());
         if (measurement.hasCarrierFrequencyHz()) {
            measurementBuilder.setScale(measurement.getCarrierFrequencyHz());
         }

         if (measurement.hasSnrInDb()) {
            measurementBuilder.setRatio(measurement.getSnrInDb());
         }

         measurementBuilder.setSum(measurement.getAccumulatedDeltaRangeUncertaintyMeters());
         measurementBuilder.setMaxValue(measurement.getCn0DbHz());
         measurementBuilder.setBucketCount(measurement.getConstellationType());
         measurementBuilder.setRank(measurement.getMultipathIndicator());
         measurementBuilder.setWeight(measurement.getPseudorangeRateMetersPerSecond());
         measurementBuilder.setOffset(measurement.getPseudorangeRateUncertaintyMetersPerSecond());
         measurementBuilder.setTimestamp(measurement.getReceivedSvTimeNanos());
         measurementBuilder.setDuration(measurement.getReceivedSvTimeUncertaintyNanos());
         measurementBuilder.setSequence(measurement.getState());
         measurementBuilder.setPriority(measurement.getSvid());
         measurementBuilder.setThreshold(measurement.getTimeOffsetNanos());
         gnssMeasurements.add(measurementBuilder.build());
      }

      gnssMeasurementsProtoBuilder.setSamples(gnssMeasurements);
      return gnssMeasurementsProtoBuilder.build().toByteArray();
   }

   /**
    * Double-checked locking. The instance field is volatile, so a fully built instance is seen by
    * other threads.
    */
   public static TraceManager getInstance() {
      if (instance == null) {
         synchronized(TraceManager.class) {
            if (instance == null) {
               instance = new TraceManager();
            }
         }
      }

      return instance;
   }

   /** The user the traces are made for: the uid the location SDK was given ("" before one is, or without a context). */
   public String getUid() {
      return context == null ? "" : app.bluetooth.GestureConfig.getUid(context);
   }

   private void saveGpsData(GPSData gpsData) throws Exception {
      Telemetry.Builder telemetryBuilder = new Telemetry.Builder();
      // Each GPSData value goes into a telemetry field whose name differs from it: longitude into
      // heading, latitude into speed, and so on. Changing any pairing changes the stored byte
      // format.
      telemetryBuilder.heading(gpsData.mLon);
      telemetryBuilder.setSpeed(gpsData.mLat);
      telemetryBuilder.setAltitude(gpsData.mAltitude);
      telemetryBuilder.setAccuracy(gpsData.mAccuracy);
      telemetryBuilder.setTemperature(gpsData.mSpeed);
      telemetryBuilder.satellites(gpsData.mHasAlmanacNumber);
      telemetryBuilder.setSignal(gpsData.mHasEphemerisNumber);
      telemetryBuilder.setBatteryLevel(gpsData.mSatelliteNumber);
      telemetryBuilder.setStatus(gpsData.mUseInFixNumber);
      telemetryBuilder.setTrackAngle(gpsData.mBearing);
      telemetryBuilder.setTimestamp(gpsData.mTimestamps);
      telemetryBuilder.setSequence(gpsData.mGPSTimestamps);
      telemetryBuilder.setUptime(System.currentTimeMillis());
      telemetryBuilder.setPressure(gpsData.hdop);
      telemetryBuilder.setHumidity(gpsData.pdop);
      telemetryBuilder.setLight(gpsData.vdop);
      telemetryBuilder.setDeviceId(gpsData.mSatelliteInfos);
      telemetryBuilder.label(gpsData.mOrderId);
      // The latest sentence of each NMEA type is attached to every fix until clearSentences or a
      // newer sentence replaces it.
      telemetryBuilder.setEvents(this.collectSentences());
      telemetryBuilder.setRetries(gpsData.mGpsSource);
      telemetryBuilder.setLatency(gpsData.mVerticalAccuracyMeters);
      telemetryBuilder.setOffset(gpsData.mSpeedAccuracyMetersPerSecond);
      telemetryBuilder.setJitter(gpsData.mBearingAccuracyDegrees);
      telemetryBuilder.setPriority(this.orderStatus);
      VdrTraceStore store = VdrTraceStore.getInstance(this.context);
      byte[] bytes = telemetryBuilder.build().toByteArray();
      store.saveGps(bytes);
   }

   @RequiresApi(api = 24)
   private StringBuilder formatGnssSatellite(GnssStatus status, int satIndex) {
      StringBuilder sb = new StringBuilder();
      sb.append("[");
      if (status.usedInFix(satIndex)) {
         sb.append("1 ");
      } else {
         sb.append("0 ");
      }

      if (status.hasAlmanacData(satIndex)) {
         sb.append("1 ");
      } else {
         sb.append("0 ");
      }

      if (status.hasEphemerisData(satIndex)) {
         sb.append("1 ");
      } else {
         sb.append("0 ");
      }

      sb.append(status.getAzimuthDegrees(satIndex)).append(" ").append(status.getElevationDegrees(satIndex)).append(" ").append(status.getSvid(satIndex)).append(" ").append(status.getCn0DbHz(satIndex)).append(" ");
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         sb.append(status.getCarrierFrequencyHz(satIndex)).append(" ");
      } else {
         sb.append("-1").append(" ");
      }

      sb.append(status.getConstellationType(satIndex)).append("]");

      return sb;
   }

   /**
    * This returns an empty builder for a null satellite. It also returns one for a satellite not
    * used in the fix, unless isRecentTTFF is true. The format has no carrier or constellation
    * fields.
    */
   private StringBuilder formatGpsSatellite(GpsSatellite gpsSatellite, boolean isRecentTTFF) {
      StringBuilder sb = new StringBuilder();
      if (gpsSatellite != null && (gpsSatellite.usedInFix() || isRecentTTFF)) {
         sb.append("[");
         if (gpsSatellite.usedInFix()) {
            sb.append("1 ");
         } else {
            sb.append("0 ");
         }

         if (gpsSatellite.hasAlmanac()) {
            sb.append("1 ");
         } else {
            sb.append("0 ");
         }

         if (gpsSatellite.hasEphemeris()) {
            sb.append("1 ");
         } else {
            sb.append("0 ");
         }

         sb.append(gpsSatellite.getAzimuth()).append(" ").append(gpsSatellite.getElevation()).append(" ").append(gpsSatellite.getPrn()).append(" ").append(gpsSatellite.getSnr()).append("]");
      }

      return sb;
   }

   /**
    * This fills the shared gpsData on the trace thread. Satellite counts and the satellite text
    * written there by the status callbacks stay in place, so each saved fix carries the latest
    * satellite summary.
    */
   private void updateGpsData(@NonNull Location location) {
      this.gpsData.mLon = location.getLongitude();
      this.gpsData.mLat = location.getLatitude();
      this.gpsData.mAltitude = location.getAltitude();
      this.gpsData.mAccuracy = location.getAccuracy();
      long timestamp = location.getTime();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
         // shift the fix's elapsed-realtime stamp onto wall-clock time
         long diff = (location.getElapsedRealtimeNanos() - SystemClock.elapsedRealtimeNanos()) / 1000000L;
         timestamp = System.currentTimeMillis() + diff;
      }

      this.gpsData.mTimestamps = timestamp;
      // The provider's own time is kept unshifted here, next to the shifted wall-clock time above.
      this.gpsData.mGPSTimestamps = location.getTime();
      if (location.hasBearing()) {
         this.gpsData.mBearing = location.getBearing();
         // A bearing of 360 or more is stored as 0. A missing bearing or speed is stored as -1.
         if (this.gpsData.mBearing >= 360.0F) {
            this.gpsData.mBearing = 0.0F;
         }
      } else {
         this.gpsData.mBearing = -1.0F;
      }

      if (location.hasSpeed()) {
         this.gpsData.mSpeed = location.getSpeed();
      } else {
         this.gpsData.mSpeed = -1.0F;
      }

      // Without extras the source keeps its previous value. With extras but no key it becomes 0.
      if (location.getExtras() != null) {
         this.gpsData.mGpsSource = location.getExtras().getInt("didi_gps_source", 0);
      }

      // Below API 26 these accuracy fields keep whatever the shared object held before.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         this.gpsData.mBearingAccuracyDegrees = location.getBearingAccuracyDegrees();
         this.gpsData.mSpeedAccuracyMetersPerSecond = location.getSpeedAccuracyMetersPerSecond();
         this.gpsData.mVerticalAccuracyMeters = location.getVerticalAccuracyMeters();
      }

   }

   /**
    * This reuses the single wifiGpsData object. Fields not assigned here keep their earlier
    * values, altitude is forced to 0, confidence goes into hdop and the source is set to 15.
    */
   private GPSData convertWifiLocation(@NonNull DidiWifiLocation wifiLocation) {
      this.wifiGpsData.mLon = wifiLocation.getLon();
      this.wifiGpsData.mLat = wifiLocation.getLat();
      this.wifiGpsData.mAltitude = 0.0;
      this.wifiGpsData.mAccuracy = (float) wifiLocation.getAccuracy();
      this.wifiGpsData.mTimestamps = wifiLocation.getTime();
      this.wifiGpsData.mBearing = (float) wifiLocation.getBearing();
      this.wifiGpsData.mSpeed = (float) wifiLocation.getSpeed();
      this.wifiGpsData.hdop = (float) wifiLocation.getConfidence();
      this.wifiGpsData.mGpsSource = 15;
      return this.wifiGpsData;
   }

   private void flushPendingNavData() {
      if (this.pendingRgData != null && this.pendingRgData.length > 0) {
         this.updateNavData(this.pendingRgData, new long[0], -1L);
         this.pendingRgData = null;
      }

      if (this.pendingRouteIds != null && this.pendingRouteIds.length > 0) {
         // Route ids are replayed with an empty rgData, and rgData with empty ids and route id -1,
         // so the two parked values become two separate records.
         this.updateNavData(new byte[0], this.pendingRouteIds, this.pendingCurrentRouteId);
         this.pendingRouteIds = null;
         this.pendingCurrentRouteId = -1L;
      }

   }

   private List<NamedValue> collectSentences() {
      List<NamedValue> sentences = new ArrayList<>();
      if (this.ggaSentence != null) {
         sentences.add(this.ggaSentence);
      }

      if (this.gsaSentence != null) {
         sentences.add(this.gsaSentence);
      }

      if (this.rmcSentence != null) {
         sentences.add(this.rmcSentence);
      }

      if (this.vtgSentence != null) {
         sentences.add(this.vtgSentence);
      }

      return sentences;
   }

   public long getEarliestInsertTime() {
      // The value is 0 until a time has been stored.
      return this.context.getSharedPreferences("vdr_trace_sdk_pref", Context.MODE_PRIVATE).getLong("earliest_insert_time", 0L);
   }

   public String getBuildFingerprint() {
      String fingerprint = Build.FINGERPRINT;
      String phoneModel = PackageUtils.getPhoneModel(this.context);

      // The phone model is prefixed only when the fingerprint does not already contain it. For
      // model "X1" and fingerprint "brand/..." the result is "X1brand/...".
      if (!fingerprint.contains(phoneModel)) {
         fingerprint = phoneModel + fingerprint;
      }

      return fingerprint;
   }

   public long getLastUploadFailTime() {
      return this.context.getSharedPreferences("vdr_trace_sdk_pref", Context.MODE_PRIVATE).getLong("last_upload_fail_ts", 0L);
   }

   public String getOrderId() {
      if (this.orderId != null) {
         return this.orderId;
      } else {
         SharedPreferences preferences = this.context.getSharedPreferences("vdr_trace_sdk_pref", Context.MODE_PRIVATE);
         this.orderId = preferences.getString("order_id", "");
         return this.orderId;
      }
   }

   public int getOrderStatus() {
      if (this.context == null) {
         return -1;
      } else if (this.orderStatus > -1) {
         return this.orderStatus;
      } else {
         SharedPreferences preferences = this.context.getSharedPreferences("vdr_trace_sdk_pref", Context.MODE_PRIVATE);
         this.orderStatus = preferences.getInt("order_status", -1);
         return this.orderStatus;
      }
   }

   public String getOsVersionInfo() {
      // For example, an OS version string followed by "/30" on API 30.
      return PackageUtils.getOsVersion(this.context) + '/' + Build.VERSION.SDK_INT;
   }

   public int getSdkVersion() {
      return Build.VERSION.SDK_INT;
   }

   public String getSucsFailTimes() {
      return this.context.getSharedPreferences("vdr_trace_sdk_pref", Context.MODE_PRIVATE).getString("total_sucs_fail_times", "0-0");
   }

   public String getTraceId() {
      if (this.context == null) {
         // Without a context this returns a fixed message instead of an id. Without a stored id it
         // returns an empty string.
         return "mContext == null";
      } else if (this.traceId != null) {
         return this.traceId;
      } else {
         SharedPreferences preferences = this.context.getSharedPreferences("vdr_trace_sdk_pref", Context.MODE_PRIVATE);
         this.traceId = preferences.getString("id", "");
         return this.traceId;
      }
   }

   public boolean hasScene(int scene) {
      // All bits of the mask must be set. With sceneState 3, hasScene(2) is true and hasScene(6)
      // is false. hasScene(0) is always true.
      return (this.sceneState & scene) == scene;
   }

   /**
    * This must run before startTrace or any callback, because those use the limiter set here. Only
    * the application context is held.
    */
   public void init(Context context) {
      this.context = context.getApplicationContext();
      this.timeLimiter = TraceTimeLimiter.getInstance(this.context);
      this.timeLimiter.restoreForToday();
   }

   @RequiresApi(
      api = 24
   )
   public boolean onGnssMeasurements(final GnssMeasurementsEvent event) throws Exception {
      if (!this.tracing || this.handler == null || this.context == null) {
         // While not tracing, each GNSS event is kept in the cache keyed by uptime. startTrace can
         // then write it once a handler exists.
         this.gnssCache.put(SystemClock.uptimeMillis(), this.buildGnssBytes(event));
         return false;
      } else if (event == null) {
         return false;
      } else if (!this.timeLimiter.canTrace(true)) {
         // The event is cached before stopping, so it is not lost when the limit runs out.
         this.gnssCache.put(SystemClock.uptimeMillis(), this.buildGnssBytes(event));
         this.stopTrace();
         return false;
      } else {
         // The volatile field is read once into a local, because stopTrace may null it between the
         // check above and the post. Posting to a handler whose thread has quit does nothing.
         Handler handler = this.handler;
         if (handler != null) {
            handler.post(new Runnable() {
               public void run() {
                  if (SdkConfig.IS_ESKF_ENABLED) {
                     // With this setting on, every event is serialized twice: once into the cache
                     // and once for the store. Each copy gets its own wall-clock batch id.
                     TraceManager.this.gnssCache.put(SystemClock.uptimeMillis(), TraceManager.this.buildGnssBytes(event));
                  }

                  VdrTraceStore.getInstance(TraceManager.this.context).saveGnssMeasurements(TraceManager.this.buildGnssBytes(event));
               }
            });
            return true;
         } else {
            return false;
         }
      }
   }

   public void onSensorSample(final float pitch, final float roll, final float yaw, final int sensorType, final long timestamp) {
      if (this.tracing && this.handler != null) {
         // Sensor samples arrive at a high rate, so the limiter is asked at most once per 10000
         // units of the sample timestamp. All other callbacks ask on every call.
         if (timestamp - this.lastSensorCheckTime > 10000L) {
            if (!this.timeLimiter.canTrace(true)) {
               this.stopTrace();
               return;
            }

            this.lastSensorCheckTime = timestamp;
         }

         Handler handler = this.handler;
         if (handler != null) {
            handler.post(new Runnable() {
               public void run() {
                  synchronized (TraceManager.this.lastSamples) {
                     if (TraceManager.this.lastSamples.isEmpty()) {
                        TraceManager.this.sensorBatchStartTime = System.currentTimeMillis();
                     }

                     // A full batch is written before the new sample is added. Each saved batch
                     // therefore holds sensorBatchSize samples (500 by default), and the
                     // 501st sample opens the next batch. A partial batch still in memory is dropped
                     // by stopTrace.
                     if (TraceManager.this.lastSamples.size() >= TraceManager.this.sensorBatchSize) {
                        Trace.Builder traceBuilder = new Trace.Builder();
                        traceBuilder.setId(TraceManager.this.sensorBatchStartTime);
                        traceBuilder.setSamples(TraceManager.this.lastSamples);
                        VdrTraceStore.getInstance(TraceManager.this.context).saveSensor(traceBuilder.build().toByteArray());
                        TraceManager.this.lastSamples.clear();
                        TraceManager.this.sensorBatchStartTime = System.currentTimeMillis();
                     }

                     Trace.Sample.Builder sampleBuilder = new Trace.Sample.Builder();
                     sampleBuilder.setIndex(sensorType);
                     // The three readings (the sensor's x, y, z) fill the sample's fields in
                     // tag order; the field names do not match the parameter names.
                     sampleBuilder.setPitch(pitch);
                     sampleBuilder.setYaw(roll);
                     sampleBuilder.setRoll(yaw);
                     sampleBuilder.setTimestamp(timestamp);
                     TraceManager.this.lastSamples.add(sampleBuilder.build());
                  }
               }
            });
         }
      }

   }

   public void recordEvent(final int statusType) {
      if (!this.tracing || this.handler == null || this.context == null) {
         return;
      }

      if (!this.timeLimiter.canTrace(true)) {
         this.stopTrace();
         return;
      }

      Handler handler = this.handler;
      if (handler != null) {
         handler.post(new Runnable() {
            public void run() {
               Marker.Builder statusDataProtoBuilder = new Marker.Builder();
               statusDataProtoBuilder.setId(System.currentTimeMillis()).setLevel(statusType);
               VdrTraceStore.getInstance(TraceManager.this.context).saveSlopeStatus(statusDataProtoBuilder.build().toByteArray());
               // This starts the 90-second window in which onGpsStatus lists every satellite.
               TraceManager.this.lastSlopeStatusTime = SystemClock.elapsedRealtime();
            }
         });
      }
   }

   public void recordEventCode(final int eventCode) {
      if (!this.tracing || this.handler == null) {
         return;
      }

      if (!this.timeLimiter.canTrace(true)) {
         this.stopTrace();
         return;
      }

      Handler handler = this.handler;
      if (handler != null) {
         handler.post(new Runnable() {
            public void run() {
               Event2.Builder eventBuilder = new Event2.Builder();
               eventBuilder.setId(System.currentTimeMillis()).setCode(eventCode);
               VdrTraceStore.getInstance(TraceManager.this.context).saveTunnelFlag(eventBuilder.build().toByteArray());
            }
         });
      }
   }

   public boolean isTracing() {
      return this.tracing;
   }

   public void removeScene(int sceneFlag) {
      if (this.hasScene(sceneFlag)) {
         // Bits are cleared only when every bit of the mask is set. With state 2, removeScene(6)
         // changes nothing.
         this.sceneState &= ~sceneFlag;
         SdkLogger.getInstance().forceLog("[VDRTraceManager] removeScenes " + sceneFlag + "currentSceneState " + this.sceneState);
      }
   }

   /**
    * Clearing goes through the handler, so it runs in order with NMEA updates already posted. When
    * tracing is off it does nothing.
    */
   public void clearSentences() {
      Handler handler = this.handler;
      if (handler != null) {
         handler.post(new Runnable() {
            public void run() {
               TraceManager.this.ggaSentence = null;
               TraceManager.this.gsaSentence = null;
               TraceManager.this.rmcSentence = null;
               TraceManager.this.vtgSentence = null;
            }
         });
      }

   }

   public void setSampleInterval(int sensorSampleInterval) {
      this.sampleInterval = sensorSampleInterval;
   }

   public void setEarliestInsertTime(long earliestInsertTime) {
      SharedPreferences preferences = this.context.getSharedPreferences("vdr_trace_sdk_pref", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = preferences.edit();
      editor.putLong("earliest_insert_time", earliestInsertTime);
      editor.apply();
   }

   public void setLastUploadFailTime(long lastUploadFailTime) {
      SharedPreferences preferences = this.context.getSharedPreferences("vdr_trace_sdk_pref", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = preferences.edit();
      editor.putLong("last_upload_fail_ts", lastUploadFailTime);
      editor.apply();
   }

   public void setOrderId(String orderId) {
      if (this.context == null) {
         return;
      }

      // A null id clears the cached field without touching preferences, so the next getOrderId
      // reloads the stored value.
      if (orderId != null && !orderId.equals(this.orderId)) {
         SharedPreferences preferences = this.context.getSharedPreferences("vdr_trace_sdk_pref", Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = preferences.edit();
         editor.putString("order_id", orderId);
         editor.apply();
      }

      this.orderId = orderId;
   }

   public void setOrderStatus(int orderStatus) {
      if (this.context == null) {
         return;
      }

      // Preferences are written only when the value changes. The field is updated either way.
      if (this.orderStatus != orderStatus) {
         SharedPreferences preferences = this.context.getSharedPreferences("vdr_trace_sdk_pref", Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = preferences.edit();
         editor.putInt("order_status", orderStatus);
         editor.apply();
      }

      this.orderStatus = orderStatus;
   }

   /** How many sensor samples go into one stored batch. */
   public void setBatchSize(int size) {
      this.sensorBatchSize = size;
   }

   public void setSucsFailTimes(long sucsTimes, long failTimes) {
      SharedPreferences preferences = this.context.getSharedPreferences("vdr_trace_sdk_pref", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = preferences.edit();
      // Stored as "success-fail". For example, (12, 3) is stored as "12-3", and the getter
      // defaults to "0-0".
      editor.putString("total_sucs_fail_times", sucsTimes + "-" + failTimes);
      editor.apply();
   }

   /**
    * The maximum only grows, and the limiter is told only when a larger value arrives.
    */
   public void updateMaxTimestamp(long maxTimestamp) {
      if (maxTimestamp > this.maxTimestamp) {
         this.timeLimiter.setMaxDuration(maxTimestamp);
         this.maxTimestamp = maxTimestamp;
      }
   }

   public void setTraceId(String traceId) {
      if (this.context == null) {
         return;
      }

      // As with setOrderId, a null id clears the cache so the stored id is read again on the next
      // get.
      if (traceId != null && !traceId.equals(this.traceId)) {
         SharedPreferences preferences = this.context.getSharedPreferences("vdr_trace_sdk_pref", Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = preferences.edit();
         editor.putString("id", traceId);
         editor.apply();
      }

      this.traceId = traceId;
   }

   public boolean startTrace() {
      // Holding the monitor keeps startTrace and stopTrace from interleaving.
      synchronized(this) {
         if (this.tracing || this.context == null) {
            return false;
         } else {
            // The limiter is started before it is asked, with false here, whether any time is
            // left.
            this.timeLimiter.start();
            if (!this.timeLimiter.canTrace(false)) {
               SdkLogger.getInstance().forceLog("trace time > max time");
               return false;
            } else {
               SdkLogger.getInstance().forceLog("start trace");

               try {
                  this.traceThread = new HandlerThread("collect_vdr_sensor");
                  this.traceThread.start();
                  // A crash on the trace thread is reported as an analytics event. It carries the
                  // message, the stack, the device model when known, and the wall-clock time.
                  this.traceThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                     public void uncaughtException(Thread thread, Throwable throwable) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("collect_vdr_sensor", throwable.getMessage());
                        params.put("crash_stack", Log.getStackTraceString(throwable));
                        String deviceModel = PackageUtils.getDeviceModel();
                        if (deviceModel != null) {
                           params.put("device_model", deviceModel);
                        }

                        params.put("sys_time_stamp_ms", System.currentTimeMillis());
                        Omega.trackEvent("pub_loc_crash_monitor_bt", params);
                     }
                  });
                  // The handler must exist before flushGnssCache, which posts only through a
                  // non-null handler.
                  this.handler = new Handler(this.traceThread.getLooper());
                  // The store and the route utility share this handler, so their work runs in
                  // order with the posted callbacks on the one trace thread.
                  VdrTraceStore.getInstance(this.context.getApplicationContext()).setHandler(this.handler);
                  RouteBundleUtils.getInstance(this.context.getApplicationContext()).setHandler(this.handler);
                  if (SdkConfig.IS_ESKF_ENABLED) {
                     this.flushGnssCache();
                  }

                  // tracing becomes true only after the handler and the store wiring are in place.
                  // Callers that see tracing then always find a handler, until stopTrace.
                  this.tracing = true;
               } catch (Exception e) {
                  SdkLogger.getInstance().forceLog("start trace fail:" + Log.getStackTraceString(new Throwable(e)));
                  return false;
               }

               RouteBundleUtils.getInstance(this.context).start(86400000L);
               return true;
            }
         }
      }
   }

   public void stopTrace() {
      synchronized(this) {
         if (!this.tracing) {
            return;
         }

         this.timeLimiter.stop();

         try {
            // Quitting the looper drops messages still queued, so saves posted but not yet run are
            // lost.
            this.traceThread.quit();
            this.traceThread = null;
            // Nulling the handler and clearing tracing is what makes later callbacks return early.
            this.handler = null;
            this.tracing = false;
            synchronized (this.lastSamples) {
               this.lastSamples.clear();
            }
            RouteBundleUtils.getInstance(this.context).stop();
            SdkLogger.getInstance().forceLog("stop trace success by:" + Log.getStackTraceString(new Throwable()));
         } catch (Exception e) {
            SdkLogger.getInstance().forceLog("stop trace fail:" + Log.getStackTraceString(new Throwable(e)));
         }

      }
   }

   public void onLocationUpdate(final Location location) {
      if (!this.tracing || location == null || this.handler == null) {
         SdkLogger.getInstance().log("updateGPS fail mIsTracing:" + this.tracing + " location=" + (location != null ? location.toString() : null));
         return;
      }

      if (!this.timeLimiter.canTrace(true)) {
         this.stopTrace();
         return;
      }

      // Nav data that arrived while tracing was off is written now, before this fix is posted.
      // Only the latest non-empty rgData and the latest route ids were kept.
      this.flushPendingNavData();
      Handler handler = this.handler;
      if (handler != null) {
         handler.post(new Runnable() {
            public void run() {
               TraceManager.this.updateGpsData(location);
               TraceManager.this.gpsData.mOrderId = TraceManager.this.getOrderId();

               try {
                  TraceManager.this.saveGpsData(TraceManager.this.gpsData);
               } catch (Exception e) {
                  SdkLogger.getInstance().forceLog(Log.getStackTraceString(e));
               }

            }
         });
      }

   }

   @RequiresApi(
      api = 24
   )
   public void onGnssStatus(@NonNull final GnssStatus status) {
      if (!this.tracing) {
         return;
      }

      Handler handler = this.handler;
      if (handler != null) {
         handler.post(new Runnable() {
            public void run() {
               try {
                  // Counters are reset before each pass. If the loop throws, the partial counts
                  // stay and the satellite text stays empty, because it is assigned only after the
                  // loop.
                  TraceManager.this.gpsData.mSatelliteNumber = 0;
                  TraceManager.this.gpsData.mHasAlmanacNumber = 0;
                  TraceManager.this.gpsData.mHasEphemerisNumber = 0;
                  TraceManager.this.gpsData.mUseInFixNumber = 0;
                  TraceManager.this.gpsData.mSatelliteInfos = "";
                  StringBuilder sb = new StringBuilder();
                  int satelliteCount = status.getSatelliteCount();

                  for (int i = 0; i < satelliteCount; ++i) {
                     if (status.usedInFix(i)) {
                        TraceManager.this.gpsData.mUseInFixNumber++;
                     }

                     if (status.hasAlmanacData(i)) {
                        TraceManager.this.gpsData.mHasAlmanacNumber++;
                     }

                     if (status.hasEphemerisData(i)) {
                        TraceManager.this.gpsData.mHasEphemerisNumber++;
                     }

                     TraceManager.this.gpsData.mSatelliteNumber++;
                     sb.append(TraceManager.this.formatGnssSatellite(status, i));
                  }

                  TraceManager.this.gpsData.mSatelliteInfos = sb.toString();
               } catch (Exception e) {
               }

            }
         });
      }

   }

   public void onGpsStatus(@NonNull final GpsStatus status) {
      if (!this.tracing) {
         return;
      }

      Handler handler = this.handler;
      if (handler != null) {
         handler.post(new Runnable() {
            public void run() {
               try {
                  Iterator<GpsSatellite> iterator = status.getSatellites().iterator();
                  TraceManager.this.gpsData.mSatelliteNumber = 0;
                  TraceManager.this.gpsData.mHasAlmanacNumber = 0;
                  TraceManager.this.gpsData.mHasEphemerisNumber = 0;
                  TraceManager.this.gpsData.mUseInFixNumber = 0;
                  TraceManager.this.gpsData.mSatelliteInfos = "";
                  StringBuilder sb = new StringBuilder();

                  while(iterator.hasNext()) {
                     GpsSatellite gpsSatellite = iterator.next();
                     if (gpsSatellite.usedInFix()) {
                        TraceManager.this.gpsData.mUseInFixNumber++;
                     }

                     if (gpsSatellite.hasAlmanac()) {
                        TraceManager.this.gpsData.mHasAlmanacNumber++;
                     }

                     if (gpsSatellite.hasEphemeris()) {
                        TraceManager.this.gpsData.mHasEphemerisNumber++;
                     }

                     TraceManager.this.gpsData.mSatelliteNumber++;
                     // within 90 s of the last slope status every satellite is listed, not only those used in the fix
                     boolean ttff = SystemClock.elapsedRealtime() - TraceManager.this.lastSlopeStatusTime < 90000L;
                     sb.append(TraceManager.this.formatGpsSatellite(gpsSatellite, ttff));
                  }

                  TraceManager.this.gpsData.mSatelliteInfos = sb.toString();
               } catch (Exception e) {
               }

            }
         });
      }

   }

   /**
    * While not tracing, non-empty inputs are parked for flushPendingNavData and nothing is saved.
    * A later call replaces earlier parked data.
    */
   public synchronized void updateNavData(final byte[] rgData, final long[] routeIds, final long currentRouteId) {
      if (!this.tracing) {
         if (rgData != null && rgData.length > 0) {
            this.pendingRgData = rgData;
         }

         if (routeIds != null && routeIds.length > 0) {
            this.pendingRouteIds = routeIds;
            this.pendingCurrentRouteId = currentRouteId;
         }

         SdkLogger.getInstance().log("updateNavData fail mIsTracing:" + this.tracing);
         return;
      }

      // Both arrays must be non-null, but either may be empty. The replay in flushPendingNavData
      // relies on that.
      if (rgData != null && routeIds != null) {
         if (!this.timeLimiter.canTrace(true)) {
            this.stopTrace();
            return;
         }

         // A maximum of 0 or less disables the size check. With a maximum of 1000, 999 bytes pass
         // and 1000 bytes are dropped.
         if (VdrSensorConfig.getNavRgMaxSize() > 0 && rgData.length >= VdrSensorConfig.getNavRgMaxSize()) {
            SdkLogger.getInstance().forceLog("updateNavData fail rgData.length>" + VdrSensorConfig.getNavRgMaxSize());
            return;
         }

         Handler handler = this.handler;
         if (handler != null) {
            handler.post(new Runnable() {
               public void run() {
                  try {
                     ChunkInfo.Builder chunkInfoBuilder = new ChunkInfo.Builder();
                     chunkInfoBuilder.setChunkId(System.currentTimeMillis());
                     chunkInfoBuilder.setIndices(new ArrayList<>());
                     if (routeIds != null) {
                        long[] ids = routeIds;
                        int idCount = routeIds.length;

                        for(int index = 0; index < idCount; ++index) {
                           long routeId = ids[index];
                           chunkInfoBuilder.indices.add(routeId);
                        }
                     }

                     chunkInfoBuilder.setChecksum(currentRouteId);
                     chunkInfoBuilder.setPayload(ByteString.of(rgData != null ? rgData : new byte[0]));
                     chunkInfoBuilder.setSize(rgData != null ? (long)rgData.length : 0L);
                     VdrTraceStore.getInstance(TraceManager.this.context).saveNav(chunkInfoBuilder.build().toByteArray());
                     SdkLogger.getInstance().forceLog("rgData:" + (rgData != null ? rgData.length : 0) + " routeIds:" + (routeIds != null ? routeIds.length : 0) + " currentRouteId:" + currentRouteId);
                  } catch (Exception e) {
                     SdkLogger.getInstance().forceLog(Log.getStackTraceString(e));
                  }

               }
            });
         } else {
            SdkLogger.getInstance().log("updateNavData fail mTraceHandler=null");
         }
      } else {
         SdkLogger.getInstance().log("updateNavData fail rgData == null || routeIds == null");
      }

   }

   public void onNmeaSentence(final String sentence, final long timestamp) {
      // Only sentences starting with "$G" get through. Anything else, including null, returns
      // before the limiter check and before the handler thread sees it.
      if (!this.tracing || this.handler == null || sentence == null || !sentence.startsWith("$G")) {
         return;
      }

      if (!this.timeLimiter.canTrace(true)) {
         this.stopTrace();
         return;
      }

      Handler handler = this.handler;
      if (handler != null) {
         handler.post(new Runnable() {
            public void run() {
               // The tag is characters 3 to 5 of the first comma-separated field. For
               // "$GPGGA,123519,..." the field is "$GPGGA" and the tag is "GGA". The talker
               // letters at 1 and 2 are ignored, so "$GNGGA" lands in the same slot.
               String tag = sentence.split(",")[0].substring(3, 6);
               if ("GGA".equals(tag)) {
                  TraceManager manager = TraceManager.this;
                  NamedValue.Builder namedValueBuilder = new NamedValue.Builder();
                  manager.ggaSentence = namedValueBuilder.setLabel(sentence).setId(timestamp).build();
               } else if ("GSA".equals(tag)) {
                  TraceManager manager = TraceManager.this;
                  NamedValue.Builder namedValueBuilder = new NamedValue.Builder();
                  manager.gsaSentence = namedValueBuilder.setLabel(sentence).setId(timestamp).build();
               } else if ("RMC".equals(tag)) {
                  TraceManager manager = TraceManager.this;
                  NamedValue.Builder namedValueBuilder = new NamedValue.Builder();
                  manager.rmcSentence = namedValueBuilder.setLabel(sentence).setId(timestamp).build();
               } else if ("VTG".equals(tag)) {
                  TraceManager manager = TraceManager.this;
                  NamedValue.Builder namedValueBuilder = new NamedValue.Builder();
                  manager.vtgSentence = namedValueBuilder.setLabel(sentence).setId(timestamp).build();
               }

            }
         });
      }

   }

   public void insertRtdData(final String name, final long count, final double mean, final double min, final double max) {
      if (!this.tracing) {
         return;
      }

      Handler handler = this.handler;
      if (handler != null) {
         handler.post(new Runnable() {
            public void run() {
               // A null or empty name is dropped. This path skips the limiter check.
               if (name != null && !name.isEmpty()) {
                  SummaryStats.Builder builder = new SummaryStats.Builder();
                  builder.setMax(max);
                  builder.setMin(min);
                  builder.setMean(mean);
                  builder.setName(name);
                  builder.setCount(count);
                  builder.build();
                  VdrTraceStore.getInstance(TraceManager.this.context).saveRtd(builder.build().toByteArray());
                  SdkLogger.getInstance().forceLog("insertRTDData data size:" + name.length());
               }
            }
         });
      }

   }

   public void onWifiLocation(final DidiWifiLocation location) {
      if (!this.tracing || location == null || this.handler == null) {
         SdkLogger.getInstance().log("updateWIFILocation fail mIsTracing:" + this.tracing + " didiWifiLocation=" + (location != null ? location.toString() : null));
         return;
      }

      if (!this.timeLimiter.canTrace(true)) {
         this.stopTrace();
         return;
      }

      Handler handler = this.handler;
      if (handler != null) {
         handler.post(new Runnable() {
            public void run() {
               TraceManager.this.convertWifiLocation(location);
               TraceManager.this.wifiGpsData.mOrderId = TraceManager.this.getOrderId();

               try {
                  TraceManager.this.saveGpsData(TraceManager.this.wifiGpsData);
               } catch (Exception e) {
                  SdkLogger.getInstance().forceLog(Log.getStackTraceString(e));
               }

            }
         });
      }

   }

   public void flushGnssCache() throws Exception {
      if (!this.gnssCache.isEmpty() && this.context != null) {
         SdkLogger.getInstance().forceLog("addGnssMeasurementsBytesCacheToDb size:" + this.gnssCache.size());
         List<byte[]> cacheList = this.gnssCache.copyAllValues();
         Iterator cacheIterator = cacheList.iterator();

         while(cacheIterator.hasNext()) {
            final byte[] gnssData = (byte[])cacheIterator.next();
            // Entries of one byte or fewer are not saved. Each posted run clears the whole cache
            // after saving its entry.
            if (gnssData.length > 1 && this.handler != null) {
               this.handler.post(new Runnable() {
                  public void run() {
                     VdrTraceStore.getInstance(TraceManager.this.context).saveGnssMeasurements(gnssData);
                     TraceManager.this.gnssCache.clear();
                  }
               });
            }
         }

      }
   }

   public void addScene(int sceneFlag) {
      if (!this.hasScene(sceneFlag)) {
         this.sceneState |= sceneFlag;
         SdkLogger.getInstance().forceLog("[VDRTraceManager] addScenes " + sceneFlag + "currentSceneState " + this.sceneState);
      }
   }

   public void resetTraceTimer() {
      this.timeLimiter.restart();
   }

   public long getRemainingTime() {
      return this.timeLimiter.loadSavedElapsed();
   }

   public long getSampleInterval() {
      return this.sampleInterval;
   }
}
