/*
 * Handles a forced upgrade for an app id and environment, returning a boolean.
 */
package app.upgrade;

import com.didi.mait.sdk.Mait;

public interface MandatoryUpgradeProcessor {

    boolean processForceUpgrade(String appId, @Mait.Env int env);
}
