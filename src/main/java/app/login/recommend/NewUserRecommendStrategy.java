/*
 * Chooses the next strategy from LoginStore's new-phone flag. A new phone goes straight to one-key
 * login; otherwise the cached last-login strategy runs, and that strategy may itself fall through
 * to one-key.
 */
package app.login.recommend;

import app.login.util.LoginLogUtils;

import app.login.store.LoginStore;

/**
 * 登录类型推荐：新用户
 */
public class NewUserRecommendStrategy extends RecommendStrategy {

    public static final String TAG = "NewUserRecommendStrategy";

    public boolean checked = false;

    public NewUserRecommendStrategy(RecommendContext recommendContext) {
        super(recommendContext);
    }

    @Override
    public void doStrategy() {
        boolean isNewPhone = LoginStore.getInstance().isNewPhone();
        LoginLogUtils.log(TAG + " isNewPhone:" + isNewPhone);
        // doStrategy only logs the flag. The decision is made in fallback, which reads isNewPhone
        // again.
        fallback();
    }

    @Override
    public void fallback() {
        if (LoginStore.getInstance().isNewPhone()) {
            // 新使用一键登录
            new OneKeyRecommendStrategy(context).doStrategy();
        } else {
            //缓存登录策略
            new CacheRecommendStrategy(context).doStrategy();
        }
    }

}
