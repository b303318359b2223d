/*
 * Callbacks for showing a hint text and binding a result code.
 */
package eid.guide;

import jalnovel.ResultCode;

public interface UploadListener {
    void showHint(String hint);

    void bindView(ResultCode resultCode);
}
