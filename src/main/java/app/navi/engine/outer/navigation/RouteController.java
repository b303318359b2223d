package app.navi.engine.outer.navigation;

/** The route's guidance status across the app (5: guidance stopped), as the engine facade sets it. */
public final class RouteController {
    public static volatile int status;

    private RouteController() {
    }
}
