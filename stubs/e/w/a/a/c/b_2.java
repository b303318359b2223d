package e.w.a.a.c;

import android.content.Context;

/** Stand-in for the picture selector library's application holder (PictureAppMaster), under the names the code calls. */
public final class b_2 {

    private static final b_2 INSTANCE = new b_2();
    private Context appContext;

    public static b_2 c() {
        return INSTANCE;
    }

    /** Set when a selection starts. */
    public void set(Context context) {
        appContext = context.getApplicationContext();
    }

    public Context getAppContext() {
        return appContext;
    }
}
