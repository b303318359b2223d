/*
 * Names shared by bundle code; JS_BUNDLES_DIR names both the asset folder and the storage
 * directory.
 */
package app.bridge.hummer.bundle;

public class BundleConstants {
    public static final String JS_BUNDLES_DIR = "JsBundles";
    public static final String PDATA_KEY = "__MFE_PDATA";

    public static final String PAY_BUNDLE_KEY = "hummer_pay";

}
