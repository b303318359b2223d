/*
 * Implements ICellManager as a process-wide facade that forwards each call to an implementation.
 * That implementation is created in init from the v3 CellManager.getInstance(context). init must
 * run first. Until it does, mImpl is null, and every other method throws NullPointerException when
 * it dereferences the result of getDefaultImpl. Reads and writes of mImpl through these helpers
 * are synchronized on the singleton.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

public class CellManager implements ICellManager {

    public static class SingletonHolder {
        public static final CellManager INSTANCE = new CellManager();
    }

    public ICellManager mImpl;

    /**
     * Synchronized with initDefaultImpl, so a thread calling through the facade sees an
     * implementation set from another thread.
     */
    private synchronized ICellManager getDefaultImpl() {
        return mImpl;
    }

    private synchronized void initDefaultImpl(@NonNull Context context) {
        LogHelper.forceLogBamai("initDefaultImpl CellManager V3");
        mImpl = com.didichuxing.bigdata.dp.locsdk.impl.v3.CellManager.getInstance(context);
    }


    public static CellManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private CellManager() {

    }

    @Override
    public boolean cgiNeedUpdate(boolean cellIDUpdate) {
        return getDefaultImpl().cgiNeedUpdate(cellIDUpdate);
    }

    @Override
    public void destroy() {
        getDefaultImpl().destroy();
    }

    @Override
    public List<Cgi> getDetectedCgiList() {
        return getDefaultImpl().getDetectedCgiList();
    }

    @Override
    public String getDeviceId() {
        return getDefaultImpl().getDeviceId();
    }

    @Override
    public int getSimState() {
        return getDefaultImpl().getSimState();
    }

    @Override
    public void init(Context context) {
        // The implementation is obtained before init is forwarded to it. Each init call replaces
        // mImpl with whatever getInstance returns for that context.
        initDefaultImpl(context);
        getDefaultImpl().init(context);
    }

    @Override
    public void refineCellT() {
        getDefaultImpl().refineCellT();
    }

    @Override
    public void refresh() {
        getDefaultImpl().refresh();
    }

    @Override
    public void requestCgiLocationUpdate() {
        getDefaultImpl().requestCgiLocationUpdate();
    }

    @Override
    public void reset() {
        getDefaultImpl().reset();
    }
}
