/*
 * Starts Android share flows. Plain ACTION_SEND intents cover text and email. A dispatcher maps
 * the platform name in a OneKeyShareModel to a platform-specific ShareHandler and passes it params
 * built from the model.
 */
package app.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.sharesdk.onekeyshare.OneKeyShareModel;

import com.didi.onekeyshare.entity.SharePlatform;

import app.common.util.StringUtils;
import share.api.callback.ShareListener;
import share.params.ShareParamsBuilder;
import share.platform.EmailShareHandler;
import share.platform.ShareHandler;
import share.platform.SystemMessageShareHandler;
import share.platform.WeChatShare;

/**
 * share util
 */
public class ShareUtils {

    /**
     * The intent goes only to the app named by pkgName and starts with request code 1001, so the
     * result comes back to the activity's onActivityResult under that code. The stream extra is
     * added only when streamUri is non-empty.
     */
    public static void shareText(Activity activity, String text, String streamUri, String type, String pkgName) {

        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, text);
        i.setType(type);
        if (!StringUtils.isEmpty(streamUri)) {
            i.putExtra(Intent.EXTRA_STREAM, Uri.parse(streamUri));
        }
        i.setPackage(pkgName);
        activity.startActivityForResult(i, 1001);
    }

    /**
     * Delegates to sendEmail with an empty subject.
     */
    public static void shareEmailBody(Activity activity, String body) {
        String subject = "";
        sendEmail(activity, subject, body);
    }

    public static void sendEmail(Activity activity, String subject, String body) {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        // The recipient list holds one empty address, so the mail app starts with no recipient
        // filled in. The rfc822 type and the chooser let the user pick among installed email apps.
        String[] tos = {""};
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, tos);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        emailIntent.setType("message/rfc822");
        activity.startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
    }

    public static void shareToPlatform(Activity activity, OneKeyShareModel shareModel, ShareListener shareListener) {
        // Null inputs fail fast with an IllegalStateException before any handler is built.
        if (shareModel == null || activity == null) {
            throw new IllegalStateException("Context or OneKeyShareModel can't be null");
        }
        ShareHandler shareHandler = null;
        // The model's platform name picks the handler; both WX platform names share the
        // WeChatShare handler.
        if (SharePlatform.EMAIL_PLATFORM.getPlatformName().equals(shareModel.getPlatform())) {
            shareHandler = new EmailShareHandler();
        } else if (SharePlatform.SYSTEM_MESSAGE.getPlatformName().equals(shareModel.getPlatform())) {
            shareHandler = new SystemMessageShareHandler();
        } else if (SharePlatform.WXCHAT_PLATFORM.getPlatformName().equals(shareModel.getPlatform()) ||
                SharePlatform.WXMOMENTS_PLATFORM.getPlatformName().equals(shareModel.getPlatform())) {
            shareHandler = new WeChatShare();
        }

        // An unrecognized platform returns without sharing and without calling shareListener.
        if (shareHandler == null) {
            return;
        }
        shareHandler.share(activity, ShareParamsBuilder.build(shareModel), shareListener);
    }
}
