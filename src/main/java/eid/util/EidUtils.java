package eid.util;

import android.content.Context;

import app.view.util.NfcAvailability;
import jalnovel.core.JalnoVel;

/** Whether the eID (read from the identity card over NFC) can be used on this device now. */
public class EidUtils {
    public static boolean checkEIDEnable() {
        Context context = JalnoVel.getAppContext();
        return context != null && NfcAvailability.hasNfcAdapter(context) && NfcAvailability.isNfcEnabled(context);
    }
}
