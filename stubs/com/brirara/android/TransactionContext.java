// Stand-in for a part of the 3-D Secure SDK's internals (the SDK is outside code, not served by a registry): the state of one challenge, handed to the challenge screen (colours, UI customization, event listener).
package com.brirara.android;

import android.app.Activity;
import android.widget.Button;

import java.io.Serializable;

import org.garmeza.threeds.core.ui.ButtonType;
import org.garmeza.threeds.core.ui.UiCustomization;

import threeds.sdk.core.ChallengeEventListener;

public class TransactionContext implements Serializable {
    public Integer toolbarColor;
    public Integer statusBarColor;
    public Integer textColor;
    public boolean secureWindow = true;
    public UiCustomization uiConfig;
    public transient ChallengeEventListener eventListener;
    public final UiHandler uiHandler = new UiHandler();

    public Integer getToolbarColor() { return toolbarColor; }
    public Integer getStatusBarColor() { return statusBarColor; }
    public Integer getTextColor() { return textColor; }
    public boolean shouldSecureWindow() { return secureWindow; }
    public UiCustomization getUiConfig() { return uiConfig; }
    public void setEventListener(ChallengeEventListener eventListener) { this.eventListener = eventListener; }
    public UiHandler getUiHandler() { return uiHandler; }

    /** Applies the UI customization to the screen; the stand-in keeps the screen's own look. */
    public static class UiHandler implements Serializable {
        public void customizeActivity(Activity activity) {
        }

        public void customizeButton(Button button, ButtonType type) {
        }
    }
}
