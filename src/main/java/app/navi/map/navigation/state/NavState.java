package app.navi.map.navigation.state;

/**
 * Navigation state shared by the guidance classes: whether the current trip has reached its destination.
 */
public class NavState {
    public static volatile boolean arrivedDestination;
}
