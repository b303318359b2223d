package com.didichuxing.bigdata.dp.locsdk.impl.v3.wificell;

/** The telephony service as the SDK reads it (through DIDITelephonyManager's caching proxy). */
public interface IDIDITelephonyManager {
}
