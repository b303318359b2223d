package pospay.sdk.api;

/**
 * Stand-in for the POS-terminal pay SDK (a device SDK that no registry serves): how the terminal's payment ended.
 */
public interface PosPayListener {
    void onSuccess();

    void onCancel();

    void onFailed();
}
