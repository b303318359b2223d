/*
 * Registers a module entry whose launch opens CashierTestConfigActivity with
 * FLAG_ACTIVITY_NEW_TASK, which lets a non-Activity context start it; getTitle supplies the
 * entry's fixed display title.
 */
package app.cashier;

import android.content.Context;
import android.content.Intent;

import app.module.ModuleEntryBase;
import spi.services.annotation.ModuleInfo2;
import com.didi.pay.activity.CashierTestConfigActivity;

@ModuleInfo2(ModuleEntryBase.class)
public class CashierTestConfigEntry extends ModuleEntryBase {

    @Override
    public void launch(Context context) {
        Intent intent = new Intent(context, CashierTestConfigActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public String getTitle() {
        return "聚合收银台";
    }
}
