/*
 * Connects a script-side card scroll view to the native MFECardScrollView. createView builds the
 * view, and invokeMethod maps each method name to a call on that view. Arguments arrive as a
 * positional Object array and are unpacked with defaults when they are missing or null.
 */
package app.hummer.view;

import com.mfe.hummer.view.MFECardScrollView;

import app.border.EmbeddedView;
import app.border.NativeModule;
import app.sdk.core.engine.bridge.BridgeContext;
import app.sdk.core.engine.bridge.JsCallback;

public class CardScrollViewComponent extends NativeModule<MFECardScrollView> {
    @Override
    public MFECardScrollView createView(BridgeContext context, Object[] params) {
        // The id is null when there is no first argument or it is null; any other object becomes
        // text through String.valueOf, so the number 5 gives "5".
        String id = params.length > 0 && params[0] != null ? String.valueOf(params[0]) : null;
        return new MFECardScrollView(appContext, context, id);
    }

    @Override
    public Object invokeMethod(MFECardScrollView target, String method, Object[] params) {
        switch (method) {
            case "addViews":
                // A missing handle falls back to 0. The handle is looked up in instanceManager,
                // and the object found must be an EmbeddedView or the cast throws
                // ClassCastException.
                long viewHandler = (params.length > 0 && params[0] != null ? ((Number)params[0]).longValue() : 0L);
                EmbeddedView embeddedView = (EmbeddedView) instanceManager.get(viewHandler);
                target.addViews(embeddedView);
                break;
            case "initParams":
                    // Each value is read by position and truncated to int, so 12.7 becomes 12; a
                    // missing value counts as 0.
                    int mPaddingLeft = (params.length > 0 && params[0] != null ? ((Number)params[0]).intValue() : 0);
                int mPaddingRight = (params.length > 1 && params[1] != null ? ((Number)params[1]).intValue() : 0);
                int mCardWidth = (params.length > 2 && params[2] != null ? ((Number)params[2]).intValue() : 0);
                target.initParams(mPaddingLeft, mPaddingRight, mCardWidth);
                break;
            case "scrollViewDidScrollToJS":
                // The callback object is passed through as is and is null when absent.
                JsCallback mCallback = (params.length > 0 && params[0] != null ? (JsCallback)params[0] : null);
                target.scrollViewDidScrollToJS(mCallback);
                break;
            case "scrollViewToIndex":
                int idx = (params.length > 0 && params[0] != null ? ((Number)params[0]).intValue() : 0);
                target.scrollViewToIndex(idx);
                break;
        }

        // Every method returns null, and a name matching no case does nothing.
        return null;
    }

    @Override
    public String getName(){
        return "MFECardScrollView";
    }
}
