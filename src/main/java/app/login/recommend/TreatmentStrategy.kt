/*
 * Recommends one-key login only when a helper is registered, supports one-key login and holds a
 * token, reporting status 4 if a page hook is set and 3 otherwise. If any condition is missing,
 * the work goes to CacheRecommendStrategy.
 */
package app.login.recommend

import login.api.LoginConfig2
import app.onekey.channel.ChannelRegistry

/**
 * 直通车推荐策略
 *      一键登录条件满足时通知状态，否则交给缓存推荐策略
 */
class TreatmentStrategy(context: RecommendContext) : RecommendStrategy(context){

    override fun doStrategy() {
        val manager = ChannelRegistry.getOneKeyHelper()
        if (manager == null || !manager.isOneKeySupported() || !manager.hasToken()) {
            fallback()
            return
        }

        if (LoginConfig2.getPageHook() != null) notifyStatus(4) else notifyStatus(3)
    }

    override fun fallback() {
        CacheRecommendStrategy(context).doStrategy()
    }
}
