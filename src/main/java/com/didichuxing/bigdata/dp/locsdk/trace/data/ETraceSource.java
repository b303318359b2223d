package com.didichuxing.bigdata.dp.locsdk.trace.data;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/** The sources a fix is labelled with when the strategies make a DIDILocation of a system fix. */
public final class ETraceSource {
    public static final String gps = DIDILocation.SOURCE_GPS;
    public static final String nlp = DIDILocation.SOURCE_OS_NLP;
    public static final String didi_wifi = DIDILocation.SOURCE_NLP_WIFI;
    public static final String didi_cell = DIDILocation.SOURCE_NLP_CELL;

    private ETraceSource() {
    }
}
