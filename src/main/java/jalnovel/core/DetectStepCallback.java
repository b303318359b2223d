package jalnovel.core;

import jalnovel.ResultCode;

/** Hears the checks before a capture step (camera permission): their progress, then success or failure. */
public interface DetectStepCallback {
    /** step 0: granted; 1: asking; 2: denied; 3: failed with message. */
    void onStepMessage(int step, String message);

    void onSuccess();

    void onFail(ResultCode code);
}
