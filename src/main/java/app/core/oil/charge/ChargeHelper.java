package app.core.oil.charge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.didi.oil.page.rechargeHome.RechargeActivity;

/**
 * Opens the native charge page (the charging stations map).
 */
public class ChargeHelper {

    public static void openCharge(Context context) {
        Intent intent = new Intent(context, RechargeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
