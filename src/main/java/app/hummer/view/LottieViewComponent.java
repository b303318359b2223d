/*
 * Connects a script-side Lottie animation view to MFEHummerLottieView. invokeMethod dispatches
 * method names to setters and playback calls on the view and unpacks the first argument where one
 * is needed.
 */
package app.hummer.view;

import com.mfe.hummer.view.MFEHummerLottieView;

import app.border.NativeModule;
import app.sdk.core.engine.bridge.BridgeContext;

public class LottieViewComponent extends NativeModule<MFEHummerLottieView> {
    @Override
    public MFEHummerLottieView createView(BridgeContext context, Object[] params) {
        String id = params.length > 0 && params[0] != null ? String.valueOf(params[0]) : null;
        return new MFEHummerLottieView(appContext, context, id);
    }

    @Override
    public Object invokeMethod(MFEHummerLottieView target, String method, Object[] params) {
        // Shared by setSource and setImageAssetsFolder, which both turn their first argument into
        // text or null.
        String sourcePath;

        switch (method) {
            case "setSource":
                sourcePath = params.length > 0 && params[0] != null ? String.valueOf(params[0]) : null;
                target.setSource(sourcePath);
                break;
            case "setLoop":
                // The argument must be a Boolean or the cast throws; a missing or null value
                // counts as false.
                boolean enable = params.length > 0 && params[0] != null ? ((Boolean)params[0]).booleanValue() : false;
                target.setLoop(enable);
                break;
            case "setAutoPlay":
                boolean auto = params.length > 0 && params[0] != null ? ((Boolean)params[0]).booleanValue() : false;
                target.setAutoPlay(auto);
                break;
            case "setImageAssetsFolder":
                sourcePath = params.length > 0 && params[0] != null ? String.valueOf(params[0]) : null;
                target.setImageAssetsFolder(sourcePath);
                break;
            case "play":
                target.play();
                break;
            case "reset":
                target.reset();
                break;
            case "pause":
                target.pause();
                break;
            case "resume":
                target.resume();
                break;
        }

        // No call returns a value, and unknown names are ignored.
        return null;
    }

    @Override
    public String getName(){
        // Scripts use this registered name, which differs from the class name of the view.
        return "MFELottieView";
    }
}
