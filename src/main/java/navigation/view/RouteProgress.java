package navigation.view;

/** How far along the route the car is: the matched shape point's index (never going back on the same route). */
public class RouteProgress {
    private int index = -1;

    public void updateIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void reset() {
        index = -1;
    }
}
