package vendor.platform.security.access;

import com.didi.safety.jalnovel.BIZ_TYPE;
import com.didi.safety.jalnovel.JalnoVelParam;

import app.nortanix.capture.JalnoVelGuideFlow;
import e.g.v0.a.detectdialog.JalnoVelFlow;
import face.audio.guide.VoiceprintGuidePresenter;
import jalnovel.core.JalnoVel;
import vendor.platform.safety.core.ResultCallback;

/**
 * The collection entry of the bridge: starts a collection in the core, whose result goes to callback. A card
 * (OCR) collection then runs as the OCR business, a voiceprint (audio) one as the voiceprint step; a face
 * collection's business is started by its caller (the face check's CysaRoSdk; a page's own H5 collection has none).
 */
public final class SdkAccess {
    private SdkAccess() {
    }

    public static void collect(JalnoVelParam param, ResultCallback callback) {
        JalnoVel.start(param, callback);
        if (param.bizType == BIZ_TYPE.TYPE_OCR) {
            new JalnoVelFlow<>(JalnoVel.getAppContext(), param, new JalnoVelGuideFlow(param)).startFlow();
        } else if (param.bizType == BIZ_TYPE.TYPE_AUDIO) {
            new JalnoVelFlow<>(JalnoVel.getAppContext(), param, new VoiceprintGuidePresenter(param)).startFlow();
        }
    }
}
