/*
 * Callback that receives a raw byte array together with an Android Context.
 */
package app.push.control;

import android.content.Context;

public interface RawDataListener {
    void onRawData(byte[] data, Context context);
}
