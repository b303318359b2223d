package cysaro.sdk;

import android.content.Context;

import com.didi.safety.jalnovel.BIZ_TYPE;
import com.didi.safety.jalnovel.CollectResult;
import com.didi.safety.jalnovel.JalnoVelParam;
import com.didichuxing.diface.DiFaceParam;
import com.didichuxing.diface.core.DiFaceResult;

import e.g.v0.a.detectdialog.JalnoVelFlow;
import face.guide.GuideFlow;
import jalnovel.core.JalnoVel;
import vendor.platform.security.access.SdkAccess;

/**
 * The face check's entry: a detection starts a collection in the collect core (SdkAccess) and
 * runs it as the face business GuideFlow; the collection's result comes back as the face result
 * of the request's session.
 */
public final class CysaRoSdk {

    private static CysaRoConfig config;

    private CysaRoSdk() {
    }

    public interface ResultCallback {
        void onResult(DiFaceResult result);
    }

    public static void init(CysaRoConfig c) {
        config = c;
    }

    public static void detect(final DiFaceParam param, final ResultCallback callback) {
        Context context = config != null && config.appContext != null ? config.appContext : JalnoVel.getAppContext();
        final JalnoVelParam collectParam = new JalnoVelParam.ParamBuilder()
                .setBizType(BIZ_TYPE.TYPE_FACE)
                .setBizCode(param.getBizCode())
                .setOneId(param.getSessionId())
                .setToken(param.getToken())
                .setHost(param.getHost())
                .setLocation(param.getLat(), param.getLng())
                .setStyle(param.getColorStyle())
                .setGuideNotes(param.getGuideHintText(), param.getSubGuideHintText())
                .setCameraPermissionInstructions(param.getCameraPermissionInstructions())
                .build();
        SdkAccess.collect(collectParam, new vendor.platform.safety.core.ResultCallback() {
            @Override
            public void onResult(CollectResult result) {
                callback.onResult(new DiFaceResult(param.getSessionId(),
                        new DiFaceResult.ResultCode(result.code, 0, result.message), result.code));
            }
        });
        new JalnoVelFlow<>(context, collectParam, new GuideFlow(collectParam)).startFlow();
    }

    /** No business is on the allow-list of the face snapshot collection the tree holds. */
    public static boolean isInAllowList(String scene) {
        return false;
    }
}
