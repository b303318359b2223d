package lib.core.security.device;

/** Told the outcome of the device-print manager's start (PhoneTokenManager.CODE_*). */
public interface InitListener {
    void onInitResult(int code);
}
