/*
 * Static slots for a StateListener, told when UI is shown or hidden for a Context, and a Checker
 * that answers a yes/no test; both start as null.
 */
package pay.base.config;

import android.content.Context;

public class UiHolder {

    public interface StateListener {
        void onStateChanged(Context context, boolean isShown);
    }

    public interface Checker {
        boolean check();
    }

    public static StateListener listener;
    public static Checker checker;

    public static StateListener getListener() {
        return listener;
    }

    public static Checker getChecker() {
        return checker;
    }

    /**
     * Clears both slots together, so afterwards getListener and getChecker return null until they
     * are set again.
     */
    public static void reset() {
        checker = null;
        listener = null;
    }

    public static void setListener(StateListener listener) {
        UiHolder.listener = listener;
    }

    public static void setChecker(Checker checker) {
        UiHolder.checker = checker;
    }
}
