/*
 * Internal-chat handler whose share does nothing, so picking this platform neither shares nor
 * calls the listener.
 */
package share.platform;

import android.content.Context;

import com.didi.onekeyshare.entity.OneKeyShareInfo;

import share.api.callback.ShareListener;

public class NoOpInternalChatShareHandler implements ShareHandler {

    @Override
    public void share(Context context, OneKeyShareInfo oneKeyShareInfo, ShareListener shareListener) {

    }

}
