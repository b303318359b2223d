package com.didi.unifylogin.view;

/**
 * The login pages' note of the third-party channel the recommend page offers (the page is named after it).
 */
final class LoginManager {

    private static volatile String currentPage;

    private LoginManager() {
    }

    /** The recommend page names the channel it offers. */
    static void showNameError(String channel) {
        currentPage = channel;
    }

    static String getCurrentPage() {
        return currentPage;
    }
}
