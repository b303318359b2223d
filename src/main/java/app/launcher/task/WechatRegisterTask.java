/*
 * Stores the app id on WeChatShare, creates an IWXAPI for the application with the same id,
 * registers the app with it, then logs.
 */
package app.launcher.task;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.core2.AppContextHolder;
import app.core2.AppLog;
import app.task.AbstractTask;
import share.platform.WeChatShare;

/**
 * 微信注册任务
 */
public class WechatRegisterTask extends AbstractTask {

    @Override
    public void doWork() {
        // The same literal appears three times: here, in createWXAPI and in registerApp. All three
        // must be changed together to keep them in agreement.
        WeChatShare.appId = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(AppContextHolder.getApplication(), "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        AppLog.log("oil==launcher", "launcher==" + WechatRegisterTask.class.getSimpleName());
    }
}
