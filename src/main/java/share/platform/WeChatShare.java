package share.platform;

import android.content.Context;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import share.api.callback.ShareListener;

/**
 * Shares a web page to a WeChat chat, or to Moments for WXMOMENTS_PLATFORM, through the WeChat open SDK under the
 * app id that WechatRegisterTask registers. The listener hears an error when WeChat does not take the request.
 */
public class WeChatShare implements ShareHandler {

    public static String appId;

    @Override
    public void share(Context context, OneKeyShareInfo oneKeyShareInfo, ShareListener shareListener) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = oneKeyShareInfo.url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = oneKeyShareInfo.title;
        message.description = oneKeyShareInfo.content;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = oneKeyShareInfo.platform == SharePlatform.WXMOMENTS_PLATFORM
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        boolean sent = api.sendReq(req);
        if (shareListener != null) {
            if (sent) {
                shareListener.onComplete(oneKeyShareInfo.platform);
            } else {
                shareListener.onError(oneKeyShareInfo.platform);
            }
        }
    }
}
