/*
 * Passes the title, and a body made of content, a space and url, to ShareUtils.sendEmail; the
 * listener goes unused.
 */
package share.platform;

import android.app.Activity;
import android.content.Context;

import com.didi.onekeyshare.entity.OneKeyShareInfo;

import app.share.ShareUtils;

import share.api.callback.ShareListener;

public class EmailShareHandler implements ShareHandler {

    @Override
    public void share(Context context, OneKeyShareInfo oneKeyShareInfo, ShareListener shareListener) {
        // The cast means callers must pass an Activity here; any other Context fails with
        // ClassCastException.
        ShareUtils.sendEmail((Activity) context, oneKeyShareInfo.title, oneKeyShareInfo.content + " " + oneKeyShareInfo.url);
    }

}
