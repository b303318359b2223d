/*
 * Serves the script module "PhotoViewer", with one viewer on the environment's context. invoke
 * sets the image source and click callback and shows or hides the viewer. Every call returns null,
 * so results reach the script only through the click callback.
 */
package app.bridge;

import com.didi.hummerx.comp.HMXPhotoViewer;

import app.border.NativeModule;
import app.engine.core.BridgeContext;
import app.engine.core.Callback2;

/**
 * PhotoViewer相关调用
 */

public class PhotoViewerBridge extends NativeModule<HMXPhotoViewer> {

    @Override
    public HMXPhotoViewer createInstance(BridgeContext bridgeContext, Object[] params) {
        return new HMXPhotoViewer(environment.getContext());
    }

    @Override
    public Object invoke(HMXPhotoViewer instance, String method, Object[] params) {
        switch (method) {
            case "setSrc": {
                String arg0 = null;
                // A missing source is passed as null; any other value is converted by
                // String.valueOf.
                if (params.length > 0 && params[0] != null) {
                    arg0 = String.valueOf(params[0]);
                }
                instance.setSrc(arg0);
                break;
            }
            case "show":
                instance.show();
                break;
            case "hide":
                instance.hide();
                break;
            case "setClickEvent": {
                Callback2 arg0 = null;
                if (params.length > 0 && params[0] != null) {
                    // A non-null value that is not a Callback2 fails this cast with a
                    // ClassCastException.
                    arg0 = (Callback2) params[0];
                }
                instance.setClickEvent(arg0);
                break;
            }
            // Unknown method names are ignored.
            default:
                break;
        }
        return null;
    }

    @Override
    public String getName() {
        return "PhotoViewer";
    }
}
