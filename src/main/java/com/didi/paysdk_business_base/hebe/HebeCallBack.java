/*
 * Declares a serializable callback that receives string data, a result with error text and number,
 * or a cancel.
 */
package com.didi.paysdk_business_base.hebe;

import java.io.Serializable;

public interface HebeCallBack extends Serializable {

    public void onData(String... vars);

    public void onResult(boolean ok, String err, String errno);

    public void onCancel();
}
