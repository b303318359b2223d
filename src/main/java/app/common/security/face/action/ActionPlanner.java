/*
 * Turns the guide's planned action codes into detector types, kept in actionTypes. It shows each
 * action in the page's flipper: showAction posts to the main looper and, after the delay, adds an
 * image of the action's GIF, or a built-in drawable when there is none, and displays it. reset
 * cancels pending shows and clears the flipper; release also drops the plan. Without an action
 * view the flipper is null and nothing is shown.
 */
package app.common.security.face.action;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.didi.security.cysaro.R;
import com.didi.security.cysaro.bioassay.ActionType;
import com.didi.security.cysaro.bioassay.CysaRoGuideResponseResult;
import com.didichuxing.dfbasesdk.utils.ImageLoader;
import com.megvii.livenessdetection.Detector;

import java.util.ArrayList;

/**
 * The action plan of the vendor liveness check: the guide's planned actions as detector types,
 * and the action shown in the page's action view (its flipper) when the detector moves on.
 */
public class ActionPlanner {
    /**
     * Null until setPlan runs and again after release.
     */
    public ArrayList<Detector.DetectionType> actionTypes;
    private final Context context;
    private final ViewFlipper flipper;
    private final CysaRoGuideResponseResult.GifResource resources;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ActionPlanner(Context context, View actionView, CysaRoGuideResponseResult.GifResource resources) {
        this.context = context;
        // Found once by id and cast, so the container must be a ViewFlipper.
        this.flipper = actionView == null ? null : (ViewFlipper) actionView.findViewById(R.id.jalnovel_face_action_container);
        this.resources = resources;
    }

    /** Takes the guide's plan (1 blink, 2 mouth, 3 shake head, 4 nod); an empty plan is one head shake. */
    public void setPlan(int[] plan) {
        if (plan == null || plan.length == 0) {
            // An empty or null plan becomes the single code 3, which maps to POS_YAW.
            plan = new int[]{3};
        }
        actionTypes = new ArrayList<>();
        for (int action : plan) {
            actionTypes.add(toDetection(action));
        }
    }

    private static Detector.DetectionType toDetection(int action) {
        switch (action) {
            case 1:
                return Detector.DetectionType.BLINK;
            case 2:
                return Detector.DetectionType.MOUTH;
            case 4:
                return Detector.DetectionType.POS_PITCH;
            default:
                // Code 3 and any unknown code, such as 7, map to POS_YAW.
                return Detector.DetectionType.POS_YAW;
        }
    }

    private String gifOf(Detector.DetectionType type) {
        // Without resources every action falls back to a built-in drawable in showAction.
        if (resources == null) {
            return null;
        }
        switch (type) {
            case BLINK:
                return resources.blink;
            case MOUTH:
                return resources.openMouth;
            case POS_PITCH:
                return resources.nod;
            default:
                // Reached by POS_YAW and any other detector type.
                return resources.shakeHead;
        }
    }

    /** Shows the action after delayMs. */
    public void showAction(final Detector.DetectionType type, long delayMs) {
        if (flipper == null) {
            return;
        }
        // Posting through the main-looper handler puts the view work on the main thread, whichever
        // thread calls this.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageView image = new ImageView(context);
                String gif = gifOf(type);
                if (gif == null || gif.isEmpty()) {
                    // Without a GIF, POS_PITCH shows the nod animation and every other type shows
                    // the default tip.
                    image.setImageResource(type == Detector.DetectionType.POS_PITCH
                            ? ActionType.NOD.getAnimation() : R.drawable.jalnovel_face_action_tip_default);
                } else {
                    ImageLoader.with(context).load(gif).placeholder(R.drawable.jalnovel_face_action_tip_default).into(image);
                }
                // Each call adds one child, so the flipper grows until reset; the newest child is
                // then displayed.
                flipper.addView(image);
                flipper.setDisplayedChild(flipper.getChildCount() - 1);
            }
        }, delayMs);
    }

    public void reset() {
        // Cancels shows still pending, so an action posted before reset does not appear
        // afterwards.
        handler.removeCallbacksAndMessages(null);
        if (flipper != null) {
            flipper.removeAllViews();
        }
    }

    public void release() {
        reset();
        actionTypes = null;
    }
}
