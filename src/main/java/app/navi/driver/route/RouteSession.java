package app.navi.driver.route;

import android.content.Context;

/** The session a traveler's route is requested in: the app's context the request runs with. */
public class RouteSession {
    public final Context context;

    public RouteSession(Context context) {
        this.context = context;
    }
}
