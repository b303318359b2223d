package e.g.o0.d.push;

import app.push.dispatch.PushManager;

/** The cashier's push access under its shrunk name: {@code j} hands out the app's push manager. */
public final class a_4 {

    private a_4() {
    }

    public static PushManager j() {
        return PushManager.getInstance();
    }
}
