/*
 * Recommends one-key login, reporting status 1, when the one-key helper from ChannelRegistry is
 * supported and already has a prefetched phone number; otherwise it reports status 0 through
 * fallback. If a number is still being fetched, it waits for the helper's completion callback
 * while a 1.5 s Timer runs alongside it. Whichever of the two finishes first reports, and
 * TimerTask.cancel keeps the other from reporting. A login-type limit that does not list "onekey"
 * turns a success into fallback, in both the immediate path and the delayed one.
 */
package app.login.recommend;

import android.text.TextUtils;

import com.didi.thirdpartylogin.base.onekey.OneKeyPhoneModel;
import com.didi.thirdpartylogin.base.onekey.RequestOneKeyScene;

import app.login.util.LoginLogUtils;
import app.login.util.TrackEvent;

import app.onekey.channel.ChannelRegistry;
import passport.onekey.sdk.core.helper.BaseOneKeyHelper;
import passport.onekey.sdk.core.helper.OneKeyCallback;
import app.login.common.LoginSwitch;
import app.login.store.LoginStore;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 推荐一键登录
 *
 */
public class OneKeyRecommendStrategy extends RecommendStrategy {

    public static final String TAG = "OneKeyRecommendStrategy";
    /**
     * Set by the timeout task after it has reported. The completion callback does not read this
     * flag; it relies on the result of the timer task's cancel.
     */
    public boolean timedOut = false;

    public OneKeyRecommendStrategy(RecommendContext ctx) {
        super(ctx);
    }

    @Override
    public void doStrategy() {
        LoginLogUtils.log(TAG + " doStrategy");
        final BaseOneKeyHelper oneKeyLogin = ChannelRegistry.getOneKeyHelper();
        if (oneKeyLogin != null && oneKeyLogin.isSupported()) {
            OneKeyPhoneModel model = oneKeyLogin.getPhoneModel();
            if (model != null && !TextUtils.isEmpty(model.getPhoneNumber())) {
                LoginLogUtils.log(TAG + "->has pre phone");
                if (LoginStore.getInstance().isLoginTypeLimited()
                        && !LoginStore.getInstance().getAllowedLoginTypes().contains("onekey")) {
                    //登录方式受限，且一键登录不在可用列表中
                    fallback();
                } else {
                    //已经预取号成功
                    notifyStatus(1);
                }
            } else if (LoginSwitch.skipOneKeyWait() || !oneKeyLogin.isGettingPhone()) {
                // There is no number yet, and either the switch says not to wait or no fetch is in
                // progress, so there is nothing to wait for.
                fallback();

            } else {
                LoginLogUtils.log(TAG + "->isGettingPhone");
                /**
                 * 正在取号中，最多等待1.5s，超时则上报埋点
                 **/
                final Timer timer = new Timer();
                final TimerTask timerOut = new TimerTask() {
                    @Override
                    public void run() {
                        LoginLogUtils.log(TAG + "->getting phone timeout");
                        notifyStatus(0);
                        new TrackEvent("pub_passport_strategy_getting_phone_timeout_bt").send();
                        //标记超时
                        timedOut = true;
                        timer.cancel();
                    }
                };
                // 1500 ms after scheduling, the task reports status 0 and sends the timeout event,
                // unless onComplete has cancelled it first.
                timer.schedule(timerOut, 1500);

                oneKeyLogin.addCallback(new OneKeyCallback() {

                    @Override
                    public RequestOneKeyScene getScene() {
                        return RequestOneKeyScene.SCENE_ONE_KEY_INIT;
                    }

                    @Override
                    public void onError(String msg) {
                        //ignore
                    }

                    @Override
                    public void onComplete() {
                        // TimerTask.cancel returns false once the task has run. A completion that
                        // arrives after the timeout therefore only detaches itself and reports
                        // nothing. A true result means this callback came first and is the one
                        // that reports.
                        if (!timerOut.cancel()) {
                            oneKeyLogin.removeCallback();
                            return;
                        }
                        // Stops the timer's background thread, which would otherwise stay alive
                        // after its single task was cancelled.
                        timer.cancel();

                        boolean preLoginState = oneKeyLogin.isPrefetchSuccess();
                        new TrackEvent("pub_passport_strategy_getting_phone_finish_bt").add("status", preLoginState).send();
                        LoginLogUtils.log("isGettingPhone " + preLoginState);

                        if (preLoginState) {
                            //取号成功
                            if (LoginStore.getInstance().isLoginTypeLimited()
                                    && !LoginStore.getInstance().getAllowedLoginTypes().contains("onekey")) {
                                //登录方式受限，且一键登录不在可用列表中
                                fallback();
                            } else {
                                notifyStatus(1);
                                new TrackEvent("pub_passport_strategy_getting_phone_onekey_en").send();
                            }

                        } else {
                            //取号失败
                            fallback();
                        }

                        // Detached after reporting, on both the success path and the failure path.
                        oneKeyLogin.removeCallback();
                    }

                    @Override
                    public void onPhoneReceived(OneKeyPhoneModel model) {
                        //ignore
                    }

                });

            }

            // Every branch with a supported helper has either reported or is waiting for the
            // callback, so the unsupported path below must not run.
            return;
        }
        LoginLogUtils.log(TAG + "->oneKeyLogin is null");
        //一键登录不可用，降级
        fallback();
    }

    @Override
    public void fallback() {
        notifyStatus(0);
    }

}
