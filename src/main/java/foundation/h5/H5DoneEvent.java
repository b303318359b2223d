package foundation.h5;

/** The H5 appeal page finished: 1, every appeal succeeded; 2, the action succeeded; else dismissed. */
public class H5DoneEvent {
    private final int result;

    public H5DoneEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
