/*
 * Declares a serializable callback that receives string info, success, or a cancel.
 */
package com.didi.paysdk_business_base.hebe;

import java.io.Serializable;

public interface PayCallBack extends Serializable {
    public void onInfo(String... v);

    public void onSuccess();

    public void onCancel();
}
