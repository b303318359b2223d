/*
 * Bridges an image picker to script code: each instance wraps an HMXImagePicker built from the
 * environment's Android context. invoke maps three method names onto that instance, converting
 * either a numeric limit or a single callback argument. Unlike the HTTP bridges, these calls go to
 * the instance itself rather than to static methods.
 */
package app.bridge;

import com.didi.hummerx.comp.HMXImagePicker;

import app.border.NativeModule;
import app.engine.core.BridgeContext;
import app.engine.core.Callback2;

/**
 * ImagePicker相关调用
 */

public class ImagePickerBridge extends NativeModule<HMXImagePicker> {

    @Override
    public HMXImagePicker createInstance(BridgeContext bridgeContext, Object[] params) {
        // Reads the context from the inherited environment at creation time, so the environment
        // must be set before an instance is created.
        return new HMXImagePicker(environment.getContext());
    }

    @Override
    public Object invoke(HMXImagePicker instance, String method, Object[] params) {
        switch (method) {
            case "setMaxSize": {
                int arg0 = 0;
                if (params.length > 0 && params[0] != null) {
                    // Any Number is accepted and truncated by intValue: 2.9 becomes 2, and a
                    // missing or null value leaves 0.
                    arg0 = ((Number) params[0]).intValue();
                }
                instance.setMaxSize(arg0);
                break;
            }
            case "pickImage": {
                Callback2 arg0 = null;
                if (params.length > 0 && params[0] != null) {
                    arg0 = (Callback2) params[0];
                }
                // A missing callback is passed on as null.
                instance.pickImage(arg0);
                break;
            }
            case "takePhoto": {
                Callback2 arg0 = null;
                if (params.length > 0 && params[0] != null) {
                    arg0 = (Callback2) params[0];
                }
                instance.takePhoto(arg0);
                break;
            }
            default:
                break;
        }
        return null;
    }

    @Override
    public String getName() {
        return "ImagePicker";
    }
}
