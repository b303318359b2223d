/*
 * Passes the share info's phone and smsMessage to AlipayResult.sendSmsMessage; url, title and the
 * listener are not used.
 */
package share.platform;

import android.content.Context;

import com.didi.onekeyshare.entity.OneKeyShareInfo;

import share.api.callback.ShareListener;
import share.util.AlipayResult;

public class SystemMessageShareHandler implements ShareHandler {

    @Override
    public void share(Context context, OneKeyShareInfo oneKeyShareInfo, ShareListener shareListener) {
        AlipayResult.sendSmsMessage(context, oneKeyShareInfo.phone, oneKeyShareInfo.smsMessage);
    }
}
