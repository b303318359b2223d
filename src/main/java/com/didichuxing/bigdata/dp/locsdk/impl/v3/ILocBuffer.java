package com.didichuxing.bigdata.dp.locsdk.impl.v3;

public interface ILocBuffer {
    /**
     * judge if present loc is compatible with the loc in buffer
     * @param bestResponse
     * @return whether the buffered loc is compatible
     */
    boolean isCompatible(LocationServiceResponse bestResponse);

    /**
     * Empties the buffer that isCompatible compares against.
     */
    void clear();
}
