/*
 * Callback handed a timestamp and a raw byte array, answering with a boolean.
 */
package app.navi.engine;

public  interface ByteDataCallback {
    boolean onTrafficData(long timestamp, byte[] data);
}
