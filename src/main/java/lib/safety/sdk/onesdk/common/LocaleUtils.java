package lib.safety.sdk.onesdk.common;

import java.util.Locale;

/** Locale names as the SDK's settings give them ("zh-CN" or "zh_CN"). */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    public static Locale toLocale(String name) {
        return Locale.forLanguageTag(name.replace('_', '-'));
    }
}
