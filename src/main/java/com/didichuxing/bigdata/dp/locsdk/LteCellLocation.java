package com.didichuxing.bigdata.dp.locsdk;

import android.os.Bundle;
import android.telephony.CellLocation;

/**
 * The serving cell of a LTE network: tracking area code and cell id, -1 while unknown.
 */
public class LteCellLocation extends CellLocation {
    public int tac = -1;
    public long ci = -1;

    public LteCellLocation() {
    }

    public LteCellLocation(int tac, long ci) {
        this.tac = tac;
        this.ci = ci;
    }

    @Override
    public void fillInNotifierBundle(Bundle bundle) {
        bundle.putInt("tac", tac);
        bundle.putLong("ci", ci);
    }

    @Override
    public boolean isEmpty() {
        return tac == -1 && ci == -1;
    }

    @Override
    public void setStateInvalid() {
        tac = -1;
        ci = -1;
    }
}
