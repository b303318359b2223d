/*
 * Callbacks for a bundle load: failure, success with its result, and state changes.
 */
package bundle.loader;

import com.didi.mait.sdk.bean.BundleResult;

public interface LoadListener {

    void onLoadFailed(Exception ex);

    void onLoadSuccess(BundleResult result);

    void onStateChanged(boolean start);

}
