// Stand-in for a part of the 3-D Secure SDK's internals (the SDK is outside code, not served by a registry): listens to the challenge screen's events.
package threeds.sdk.core;

import com.brirara.android.ChallengeActivity;

import org.garmeza.threeds.core.ui.UiCustomization;

public class ChallengeEventListener {
    public final ChallengeActivity activity;
    public final UiCustomization uiConfig;

    public ChallengeEventListener(ChallengeActivity activity, UiCustomization uiConfig) {
        this.activity = activity;
        this.uiConfig = uiConfig;
    }
}
