package eid.guide;

import sdk.core.ui.flow.ResultCode;

/**
 * Callbacks for showing a hint and binding with a ResultCode.
 */
public interface UploadListener {
    void showHint(String hint);

    void bindView(ResultCode resultCode);
}
