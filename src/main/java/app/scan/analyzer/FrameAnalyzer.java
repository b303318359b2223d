/*
 * Contract for analyzers fed camera ImageProxy frames. Results arrive through a callback as an
 * array of frames or an error whose exception may be null. clear resets analyzer state.
 */
package app.scan.analyzer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageProxy;

public interface FrameAnalyzer {

    void analyze(@NonNull ImageProxy image, @NonNull AnalyzeCallback callback);

    void clear();

    interface AnalyzeCallback {
        void onSuccess(@NonNull AnalyzedFrame[] result);

        void onError(@Nullable Exception e);
    }
}
