/*
 * Forwards a log type and its string parameters to the listener registered on the LogHub instance;
 * with no listener, the event is dropped.
 */
package app.base.sdk.log;

public class LogDispatcher {

    public static void dispatch(String type, String ...params){
        LogListener listener = LogHub.getInstance().getListener();
        if(listener != null){
            listener.onLog(type, params);
        }
    }
}
