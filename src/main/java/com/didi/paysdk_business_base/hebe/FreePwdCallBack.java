/*
 * Declares a serializable callback for success, needing a password, or cancel.
 */
package com.didi.paysdk_business_base.hebe;

import java.io.Serializable;

public interface FreePwdCallBack extends Serializable {
    void onSuccess();

    void onNeedPassword();

    void onCancel();
}
