/*
 * Runs AppInit.init, then registers ImageBridgeAdapter in the group named by
 * FusionBridgeInitializer.TAG; it is exported once that initializer has run.
 */
package app.image;

import android.content.Context;

import com.didi.energy.image.ImageBridgeAdapter;

import app.fusion.FusionBridgeInitializer;

import app.init.AppInit;

public class ImageBridgeInitializer {


    public static void init(Context context) {
        AppInit.init(context);
        FusionBridgeInitializer.registerModule("DidiBridgeAdapter", ImageBridgeAdapter.class);
    }

}
