/*
 * Handles SDK requests that arrive at an activity. Request types 3 and 4 start an activity through
 * a fixed implicit intent action and then finish the current one. Every other request type is
 * ignored, and so is every response.
 */
package app.wxhandler;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WxHomeHandler implements WxEventListener {

    /**
     * finish runs after startActivity, so the current activity closes once the target is launched.
     * If no activity handles the action, startActivity throws ActivityNotFoundException and finish
     * is never reached.
     */
    private void launchHome(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("com.didi.home");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        activity.startActivity(intent);
        activity.finish();
    }


    @Override
    public void onReq(BaseReq req, Activity activity) {
        String msg = "onReq start " + req.getType();
        final int type = req.getType();
        // request types 3 and 4 both open the home screen
        switch (type) {
            case 3:
                launchHome(activity);
                break;
            case 4:
                launchHome(activity);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp, Activity activity) {
    }
}
