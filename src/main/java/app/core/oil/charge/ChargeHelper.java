package app.core.oil.charge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the native charge page (the charging stations map) by its route, epower://main, which the charging map
 * (RechargeActivity, @Router(scheme = "epower", host = "main")) takes in the manifest.
 */
public class ChargeHelper {

    public static final String CHARGE_ROUTE = "epower://main";

    public static void openCharge(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CHARGE_ROUTE));
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // With no screen that takes the route, startActivity throws and the home opens the link's web page instead.
        context.startActivity(intent);
    }
}
