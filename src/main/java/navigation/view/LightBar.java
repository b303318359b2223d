package navigation.view;

/** The traffic light bar over the route: redrawn (its lights re-read from the view's route) on each refresh. */
public class LightBar {
    private final NavigationView view;
    private int lightCount;

    public LightBar(NavigationView view) {
        this.view = view;
    }

    public void update() {
        map.navigation.route.RouteResult route = view.routeProvider == null ? null : view.routeProvider.getFocusRoute();
        lightCount = route == null || route.getRouteId() == null ? 0
                : view.routeProvider.getTrafficLightCount(Long.parseLong(route.getRouteId()));
    }

    public int getLightCount() {
        return lightCount;
    }
}
