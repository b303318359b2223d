package com.megvii.livenessdetection;

import android.content.Context;
import android.content.SharedPreferences;

import com.megvii.licensemanager.ILicenseManager;

// Stand-in for the liveness vendor's licence check. A licence is only valid when the vendor's signature on it verifies
// against the vendor's key; that key is not available here, so no licence is accepted and none is cached: the check
// stays in force.

/** The liveness product's licence: the cached licence's expiry, and the check of a new licence. */
public class LivenessLicenseManager implements ILicenseManager {
    private static final String PREFS = "megvii_liveness_license";
    private final SharedPreferences prefs;
    private final Context context;

    public LivenessLicenseManager(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The cached licence's expiry (seconds since 1970); 0 when none is cached. */
    public long checkCachedLicense() {
        return prefs.getLong("expire", 0L);
    }

    @Override
    public String getContext(String uuid) {
        return "liveness:" + context.getPackageName() + ":" + uuid;
    }

    /** The licence's expiry once its vendor signature verifies; 0: not valid (nothing is cached). */
    @Override
    public long setLicense(String license) {
        return 0L;
    }
}
