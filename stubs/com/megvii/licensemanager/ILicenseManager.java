package com.megvii.licensemanager;

// Stand-in for the liveness vendor's licence manager interface.

/** A product licence that the Manager fetches for: its context string and the licence it is handed. */
public interface ILicenseManager {
    String getContext(String uuid);

    long setLicense(String license);
}
