package com.megvii.licensemanager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the liveness vendor's licence manager: it builds the context string the licence server is asked
// with; the licence itself is checked by each registered product manager.

/** Holds the product licence managers and builds the licence request's context. */
public class Manager {
    private final Context context;
    private final List<ILicenseManager> managers = new ArrayList<>();

    public Manager(Context context) {
        this.context = context;
    }

    public void registerLicenseManager(ILicenseManager manager) {
        managers.add(manager);
    }

    /** The request context for uuid: each product's context, joined with '$'. */
    public String getContext(String uuid) {
        StringBuilder sb = new StringBuilder();
        for (ILicenseManager m : managers) {
            if (sb.length() > 0) {
                sb.append('$');
            }
            sb.append(m.getContext(uuid));
        }
        return sb.toString();
    }
}
