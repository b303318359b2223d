package app.login.verify2;

import java.lang.ref.WeakReference;

/** The home page presenter that is showing now, for the login helpers that act on the open page. */
public final class UtilBinder {

    private static WeakReference<BaseLoginContract> bound = new WeakReference<>(null);

    private UtilBinder() {
    }

    public static void bind(BaseLoginContract presenter) {
        bound = new WeakReference<>(presenter);
    }

    public static BaseLoginContract get() {
        return bound.get();
    }
}
