package lib.shared.payment.base.util;

import android.content.Context;
import android.text.TextUtils;

import base.common.util.CommonParams;

/**
 * Where the user travels: a trip in China (or no trip country given) is domestic.
 */
public final class LocaleUtil {

    private LocaleUtil() {
    }

    public static boolean isDomesticCity(Context context) {
        String country = CommonParams.getParam(context, "trip_country");
        return TextUtils.isEmpty(country) || "CN".equalsIgnoreCase(country);
    }
}
