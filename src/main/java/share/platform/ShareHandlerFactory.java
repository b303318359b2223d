/*
 * Maps a SharePlatform to a new ShareHandler and sends a share to it. A fresh handler is built on
 * every call, so no handler state carries over from one share to the next.
 */
package share.platform;

import android.content.Context;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

import share.api.callback.ShareListener;

public final class ShareHandlerFactory {

	public static final String TAG = "h";

	/**
	 * WXCHAT_PLATFORM and WXMOMENTS_PLATFORM map to the same WeChatShare type, and unlisted
	 * platforms return null. The context argument is not read here.
	 */
	public static ShareHandler createHandler(Context context, SharePlatform sharePlatform) {
		switch (sharePlatform) {
			case SYSTEM_MESSAGE:
				return new SystemMessageShareHandler();
			case EMAIL_PLATFORM:
				return new EmailShareHandler();
			case COPY_LINK:
				return new CopyLinkShareHandler();
			case WXCHAT_PLATFORM:
			case WXMOMENTS_PLATFORM:
				return new WeChatShare();
			case DIDI_TRIBE:
				return new TribeShareHandler();
			case SAVE_PICTURE:
				return new SavePictureShareHandler();
			case DRIVERS_CIRCLE:
				return new NoOpDriversCircleShareHandler();
			case DIDI_TRIBE_INTERNAL_CHAT:
				return new NoOpInternalChatShareHandler();
			default:
				return null;
		}
	}

	/**
	 * Returns silently on a null context, null info or a platform with no handler, so the listener
	 * is not called in any of those cases.
	 */
	public static void share(Context context, OneKeyShareInfo oneKeyShareInfo, ShareListener shareListener) {
		if (context == null) {
			return;
		}
		if (oneKeyShareInfo == null) {
            return;
        }
		ShareHandler shareHandler = createHandler(context, oneKeyShareInfo.platform);
		if (shareHandler != null) {
			shareHandler.share(context, oneKeyShareInfo, shareListener);
		}
	}

}
