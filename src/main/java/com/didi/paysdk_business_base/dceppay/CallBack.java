/*
 * Declares a serializable callback for success, failure with a message and error map, or cancel.
 */
package com.didi.paysdk_business_base.dceppay;

import java.io.Serializable;
import java.util.Map;

public interface CallBack  extends  Serializable{
    public void onSuccess();
    public void onFail(String msg, Map err);
    public void onCancel();
}
