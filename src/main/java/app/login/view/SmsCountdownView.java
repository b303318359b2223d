/*
 * Receives the SMS countdown's start and end, and each tick's seconds and milliseconds.
 */
package app.login.view;

import app.login.view.base.LoginBaseView;

public interface SmsCountdownView extends LoginBaseView {
    void onCountdownStart();

    void onCountdownEnd();

    void updateCountdown(int second, long millis);
}
