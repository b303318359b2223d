/*
 * Holds one LogListener, which LogDispatcher reads on every dispatch. getInstance returns the
 * instance created by the nested holder class.
 */
package app.base.sdk.log;

public class LogHub {


    public LogListener listener;

    public static final LogHub getInstance(){
        return LogHubHolder.get();
    }

    public LogListener getListener() {
        return listener;
    }

    public void setListener(LogListener listener) {
        this.listener = listener;
    }

    public LogHub(){

    }


    public static class LogHubHolder{

        public static final LogHub INSTANCE = new LogHub();

        public static LogHub get(){
            return INSTANCE;
        }
    }
}
