/*
 * Declares the events a face detection flow reports to its listener, from start and stop through
 * progress, errors and per-frame results. The integer modes 0 to 5 tag the start event.
 */
package face.guide;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface FaceDetectCallback {
    void onStart(@Marker int detect);

    void onStop();

    void onRegionChanged(int left, int top, int right, int bottom);

    void onReset();

    void onProgress(int progress);

    void onError(int error);

    void onPermissionResult(int requestCode, int permissionGrantedResult,
                            int permissionSuccessResult, int[] grantResults);

    void onAudioData(int[] bytes);

    void onPause();

    void onFrames(List<AlipayResult> logoList);

    /**
     * The IntDef has source retention, so lint flags an onStart argument outside MODE_A to MODE_F,
     * but nothing checks it at run time.
     */
    @IntDef({MODE_A, MODE_B, MODE_C, MODE_D, MODE_E, MODE_F})
    @Retention(RetentionPolicy.SOURCE)
    @interface Marker {

    }

    int MODE_A = 0;

    int MODE_B = 1;

    int MODE_C = 2;

    int MODE_D = 3;

    int MODE_E = 4;

    int MODE_F = 5;
}
