/*
 * Contract for one signing channel: sign starts signing from a Fragment with a SignParam and
 * reports through a PayResultCallback, while the other methods feed it channel state,
 * activity-resume events, results and errors, and release frees it.
 */
package app.sign.channel;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.didi.payment.paymethod.open.param.SignParam;

import app.core.paybase.method.open.callback.PayCallback;
import app.core.paybase.method.open.callback.PayResultCallback;

public interface SignChannel {

    void sign(@NonNull Fragment fragment, @NonNull SignParam param, PayResultCallback payCallback);

    void release();

    void setChannelState(int state);

    void onActivityResume();

    void notifyResult(int code, String msg, PayCallback callback);

    void notifyError(int code, String msg, PayCallback callback);

}
