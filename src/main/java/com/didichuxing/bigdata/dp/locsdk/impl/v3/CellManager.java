/*
 * Keeps the latest cell scan in one volatile list, with the serving cell first, and rebuilds that
 * list on refresh from TelephonyManager.getAllCellInfo. refineCellT, requestCgiLocationUpdate and
 * cgiNeedUpdate all come down to a refresh. destroy and reset empty the list, so the next
 * getDetectedCgiList scans again. One instance per process is built and initialised with the first
 * context passed.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;

import com.didichuxing.bigdata.dp.locsdk.Cgi;
import com.didichuxing.bigdata.dp.locsdk.ICellManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The cells the phone sees, read from the system's telephony service (GSM, WCDMA and LTE cells);
 * each serving cell also goes to the cache sent with network-location requests.
 */
public final class CellManager implements ICellManager {
    private static volatile CellManager sInstance;

    private TelephonyManager mTelephony;
    /**
     * The list is replaced whole and never edited here, so a reader holding the old list still
     * sees a complete scan.
     */
    private volatile List<Cgi> mCgis = Collections.emptyList();

    private CellManager() {
    }

    public static CellManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CellManager.class) {
                if (sInstance == null) {
                    sInstance = new CellManager();
                    // init is given only the first caller's context; later contexts are ignored.
                    sInstance.init(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public void init(Context context) {
        mTelephony = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** Reads the cells again; true when the serving cell changed (or when asked to count an id change as one). */
    @Override
    public boolean cgiNeedUpdate(boolean cellIDUpdate) {
        // Compares the first entry (the serving cell when one is registered) before and after a
        // fresh scan. An empty scan afterwards gives now == null, so then only the cellIDUpdate
        // flag can make the result true.
        Cgi before = mCgis.isEmpty() ? null : mCgis.get(0);
        refresh();
        Cgi now = mCgis.isEmpty() ? null : mCgis.get(0);
        return cellIDUpdate || (now != null && !now.isSame(before));
    }

    @Override
    public void destroy() {
        mCgis = Collections.emptyList();
    }

    @Override
    public List<Cgi> getDetectedCgiList() {
        // Only an empty list triggers a scan; a non-empty one is returned as it stands, however
        // old.
        if (mCgis.isEmpty()) {
            refresh();
        }
        return mCgis;
    }

    @Override
    public String getDeviceId() {
        return "";
    }

    @Override
    public int getSimState() {
        return mTelephony == null ? TelephonyManager.SIM_STATE_UNKNOWN : mTelephony.getSimState();
    }

    @Override
    public void refineCellT() {
        refresh();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void refresh() {
        List<Cgi> cgis = new ArrayList<>();
        List<CellInfo> infos = null;
        try {
            // With no telephony service, or when getAllCellInfo returns null, the list stays
            // empty.
            infos = mTelephony == null ? null : mTelephony.getAllCellInfo();
        } catch (SecurityException e) {
            // no location permission: no cells
        }
        // detectedTs is in seconds since the epoch, and every cell of this scan shares the same
        // value.
        long now = System.currentTimeMillis() / 1000;
        if (infos != null) {
            for (CellInfo info : infos) {
                Cgi cgi = toCgi(info);
                if (cgi != null) {
                    cgi.detectedTs = now;
                    // the serving cell first
                    if (info.isRegistered()) {
                        // If several cells report themselves registered, each is inserted at the
                        // front in turn, so the last registered one in the system's order ends up
                        // first.
                        cgis.add(0, cgi);
                    } else {
                        cgis.add(cgi);
                    }
                }
            }
        }
        mCgis = cgis;
        if (!cgis.isEmpty()) {
            // Only the first entry is passed on, and only when the scan found at least one usable
            // cell.
            LocCacheManager.getInstance().updateOSCgi(cgis.get(0));
        }
    }

    @Override
    public void requestCgiLocationUpdate() {
        refresh();
    }

    @Override
    public void reset() {
        mCgis = Collections.emptyList();
    }

    /**
     * Only LTE, WCDMA and GSM cells are read; any other type yields null and is dropped.
     */
    private static Cgi toCgi(CellInfo info) {
        Cgi cgi = new Cgi();
        if (info instanceof CellInfoLte) {
            CellIdentityLte id = ((CellInfoLte) info).getCellIdentity();
            cgi.mcc = id.getMccString();
            cgi.mnc_sid = id.getMncString();
            cgi.lac_nid = id.getTac();
            cgi.cid_bid = id.getCi();
            // PCI and EARFCN are filled only for LTE cells.
            cgi.pci = id.getPci();
            cgi.earfcn = id.getEarfcn();
            cgi.sig = ((CellInfoLte) info).getCellSignalStrength().getDbm();
            cgi.type = Cgi.TYPE_LTE;
        } else if (info instanceof CellInfoWcdma) {
            CellIdentityWcdma id = ((CellInfoWcdma) info).getCellIdentity();
            cgi.mcc = id.getMccString();
            cgi.mnc_sid = id.getMncString();
            cgi.lac_nid = id.getLac();
            cgi.cid_bid = id.getCid();
            cgi.sig = ((CellInfoWcdma) info).getCellSignalStrength().getDbm();
            cgi.type = Cgi.TYPE_WCDMA;
        } else if (info instanceof CellInfoGsm) {
            CellIdentityGsm id = ((CellInfoGsm) info).getCellIdentity();
            cgi.mcc = id.getMccString();
            cgi.mnc_sid = id.getMncString();
            cgi.lac_nid = id.getLac();
            cgi.cid_bid = id.getCid();
            cgi.sig = ((CellInfoGsm) info).getCellSignalStrength().getDbm();
            cgi.type = Cgi.TYPE_GSM;
        } else {
            return null;
        }
        // A cell whose MCC or MNC string is unavailable is dropped.
        return cgi.mcc == null || cgi.mnc_sid == null ? null : cgi;
    }
}
