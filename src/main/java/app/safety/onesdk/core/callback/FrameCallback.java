package app.safety.onesdk.core.callback;

import com.didi.safety.onesdk.callback.OneSdkCameraInfo;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;

/** Hears the engine's preview: started or failed, each frame with its result, and texts to show. */
public interface FrameCallback {

    void onText(String message);

    void onFrame(byte[] bytes, DetectResultBean result);

    void onPreviewSuccess(OneSdkCameraInfo cameraInfo);

    void onPreviewError(Throwable throwable);
}
