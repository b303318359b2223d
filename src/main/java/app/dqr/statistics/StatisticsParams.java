/*
 * Holds one finished session's metrics as public fields and flattens them into an event argument
 * map. DqrStatistics fills the fields in finish(); any field it leaves untouched keeps its -1,
 * "-1" or empty default and reaches the tracker that way.
 */
package app.dqr.statistics;

import static app.dqr.statistics.DqrEventKeys.*;

import java.util.HashMap;
import java.util.Map;

public class StatisticsParams {

  public long binarizationConsuming = -1;
  public long decodeConsuming = -1;
  public long positionConsuming = -1;
  public long cameraConsuming = -1;
  public String decodeProvider = "-1";
  public int decodeType = -1;
  public String errorReason = "-1";
  public String url = "";
  /**
   * The annotation lets lint restrict the ints assigned here to MODE_ONE or MODE_TWO.
   */
  @StatisticsSourceOnly
  public int mode = -1;
  public int scanLightOn = -1;
  public int scanZoom = -1;
  public String sessionId = "-1";
  public long timeConsuming = -1;
  public long trackTimeMs = -1;
  public String dqrVersion = StatisticsConfig.VERSION_NAME;

  /**
   * Builds a fresh HashMap on each call, boxing the primitives, so DqrStatistics can call it twice
   * and set url in between without altering the first map.
   */
  public Map<String, Object> toMap() {
    Map<String, Object> map = new HashMap<>();
    map.put(CONSUMING_DECODE_KEY, decodeConsuming);
    map.put(CONSUMING_POSITION_KEY, positionConsuming);
    // the finder pattern stage is reported with the position value
    map.put(CONSUMING_FINDER_PATTERN_KEY, positionConsuming);
    map.put(CONSUMING_BINARIZATION_KEY, binarizationConsuming);
    map.put(CONSUMING_CAMERA_KEY, cameraConsuming);
    map.put(DECODE_PROVIDER_KEY, decodeProvider);
    map.put(DECODE_TYPE_KEY, decodeType);
    map.put(ERROR_REASON_KEY, errorReason);
    map.put(MODE_KEY, mode);
    map.put(SCAN_LIGHT_ON_KEY, scanLightOn);
    map.put(SCAN_ZOOM_KEY, scanZoom);
    map.put(SESSION_ID_KEY, sessionId);
    map.put(TIME_CONSUMING_KEY, timeConsuming);
    map.put(TRACK_TIME_KEY, trackTimeMs);
    map.put(DQR_VERSION_KEY, dqrVersion);
    map.put(URL_KEY, url);
    return map;
  }
}
