package com.didi.pay.activity;

import com.didi.universal.pay.sdk.model.UniversalPayParams;

import app.cashier.HummerTravelPayView;
import app.cashier.PayView;

/**
 * Host of the travel cashier page (the route {@code /cashier/hummer/travel}): as {@link HummerPayActivity}, with the
 * travel page.
 */
public class HummerOneCarExternalActivity extends HummerPayActivity {

    @Override
    protected PayView createPage(UniversalPayParams params) {
        return new HummerTravelPayView(this);
    }
}
