package e.w.a.a.s;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Stand-in for the picture selector library's request check (ActivityCompatHelper), under the name the code calls. */
public final class c_2 {

    private c_2() {
    }

    /** Whether a request may start from this context: its activity, if any, is neither finishing nor destroyed. */
    public static boolean a(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }
}
