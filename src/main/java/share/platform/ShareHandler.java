/*
 * Single-method contract that every platform handler implements; ShareHandlerFactory picks one per
 * SharePlatform and calls share on it.
 */
package share.platform;

import android.content.Context;

import com.didi.onekeyshare.entity.OneKeyShareInfo;

import share.api.callback.ShareListener;

public interface ShareHandler {

	void share(Context context, OneKeyShareInfo oneKeyShareInfo, ShareListener shareListener);

}
