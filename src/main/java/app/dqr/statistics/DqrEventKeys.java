/*
 * Holds the string constants used as event names and argument-map keys for scan statistics, plus
 * the two mode values. DqrStatistics emits START, SUCCESS and FAIL each together with its QJ_
 * counterpart, and StatisticsParams.toMap builds its maps from the _KEY names, so changing a value
 * changes what reaches the tracker.
 */
package app.dqr.statistics;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface DqrEventKeys {

  String START_EVENT = "tech_dqr_statistics_start";
  String SUCCESS_EVENT = "tech_dqr_statistics_success";
  String FAIL_EVENT = "tech_dqr_statistics_fail";

  String QJ_START_EVENT = "tech_qj_dqr_statistics_start";
  String QJ_SUCCESS_EVENT = "tech_qj_dqr_statistics_success";
  String QJ_FAIL_EVENT = "tech_qj_dqr_statistics_fail";

  String UPLOAD_IMGS_EVENT = "tech_dqr_statistics_upload_imgs";

  String SO_LOADER_EVENT = "tech_dqr_so_loader";

  String SESSION_ID_KEY = "session_id";

  int MODE_ONE = 1;
  int MODE_TWO = 2;

  /**
   * SOURCE retention keeps this annotation out of compiled classes; it serves only lint checks
   * that an int is MODE_ONE or MODE_TWO.
   */
  @IntDef({MODE_ONE, MODE_TWO})
  @Retention(RetentionPolicy.SOURCE)
  @interface StatisticsSourceOnly { }

  String DECODE_TYPE_KEY = "decode_type";
  String DECODE_PROVIDER_KEY = "decode_provider";
  String TRACK_TIME_KEY = "track_time_ms";
  String TIME_CONSUMING_KEY = "time_consuming";
  String ERROR_REASON_KEY = "error_reason";
  String MODE_KEY = "mode";

  String SCAN_ZOOM_KEY = "scan_zoom";
  String SCAN_LIGHT_ON_KEY = "scan_is_light_on";

  String CONSUMING_BINARIZATION_KEY = "consuming_binarization";
  String CONSUMING_POSITION_KEY = "consuming_position";
  String CONSUMING_FINDER_PATTERN_KEY = "consuming_finder_pattern";
  String CONSUMING_DECODE_KEY = "consuming_decode";
  String CONSUMING_CAMERA_KEY = "consuming_camera";
  String DQR_VERSION_KEY = "dqr_version";

  String URL_KEY = "url";
}
