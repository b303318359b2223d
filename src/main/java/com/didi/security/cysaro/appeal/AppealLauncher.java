/*
 * Validates an appeal parameter and opens the matching appeal flow: the H5 page for the H5 plan,
 * otherwise a native submit screen. The EID screen is chosen only when a session id is present,
 * the plan is PLAN_EID and eidAppealV2 is set. appealStart marks the param before delegating to
 * start, and a launch ends by posting an AppealEventListener.
 */
package com.didi.security.cysaro.appeal;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.didi.security.cysaro.appeal.activity.AppealEidSubmitAct;
import com.didi.security.cysaro.appeal.activity.AppealSubmitAct;

import face.appeal.AppealEventListener;
import com.didichuxing.dfbasesdk.utils.EventBusHelper;
import com.didichuxing.dfbasesdk.utils.IntentUtils;

@Keep
public class AppealLauncher {

    /**
     * Marks the param as coming from cysaro before start, which ignores params without that mark.
     */
    public static void appealStart(Context activity, AppealParam appealParam) {
        // Mutates the caller's object, so the mark stays on it after this returns.
        appealParam.fromCysaro();
        start(activity, appealParam);
    }

    /**
     * Returns silently, posting no event, if checkParam fails or the param isn't marked
     * fromCysaro. Otherwise it opens the H5 page or a native screen, then posts
     * AppealEventListener.
     */
    public static void start(@NonNull Context context, @NonNull AppealParam appealParam) {
        if (!appealParam.checkParam()) {
            String msg = "invalid param: " + appealParam;
            return;
        }
        boolean fromFace = appealParam.isFromCysaro();
        if (!fromFace) {
            return;
        }
        if (appealParam.isUseH5()) {
            Intent intent = IntentUtils.createIntent(appealParam.getH5Url());
            // The extras carry the appeal id and state plus fixed scene and host values for the
            // page.
            intent.putExtra("id", appealParam.getAppealId());
            intent.putExtra("state", appealParam.getAppealState());
            intent.putExtra("sceneType", "scene_appeal");
            intent.putExtra("host", "jalnovel");
            IntentUtils.startActivity(context, intent);
        } else {
            // Without an appeal session id every non-H5 plan, PLAN_EID included, goes to the
            // generic submit screen.
            if(TextUtils.isEmpty(appealParam.getAppealSessionId())){
                AppealSubmitAct.launchAppealSubmit(context, appealParam);
            } else {
                if(appealParam.getAppealPlan() == AppealParam.PLAN_EID && appealParam.eidAppealV2){
                    AppealEidSubmitAct.start(context, appealParam);
                } else {
                    AppealSubmitAct.launchAppealSubmit(context, appealParam);
                }
            }
        }
        // fromFace is always true here, since an unmarked param has already returned above.
        EventBusHelper.post(new AppealEventListener(fromFace));
        return;

    }

}
