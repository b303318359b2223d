/*
 * Records one scan session at a time in a process-wide singleton. start() clears every field,
 * picks a random UUID as the session id and emits two start events. Between start and finish, the
 * setters and recordStageConsuming store values, and each does nothing while no session is open.
 * finish() copies the fields into a StatisticsParams, emits either the success pair or the fail
 * pair of events, then resets, so calls made before the first start or after finish are dropped.
 */
package app.dqr.statistics;

import static app.dqr.statistics.DqrEventKeys.*;

import androidx.annotation.VisibleForTesting;

import com.didi.dqr.statistics.ConsumingStage;

import configcenter.ConfigCenter;
import configcenter.ConfigItem;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DqrStatistics {

  /**
   * The JVM initializes this nested holder once, on first use and thread-safely, which creates
   * INSTANCE lazily.
   */
  public static class SingletonHolder {

    public static final DqrStatistics INSTANCE = new DqrStatistics();

    public static DqrStatistics getInstance() {
      return INSTANCE;
    }
  }

  public static DqrStatistics getInstance() {
    return SingletonHolder.getInstance();
  }

  /**
   * Null means no session is open; each recorder and finish() checks this before doing anything.
   */
  public String sessionId = null;
  public int decodeType = 0;
  public long startTimeMillis = 0;

  /**
   * Defaults to the tracker gated by the config switch; tests swap it through setTracker.
   */
  public EventTracker tracker = new OmegaEventTracker();

  public int zoomIndex = -1;
  public int lightState = -1;
  public boolean success = false;
  public String errorReason = "-1";
  public String scannedCode = "";
  public String decodeProvider = "-1";
  public long binarizationConsuming = -1;
  public long positionConsuming = -1;
  public long decodeConsuming = -1;
  public long cameraConsuming = -1;

  private boolean isSessionMissing() {
    return sessionId == null;
  }

  private String generateSessionId() {
    return UUID.randomUUID().toString();
  }

  public EventTracker getTracker() {
    return tracker;
  }

  public ConfigItem getSwitch(String key) {
    return ConfigCenter.getItem(key);
  }

  public void markSuccess() {
    if (isSessionMissing()) {
      return;
    }
    success = true;
  }

  /**
   * Restores the not-set values (-1, "-1", empty code, zero type and start time) and clears
   * sessionId, so every setter is a no-op until the next start.
   */
  public void reset() {
    decodeConsuming = -1;
    cameraConsuming = -1;
    decodeProvider = "-1";
    binarizationConsuming = -1;
    positionConsuming = -1;
    decodeType = 0;
    sessionId = null;
    startTimeMillis = 0;
    success = false;
    zoomIndex = -1;
    scannedCode = "";
    errorReason = "-1";
    lightState = -1;
  }

  @VisibleForTesting
  public void setTracker(EventTracker tracker) {
    this.tracker = tracker;
  }

  public void recordStageConsuming(ConsumingStage stage, long consuming) {
    if (isSessionMissing()) {
      return;
    }
    // Negative durations are clamped, e.g. -5 is stored as 0, so a recorded stage never reports a
    // negative time while -1 still marks a stage never recorded.
    if (consuming < 0) {
      consuming = 0;
    }
    switch (stage) {
      case Binarization: {
        binarizationConsuming = consuming;
        break;
      }
      case Position: {
        positionConsuming = consuming;
        break;
      }
      case Decode: {
        decodeConsuming = consuming;
        break;
      }
      case Camera: {
        cameraConsuming = consuming;
        break;
      }
    }
  }

  public void start(int decodeType) {
    // Resetting first discards a session that was started but never finished, so none of its
    // values leak into the new one.
    reset();
    sessionId = generateSessionId();
    Map<String, Object> map = new HashMap<>();
    map.put(SESSION_ID_KEY, sessionId);
    map.put(DECODE_TYPE_KEY, decodeType);
    this.decodeType = decodeType;
    this.startTimeMillis = System.currentTimeMillis();
    map.put(DQR_VERSION_KEY, StatisticsConfig.VERSION_NAME);
    map.put(TRACK_TIME_KEY, this.startTimeMillis);
    map.put(MODE_KEY, -1);
    tracker.trackEvent(START_EVENT, map);
    tracker.trackEvent(QJ_START_EVENT, map);
  }

  public void setScannedCode(String str) {
    if (isSessionMissing() || str.isEmpty()) {
      return;
    }

    scannedCode = str;
  }

  public void setLightState(int lightState) {
    if (isSessionMissing()) {
      return;
    }
    this.lightState = lightState;
  }

  public void setDecodeProvider(String decodeProvider) {
    if (isSessionMissing()) {
      return;
    }

    this.decodeProvider = decodeProvider;
  }

  public void setErrorReason(String reason) {
    if (isSessionMissing()) {
      return;
    }
    errorReason = reason;
  }

  public void setZoomIndex(int zoomIndex) {
    if (isSessionMissing()) {
      return;
    }
    this.zoomIndex = zoomIndex;
  }

  public void finish() {
    if (isSessionMissing()) {
      return;
    }
    long endMillis = System.currentTimeMillis();
    StatisticsParams params = new StatisticsParams();
    params.sessionId = sessionId;
    params.decodeType = decodeType;
    params.trackTimeMs = endMillis;
    // Elapsed time since start, e.g. start at 1000 ms and finish at 1350 ms gives 350; a start
    // time of 0 reports 0.
    params.timeConsuming =
        startTimeMillis == 0 ? 0 : endMillis - startTimeMillis;
    params.errorReason = errorReason == null ? "-1" : errorReason;
    params.scanZoom = zoomIndex;
    params.scanLightOn = lightState;
    params.decodeProvider = decodeProvider;
    params.binarizationConsuming = binarizationConsuming;
    params.positionConsuming = positionConsuming;
    params.decodeConsuming = decodeConsuming;
    params.cameraConsuming = cameraConsuming;
    if (success) {
      tracker.trackEvent(SUCCESS_EVENT, params.toMap());
      // url is set only after the first success map is built, so SUCCESS_EVENT carries an empty
      // url and only QJ_SUCCESS_EVENT carries the scanned code.
      params.url = scannedCode;
      tracker.trackEvent(QJ_SUCCESS_EVENT, params.toMap());
    } else {
      tracker.trackEvent(FAIL_EVENT, params.toMap());
      tracker.trackEvent(QJ_FAIL_EVENT, params.toMap());
    }

    // Closing the session here makes a second finish return at the guard and emit nothing.
    reset();
  }
}
