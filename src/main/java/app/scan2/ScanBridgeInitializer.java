/*
 * Registers ScanBridgeAdapter with FusionBridgeInitializer under the same module name
 * RouterInitializer uses.
 */
package app.scan2;

import android.content.Context;

import com.didi.energy.scan.ScanBridgeAdapter;

import app.fusion.FusionBridgeInitializer;

public class ScanBridgeInitializer {
	
	public static void init(Context app) {
		FusionBridgeInitializer.registerModule("DidiBridgeAdapter", ScanBridgeAdapter.class);
	}
	
}
