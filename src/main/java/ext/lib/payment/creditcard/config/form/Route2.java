package ext.lib.payment.creditcard.config.form;

import android.content.Context;

/** Hands out the card form's config by its config name (one config serves every name). */
public final class Route2 {

    private static final DebugLogView CONFIG = new DebugLogView();

    private Route2() {
    }

    public static DebugLogView getConfig(Context context, String apolloName) {
        return CONFIG;
    }
}
