/*
 * Plain holder pairing a name with keyed extra values and keyed byte blobs.
 */
package app.vdr.trace;

import java.util.HashMap;

public class TraceData {
    public String name;
    public HashMap<String,Object> extras = new HashMap<>();
    public HashMap<String, byte[]> blobs = new HashMap<>();
}
