/*
 * Receives a BundleConfig with an error code, either as result or as update.
 */
package bundle.install;

import com.didi.mait.sdk.bean.BundleConfig;

public interface BundleConfigCallback {

    void onResult(int errCode, BundleConfig bundleConfig);

    void onUpdate(int errCode, BundleConfig bundleConfig);
}
