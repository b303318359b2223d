/*
 * Supplies the two settings that FusionBridgeInitializer.init hands to FusionEngine; either may be
 * null.
 */
package app.fusion;

import app.fusion.setting.FusionBusinessSetting;
import app.fusion.setting.ResourceSetting;

public interface FusionProvider {

    FusionBusinessSetting getConfig();

    ResourceSetting getLocationOptions();

}
