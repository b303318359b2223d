/*
 * Callback contract for reporting trace errors as text and status as integer codes.
 */
package app.vdr.trace;

public interface TraceStatusListener {

    public void onErrorMessage(String msg);

    public void onStatusCode(int code);
}
