package com.didi.sdk.view.dialog;

/**
 * The alert dialogs' settings: the icon shown above the message.
 */
public class AlertController {

    public enum IconType {
        INFO, RIGHT, WHITECORRECT
    }
}
