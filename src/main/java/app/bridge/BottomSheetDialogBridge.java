/*
 * Serves the script module "BottomSheetDialog", with one dialog made on the environment's context.
 * invoke sets the content and height and shows or dismisses the sheet, and every call returns
 * null.
 */
package app.bridge;

import com.didi.hummerx.comp.HMXBottomSheetDialog;

import app.border.EmbeddedView;
import app.border.NativeModule;
import app.engine.core.BridgeContext;

/**
 * BottomSheetDialog相关调用
 */

public class BottomSheetDialogBridge extends NativeModule<HMXBottomSheetDialog> {

    @Override
    public HMXBottomSheetDialog createInstance(BridgeContext bridgeContext, Object[] params) {
        // The constructor parameters are not read.
        return new HMXBottomSheetDialog(environment.getContext());
    }

    @Override
    public Object invoke(HMXBottomSheetDialog instance, String method, Object[] params) {
        switch (method) {
            case "setContentView":
                // The page's component; anything else leaves the sheet empty.
                instance.setContentView(params.length > 0 && params[0] instanceof EmbeddedView
                        ? (EmbeddedView<?>) params[0] : null);
                break;
            case "setContentHeight":
                // A non-number height is ignored, leaving the previous height; a number is passed
                // as a float, e.g. 320 becomes 320.0f.
                if (params.length > 0 && params[0] instanceof Number) {
                    instance.setContentHeight(((Number) params[0]).floatValue());
                }
                break;
            case "show":
                instance.show();
                break;
            case "dismiss":
                instance.dismiss();
                break;
            default:
                // Unknown method names do nothing.
                break;
        }
        return null;
    }

    @Override
    public String getName() {
        return "BottomSheetDialog";
    }
}
