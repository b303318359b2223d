/*
 * Sets a fixed business id and a fixed zh-CN language on FeedbackConfig, then starts
 * FeedbackActivator with the application and logs.
 */
package app.launcher.task;

import com.didichuxing.omega.sdk.feedback.FeedbackActivator;
import com.didichuxing.omega.sdk.feedback.FeedbackConfig;

import app.core2.AppContextHolder;
import app.core2.AppLog;
import app.task.AbstractTask;
import sdk.language.LanguageHolder;

/**
 * 一句话反馈初始化
 */
public class FeedbackInitTask extends AbstractTask {

    @Override
    public void doWork() {
        FeedbackConfig.setGetBusinessId(new FeedbackConfig.IGetBusinessId() {
            @Override
            public String getBusinessId() {
                return "0123456";
            }
        });

        // Both providers are set before FeedbackActivator.start, so they are already in place when
        // it starts.
        FeedbackConfig.setGetLanguage(new LanguageHolder.LanguageProvider() {
            @Override
            public String getLanguage() {
                return "zh-CN";
            }
        });

        FeedbackActivator.start(AppContextHolder.getApplication());
        AppLog.log("oil==launcher", "launcher==" + FeedbackInitTask.class.getSimpleName());
    }
}
