/*
 * Integer result codes for config fetching and local bundle installs: 0 is success and every
 * failure is negative.
 */
package bundle.install;

public @interface BundleErrorCode {

    int SUCCESS = 0;
    int ERR_FAILED = -1;
    int ERR_ASSETS_NOT_EXIST = -100;
    int ERR_NO_NEW_VERSION = -101;
    int ERR_INSTALL_FAILED = -102;
    int ERR_APOLLO_NOT_ALLOWED = -120;
    int ERR_APOLLO_REQUEST = -121;
    int ERR_APOLLO_UNKNOWN = -122;
    int ERR_APOLLO_INVALID_STATE = -123;
    int ERR_APOLLO_TIMEOUT = -124;
    int ERR_APOLLO_CONFIG_NULL = -125;
    int ERR_APOLLO_CONFIG_INVALID = -126;
}
