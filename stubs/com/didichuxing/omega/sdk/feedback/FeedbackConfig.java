package com.didichuxing.omega.sdk.feedback;

import sdk.language.LanguageHolder;

/** Stand-in for the analytics SDK's feedback settings: the business id and language its feedback carries. */
public final class FeedbackConfig {

    public interface IGetBusinessId {
        String getBusinessId();
    }

    static IGetBusinessId businessId;
    static LanguageHolder.LanguageProvider language;

    private FeedbackConfig() {
    }

    public static void setGetBusinessId(IGetBusinessId provider) {
        businessId = provider;
    }

    public static void setGetLanguage(LanguageHolder.LanguageProvider provider) {
        language = provider;
    }
}
