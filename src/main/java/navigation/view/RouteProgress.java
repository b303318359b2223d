package navigation.view;

/** How far along the route the car is: the matched shape point's index, the time passed and the length driven. */
public class RouteProgress {
    private int index = -1;

    public void updateIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    private long time;
    private int length;

    public void setProgress(long time, int length) {
        this.time = time;
        this.length = length;
    }

    public long getTime() {
        return time;
    }

    public int getLength() {
        return length;
    }

    public void reset() {
        index = -1;
    }
}
