/*
 * Registered under the alias "alias_cashier" as a CreateCallback. When the service is created it
 * registers CashierBridgeModule with FusionEngine under the name "CashierBridgeModule", so hybrid
 * pages can reach that module by name.
 */
package app.premium;

import android.content.Context;

import com.didi.drouter.annotation.Service;
import com.didi.onehybrid.FusionEngine;
import com.didi.pay.bridge.CashierBridgeModule;

import e.g.cashier.callback.CreateCallback;

@Service(alias = "alias_cashier", function = CreateCallback.class, cache = 2)
public class CashierBridgeService implements CreateCallback {

	private void registerBridge() {
		FusionEngine.registerModule("CashierBridgeModule", CashierBridgeModule.class);
	}

	@Override
	public void onCreate(Context context) {
		registerBridge();
	}

}
