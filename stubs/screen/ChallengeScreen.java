// Stand-in for a part of the 3-D Secure SDK's internals (the SDK is outside code, not served by a registry): what the challenge screen offers its controller.
package screen;

public interface ChallengeScreen {
    void setupLayout();

    void showProgress();

    void scheduleHideProgress();
}
