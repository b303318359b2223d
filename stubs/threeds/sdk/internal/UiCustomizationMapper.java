// Stand-in for a part of the 3-D Secure SDK's internals (the SDK is outside code, not served by a registry): maps the app's UI customization onto the challenge screen's; the stand-in's screen takes it as it is.
package threeds.sdk.internal;

import org.garmeza.threeds.core.ui.UiCustomization;

public final class UiCustomizationMapper {
    private UiCustomizationMapper() {
    }

    public static UiCustomization map(UiCustomization uiCustomization) {
        return uiCustomization;
    }
}
