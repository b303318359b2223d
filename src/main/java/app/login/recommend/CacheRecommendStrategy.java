/*
 * Picks a login recommendation from the channel name of the user's last third-party login, which
 * is read from LoginStore. It looks that name up among the ChannelRegistry channels and reports
 * status 2 when a matching channel is visible, enabled and allowed. Otherwise it falls back: under
 * the TREATMENT config it reports status 0, and in any other config it hands the same context to
 * OneKeyRecommendStrategy.
 */
package app.login.recommend;

import android.text.TextUtils;

import com.didi.unifylogin.config.ConfigType;
import com.didi.unifylogin.entrance.OneLoginActivity;

import app.login.util.LoginLogUtils;

import app.onekey.channel.ChannelRegistry;
import app.login.thirdparty.channel.LoginChannel;
import app.login.store.LoginStore;

/**
 * 登录类型推荐：使用上次登录类型
 */
public class CacheRecommendStrategy extends RecommendStrategy {

    public static final String TAG = "CacheRecommendStrategy";

    public CacheRecommendStrategy(RecommendContext recommendContext) {
        super(recommendContext);
    }

    @Override
    public void doStrategy() {
        String lastThirdLoginChannel = LoginStore.getInstance().getLastThirdLoginChannel();
        LoginLogUtils.log("CacheRecommendStrategydoStrategy ");
        if (!TextUtils.isEmpty(lastThirdLoginChannel) && ChannelRegistry.getChannels() != null) {
            LoginLogUtils.log("CacheRecommendStrategydoStrategy lastThirdLoginChannel is NoEmpty");
            for (LoginChannel channel : ChannelRegistry.getChannels()) {
                // The first channel that matches the name and is also visible and enabled decides
                // the result, and the return below ends the scan whether that channel was reported
                // or fell back.
                if (channel.getChannel().equals(lastThirdLoginChannel) && !channel.isHidden() && channel.isEnabled()) {
                    if (LoginStore.getInstance().isLoginTypeLimited()
                            && !LoginStore.getInstance().getAllowedLoginTypes().contains(channel.getChannel())) {
                        //登录方式受限，且该方式不在可用列表中
                        fallback();
                    } else {
                        //上次使用过第三方登录
                        LoginLogUtils.log("CacheRecommendStrategydoStrategy third part");
                        notifyStatus(2);
                    }
                    return;
                }
            }
        }
        fallback();
    }

    @Override
    public void fallback() {
        // Under TREATMENT the chain stops here with status 0. In any other config one-key login is
        // tried next, and its own fallback also reports status 0.
        if (OneLoginActivity.getConfigType() == ConfigType.TREATMENT) {
            notifyStatus(0);
        } else {
            //一键登录策略
            new OneKeyRecommendStrategy(context).doStrategy();
        }
    }

}
